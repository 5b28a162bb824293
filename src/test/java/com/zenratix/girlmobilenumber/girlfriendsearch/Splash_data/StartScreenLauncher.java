/*
 * Launches StartActivity under Robolectric and saves what it shows, without asserting anything.
 * StandInServer is started first because the more-apps grid fills from a fetch. The screen is
 * rendered with native graphics at a fixed 360x640dp xhdpi size. The run waits until every grid
 * icon has a drawable, draws the decor view into a PNG, and prints the visible texts before
 * stopping the server.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.StandInServer;

/**
 * The README's start command, not a test (surefire leaves it out of the normal run): the
 * stand-in server up, StartActivity launched under Robolectric, its picture written to
 * target/start-screen.png and its visible texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreenLauncher {

    @Test
    public void launch() throws Exception {
        StandInServer.start();
        // visible() attaches the window so the decor view is measured and laid out with a real
        // size that the bitmap can copy.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().visible().get();
        View root = start.getWindow().getDecorView();
        // Waits up to ten seconds; if the icons never arrive, the loop just ends and the picture
        // is taken anyway.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline && !iconsShown(start)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either size is
        // zero.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative, so the target directory must exist under the working directory or
        // opening the stream throws.
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("StartActivity (picture: target/start-screen.png):");
        printTexts(root);
        StandInServer.stop();
    }

    /**
     * True only when the grid has an adapter, at least one child, and a drawable on every child's
     * iv_app_icon. An empty grid counts as not shown, so the launch loop keeps waiting.
     */
    static boolean iconsShown(StartActivity start) {
        if (start.moreAppsGrid.getAdapter() == null || start.moreAppsGrid.getChildCount() == 0) {
            return false;
        }
        for (int i = 0; i < start.moreAppsGrid.getChildCount(); i++) {
            // Every grid child is assumed to contain iv_app_icon; a child without it would throw a
            // NullPointerException here.
            ImageView icon = start.moreAppsGrid.getChildAt(i).findViewById(com.zenratix.girlmobilenumber.girlfriendsearch.R.id.iv_app_icon);
            if (icon.getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Depth-first walk in child order. A view that is not VISIBLE hides its whole subtree. A
     * TextView prints its text, and any other view prints its content description in brackets.
     * Children of a ViewGroup are visited after the group itself.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("  [" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
