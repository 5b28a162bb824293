/*
 * Tests the video-call flow under Robolectric. ConnectActivity pairs callers by gender and starts
 * CallActivity with a room id. CallActivity joins that room on the room server, connects the
 * peers, shows call time, and handles mic, camera, report and hang-up. StandInServer is started
 * once for the class. Call work runs on other threads and posts back to the main looper, which
 * await idles until a condition holds. Each room name carries System.nanoTime(), so each test gets
 * its own room.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.video_call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.webrtc.Camera1Capturer;
import org.webrtc.IceCandidate;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class; the unreachable-server test stops it and restarts it in a
        // finally, so the later tests still have it.
        StandInServer.start();
    }

    /** The call works on its own threads and posts back to the main looper: idle it until cond holds. */
    static void await(BooleanSupplier cond) throws InterruptedException {
        // Checks the condition before each idle. Unlike waitFor in StartScreenTest, it fails with
        // "timed out" inside the loop as soon as ten seconds pass.
        long deadline = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * The intent data gives the room server base address, and EXTRA_LOOPBACK asks for a call with
     * itself. setup() runs through resume, so joining the room starts at once.
     */
    static ActivityController<CallActivity> join(String room, boolean loopback) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallActivity.class)
                .setData(Uri.parse("http://video-rooms.example")).putExtra(CallActivity.EXTRA_ROOMID, room)
                .putExtra(CallActivity.EXTRA_LOOPBACK, loopback);
        return Robolectric.buildActivity(CallActivity.class, intent).setup();
    }

    /** Two callers in one room, both connected; the second is CallFragment's host. */
    static CallActivity[] call() throws InterruptedException {
        // The room name is unique per call, so parallel or repeated calls never meet in one room.
        String room = "room" + System.nanoTime();
        CallActivity first = join(room, false).get();
        // The second caller joins only after the first has its room response, so the first is
        // already in the room when the second arrives.
        await(() -> first.roomResponse != null);
        CallActivity second = join(room, false).get();
        await(() -> first.iceConnected && second.iceConnected);
        return new CallActivity[]{first, second};
    }

    static String errorShown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert has been shown; otherwise the message of the latest alert.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void pickingAGenderPairsTwoCallersInOneRoom() throws Exception {
        // Robolectric's device has no ANDROID_ID; a real one has.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // Both ConnectActivity instances share one app process and the same ANDROID_ID.
        ConnectActivity a = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        ConnectActivity b = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        a.findViewById(R.id.btn_female).performClick();
        b.findViewById(R.id.btn_male).performClick();
        assertEquals("female", a.gender);
        // Four seconds of main-looper time let delayed steps after the gender picks run before the
        // await below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Started activities are one queue for the app: wait until both callers have opened their call.
        await(() -> a.roomId != null && b.roomId != null);
        // Each caller's started intent is read only once both room ids are set, so each queue
        // holds its CallActivity intent.
        Intent toA = shadowOf(a).getNextStartedActivity();
        Intent toB = shadowOf(b).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), toA.getComponent().getClassName());
        assertEquals("http://video-rooms.example", toA.getDataString());
        // A's room id must equal roomIdFromServer, and b must get the same id; that shared id is
        // what pairs them.
        assertEquals(a.roomIdFromServer, toA.getStringExtra(CallActivity.EXTRA_ROOMID));
        assertEquals(toA.getStringExtra(CallActivity.EXTRA_ROOMID), toB.getStringExtra(CallActivity.EXTRA_ROOMID));
    }

    @Test
    public void roomServerOutOfReachIsToldAndAGenderCanBePickedAgain() throws Exception {
        ConnectActivity a = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        android.provider.Settings.Secure.putString(a.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // With the server stopped, the room request fails and the status text must switch to
        // room_error.
        StandInServer.stop();
        try {
            a.findViewById(R.id.btn_male).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            await(() -> a.getString(R.string.room_error).equals(((TextView) a.findViewById(R.id.tv_status)).getText().toString()));
        } finally {
            StandInServer.start();
        }
        // The failed request starts no CallActivity.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void roomServerSettingThatIsNoHttpUrlShowsAnError() {
        ConnectActivity a = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        // commit writes synchronously, so connect reads the new value. A value with no http scheme
        // is rejected.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("room_server_url", "video-rooms.example").commit();
        // Called statically with room "123". The rejected URL shows an alert and starts nothing.
        ConnectActivity.connect(a, "123", false, false, false, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        // The neutral button dismisses the alert, and the idle lets the dismissal run.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void twoCallersConnectCountTheCallAndHangUpEndsBoth() throws Exception {
        CallActivity[] call = call();
        // 3100 ms of main-looper time shows 00:03 on both sides, so each timer counts whole
        // seconds in mm:ss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("00:03", ((TextView) call[0].findViewById(R.id.tv_time)).getText().toString());
        assertEquals("00:03", ((TextView) call[1].findViewById(R.id.tv_time)).getText().toString());

        View hangUp = call[1].findViewById(R.id.btn_call_disconnect);
        // Hang-up stays hidden at about three seconds into the call and shows after eight more.
        assertEquals(View.GONE, hangUp.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.VISIBLE, hangUp.getVisibility());
        hangUp.performClick();
        // A hang-up on one side finishes both activities.
        await(() -> call[0].isFinishing() && call[1].isFinishing());
    }

    @Test
    public void micCameraAndReportControlTheCall() throws Exception {
        CallActivity[] call = call();
        CallActivity b = call[1];
        ImageButton mic = b.findViewById(R.id.button_call_toggle_mic);
        mic.performClick();
        // Muting changes the drawable and sets the alpha to 0.3 at once. The local audio track is
        // disabled asynchronously, hence the await.
        assertEquals(R.drawable.ic_mic_off_black_24dp, shadowOf(mic.getDrawable()).getCreatedFromResId());
        assertEquals(0.3f, mic.getAlpha(), 0.01f);
        await(() -> !b.peerConnectionClient.localAudioTrack.enabled());
        mic.performClick();
        assertEquals(R.drawable.ic_mic_black_24dp, shadowOf(mic.getDrawable()).getCreatedFromResId());
        assertEquals(1f, mic.getAlpha(), 0.01f);
        await(() -> b.peerConnectionClient.localAudioTrack.enabled());

        // The cast requires the client's capturer to be a Camera1Capturer; frontFacing flips after
        // the switch button is clicked.
        Camera1Capturer camera = (Camera1Capturer) b.peerConnectionClient.videoCapturer;
        b.findViewById(R.id.button_call_switch_camera).performClick();
        await(() -> !camera.frontFacing);

        b.findViewById(R.id.btn_report_admin).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Choosing report spam closes the sheet and opens a confirmation dialog with
        // report_spam_done. Its OK button ends the call for both callers.
        sheet.findViewById(R.id.llayout_reportspam).performClick();
        assertFalse(sheet.isShowing());
        Dialog confirmation = ShadowDialog.getLatestDialog();
        assertEquals(b.getString(R.string.report_spam_done),
                ((TextView) confirmation.findViewById(R.id.tv_report_done)).getText().toString());
        confirmation.findViewById(R.id.btn_report_ok).performClick();
        await(() -> call[0].isFinishing() && b.isFinishing());
    }

    @Test
    public void stoppingTheScreenStopsAndRestartsTheCamera() throws Exception {
        ActivityController<CallActivity> controller = join("room" + System.nanoTime(), false);
        await(() -> controller.get().roomResponse != null);
        Camera1Capturer camera = (Camera1Capturer) controller.get().peerConnectionClient.videoCapturer;
        await(() -> camera.capturing);
        // Pausing and stopping stops capture. start() alone, without resume, starts capture again.
        controller.pause().stop();
        await(() -> !camera.capturing);
        controller.start();
        await(() -> camera.capturing);
    }

    @Test
    public void loopbackRoomCallsItselfUnlessSomeoneIsInIt() throws Exception {
        // Alone in a loopback room, the caller connects to itself.
        CallActivity alone = join("loop" + System.nanoTime(), true).get();
        await(() -> alone.iceConnected);

        String room = "room" + System.nanoTime();
        CallActivity first = join(room, false).get();
        await(() -> first.roomResponse != null);
        // Joining as loopback into a room that already has a caller shows the "Loopback room is
        // busy." alert.
        join(room, true);
        await(() -> "Loopback room is busy.".equals(errorShown()));
    }

    @Test
    public void refusedMessagePostIsReportedToTheUser() throws Exception {
        String room = "room" + System.nanoTime();
        CallActivity caller = join(room, false).get();
        await(() -> caller.roomResponse != null);
        // The room server loses the room; the next message the caller posts is refused.
        HttpURLConnection leave = (HttpURLConnection) new URL("http://video-rooms.example/leave/" + room + "/"
                + caller.roomResponse.clientId).openConnection();
        leave.setRequestMethod("POST");
        assertEquals(200, leave.getResponseCode());
        // A local ICE candidate makes the caller post a message to the room; the server refuses
        // it, and the activity shows the refusal in an alert.
        caller.onIceCandidate(new IceCandidate("0", 0, "candidate:2 1 udp 1 127.0.0.1 9 typ host"));
        await(() -> "GAE POST error: INVALID_ROOM".equals(errorShown()));
    }
}
