package com.zenratix.girlmobilenumber.girlfriendsearch.Activity;

/**
 * Compile-only placeholder for branch issue5 while issue 4's real HomeActivity (src/main/java)
 * can't compile yet: HomeNavigationCallback, and through it StartActivity, name it by class.
 * Delete this folder and its compileSourceRoots line in pom.xml when issue 4 is merged.
 */
public class HomeActivity extends android.app.Activity {
}
