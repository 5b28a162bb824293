/*
 * Holds two public static int arrays of fixed values, cardAttrs with four entries and sliderAttrs
 * with seven, for other code to read.
 */
package app.attrs;

public final class AttrIds {
  public static final int[] cardAttrs = new int[] {
      2130903076, 2130903172, 2130903173, 2130903981};

  public static final int[] sliderAttrs = new int[] {
      2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784};
}
