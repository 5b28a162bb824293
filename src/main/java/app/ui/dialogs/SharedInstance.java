/*
 * Declares one static slot of its own type, which stays null until some caller assigns it.
 */
package app.ui.dialogs;

public class SharedInstance {
  public static SharedInstance instance;
}
