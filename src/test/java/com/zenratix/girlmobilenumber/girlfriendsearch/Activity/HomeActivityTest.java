/*
 * Builds HomeActivity under Robolectric and checks the permission request it makes during setup.
 * It then clicks each of its three icons and checks which activity each one starts. The icon ids
 * and the target classes are two parallel arrays matched by index, so both must keep the same
 * order and length.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;
import com.zenratix.girlmobilenumber.girlfriendsearch.chat.Chat_act;
import com.zenratix.girlmobilenumber.girlfriendsearch.video_call.ConnectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void iconsOpenTheirScreensAndPermissionsAreAsked() {
        // setup() runs create, start and resume, so any permission request made in those callbacks
        // is already recorded on the shadow when the next lines read it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        // containsAll only requires camera and audio to be among the requested permissions; a
        // request that also asks for others still passes.
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(
                Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)));

        int[] icons = {R.id.iv_girls, R.id.iv_chat, R.id.v_call};
        Class<?>[] screens = {MainActivity.class, Chat_act.class, ConnectActivity.class};
        // Index i links icons[i] to screens[i]; with three entries, the third click (v_call) must
        // open ConnectActivity.
        for (int i = 0; i < icons.length; i++) {
            View icon = home.findViewById(icons[i]);
            assertEquals(View.VISIBLE, icon.getVisibility());
            icon.performClick();
            // getNextStartedActivity removes the intent it returns, so each click's intent is read
            // right after that click and cannot be mistaken for an earlier one.
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }
}
