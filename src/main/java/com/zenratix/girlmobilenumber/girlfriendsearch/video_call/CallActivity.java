/*
 * Events arrive on the signalling and peer connection threads, and every handler moves to the UI
 * thread with runOnUiThread, so these fields change only on the main thread. onCreate builds both
 * clients and joins the room. RoomJoinedRunnable then stores roomResponse and starts the peer
 * connection: the initiator makes an offer and the other side answers it. After that, descriptions
 * and candidates are relayed between the two clients. ICE connection starts the call timer.
 * disconnect nulls both clients, so any late callback falls through its null check.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.video_call;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.call.ui.CallFragment;
import app.call.ui.IceCandidateRemovalTask;
import app.call.ui.PeerConnectionClient;
import app.call.ui.RoomModels;
import app.call.ui.WsRtcClient;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

import org.webrtc.Camera1Enumerator;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;

import java.util.Locale;

/**
 * The call: joins the room given by the intent (room server URL as data, room id as extra) through
 * WsRtcClient, runs the peer connection and hosts CallFragment, the call's control overlay.
 */
public class CallActivity extends AppCompatActivity
        implements CallFragment.CallHost, PeerConnectionClient.PeerConnectionEvents, WsRtcClient.SignalingEvents {

    /**
     * The same extras also reach CallFragment through setArguments.
     */
    public static final String EXTRA_ROOMID = "org.appspot.apprtc.ROOMID";
    public static final String EXTRA_LOOPBACK = "org.appspot.apprtc.LOOPBACK";
    public static final String EXTRA_VIDEO_CALL = "org.appspot.apprtc.VIDEO_CALL";
    public static final String EXTRA_RUNTIME = "org.appspot.apprtc.RUNTIME";

    /**
     * Set in onCreate and nulled by disconnect; every user checks for null first.
     */
    public PeerConnectionClient peerConnectionClient;
    public WsRtcClient wsRtcClient;
    /**
     * Written only by RoomJoinedRunnable; onRemoteDescription and onLocalDescription read
     * initiator from it, so they expect the room to have been joined already.
     */
    public RoomModels.RoomResponse roomResponse;
    /**
     * Decides the activity result: RESULT_OK only if ICE is still connected at disconnect.
     */
    public boolean iceConnected;
    /**
     * Starts true and is flipped only by isMicOn.
     */
    public boolean micEnabled = true;
    private long callStartedTimeMs;
    private SurfaceViewRenderer pipRenderer, fullscreenRenderer;
    /**
     * On the main looper, it carries both the call timer and the timed hang-up; disconnect removes
     * both.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shows the call's length in the control overlay's time label, once a second.
     */
    private final Runnable callTimer = new Runnable() {
        @Override
        public void run() {
            // 125 seconds shows as "02:05"; minutes are not capped, so 3600 seconds shows "60:00".
            long seconds = (SystemClock.elapsedRealtime() - callStartedTimeMs) / 1000;
            ((TextView) findViewById(R.id.tv_time)).setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            // Reposts itself and stops only when disconnect clears the handler.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        pipRenderer = findViewById(R.id.pip_video_view);
        fullscreenRenderer = findViewById(R.id.fullscreen_video_view);

        Uri roomUri = getIntent().getData();
        String roomId = getIntent().getStringExtra(EXTRA_ROOMID);
        // Both the server address and the room id are needed; finishing here leaves the clients
        // null, so later lifecycle calls skip them.
        if (roomUri == null || roomId == null || roomId.length() == 0) {
            Log.e("CallRTCClient", "Incorrect room ID in intent!");
            finish();
            return;
        }
        boolean videoCall = getIntent().getBooleanExtra(EXTRA_VIDEO_CALL, true);
        // An audio-only call passes a null capturer; createFrontCamera also returns null on a
        // device without a front camera.
        peerConnectionClient = new PeerConnectionClient(this, videoCall ? createFrontCamera() : null);
        wsRtcClient = new WsRtcClient(this);

        CallFragment callFragment = new CallFragment();
        callFragment.setArguments(getIntent().getExtras());
        getFragmentManager().beginTransaction().add(R.id.call_fragment_container, callFragment).commit();

        // A positive runtime hangs up automatically after that many milliseconds; the default 0
        // never does.
        int runTimeMs = getIntent().getIntExtra(EXTRA_RUNTIME, 0);
        if (runTimeMs > 0) {
            handler.postDelayed(this::disconnect, runTimeMs);
        }
        wsRtcClient.connectToRoom(new RoomModels.RoomParams(roomUri.toString(), roomId,
                getIntent().getBooleanExtra(EXTRA_LOOPBACK, false)));
    }

    private static VideoCapturer createFrontCamera() {
        Camera1Enumerator enumerator = new Camera1Enumerator(false);
        // The first front-facing device is used; null when there is none.
        for (String deviceName : enumerator.getDeviceNames()) {
            if (enumerator.isFrontFacing(deviceName)) {
                return enumerator.createCapturer(deviceName, null);
            }
        }
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (peerConnectionClient != null) {
            // The video source runs only while the activity is started and is stopped again in
            // onStop.
            peerConnectionClient.startVideoSource();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (peerConnectionClient != null) {
            peerConnectionClient.stopVideoSource();
        }
    }

    @Override
    protected void onDestroy() {
        // Tears down if hang-up has not already done so; a second call finds both clients null.
        disconnect();
        super.onDestroy();
    }

    // CallFragment.CallHost

    @Override
    public void hangUp() {
        disconnect();
    }

    @Override
    public void switchCamera() {
        if (peerConnectionClient != null) {
            peerConnectionClient.switchCamera();
        }
    }

    /**
     * The mic button asks this after each tap: it turns the microphone over and answers its new state.
     */
    @Override
    public boolean isMicOn() {
        // Without a client the state is not flipped and the current value is returned.
        if (peerConnectionClient != null) {
            micEnabled = !micEnabled;
            peerConnectionClient.setAudioEnabled(micEnabled);
        }
        return micEnabled;
    }

    public void disconnect() {
        // The timer and the timed hang-up stop first. The room is then left before the peer
        // connection closes, and only after that are the result and finish set.
        handler.removeCallbacksAndMessages(null);
        if (wsRtcClient != null) {
            wsRtcClient.disconnectFromRoom();
            wsRtcClient = null;
        }
        if (peerConnectionClient != null) {
            peerConnectionClient.close();
            peerConnectionClient = null;
        }
        if (pipRenderer != null) {
            pipRenderer.release();
            fullscreenRenderer.release();
        }
        setResult(iceConnected ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    // WsRtcClient.SignalingEvents (on the signalling executor)

    @Override
    public void onRemoteDescription(final SessionDescription sdp) {
        // Signalling events arrive off the main thread, so each one hops to the UI thread before
        // touching the clients.
        runOnUiThread(() -> {
            if (peerConnectionClient == null) {
                return;
            }
            peerConnectionClient.setRemoteDescription(sdp);
            // The side that did not start the room answers the offer it was sent.
            if (!roomResponse.initiator) {
                peerConnectionClient.createAnswer();
            }
        });
    }

    @Override
    public void onRemoteIceCandidate(final IceCandidate candidate) {
        runOnUiThread(() -> {
            if (peerConnectionClient != null) {
                peerConnectionClient.addRemoteIceCandidate(candidate);
            }
        });
    }

    @Override
    public void onRemoteIceCandidatesRemoved(IceCandidate[] candidates) {
        // Removal runs on the UI thread through IceCandidateRemovalTask, which is given this
        // activity.
        runOnUiThread(new IceCandidateRemovalTask(this, candidates));
    }

    @Override
    public void onChannelClose() {
        // A closed signalling channel ends the call.
        runOnUiThread(this::disconnect);
    }

    @Override
    public void onChannelError(String description) {
        runOnUiThread(new ReportErrorTask(this, description));
    }

    // PeerConnectionClient.PeerConnectionEvents (on the peer connection executor)

    @Override
    public void onLocalDescription(final SessionDescription sdp) {
        runOnUiThread(() -> {
            if (wsRtcClient == null) {
                return;
            }
            // The initiator's local description is its offer, and the other side's is its answer.
            if (roomResponse.initiator) {
                wsRtcClient.sendOfferSdp(sdp);
            } else {
                wsRtcClient.sendAnswerSdp(sdp);
            }
        });
    }

    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        runOnUiThread(() -> {
            if (wsRtcClient != null) {
                wsRtcClient.sendLocalIceCandidate(candidate);
            }
        });
    }

    @Override
    public void onIceConnected() {
        runOnUiThread(() -> {
            iceConnected = true;
            // The call length counts from ICE connection, not from joining the room.
            callStartedTimeMs = SystemClock.elapsedRealtime();
            handler.post(callTimer);
        });
    }

    @Override
    public void onIceDisconnected() {
        runOnUiThread(() -> {
            // Losing ICE ends the call with RESULT_CANCELED.
            iceConnected = false;
            disconnect();
        });
    }

    /**
     * The room is joined: the first caller offers, the second answers the offer left in the room.
     */
    public static class RoomJoinedRunnable implements Runnable {
        private final CallActivity activity;
        private final RoomModels.RoomResponse response;

        public RoomJoinedRunnable(CallActivity activity, RoomModels.RoomResponse response) {
            this.activity = activity;
            this.response = response;
        }

        @Override
        public void run() {
            // A null client means the call was already torn down, so the join is ignored.
            PeerConnectionClient client = activity.peerConnectionClient;
            if (client == null) {
                return;
            }
            activity.roomResponse = response;
            // The peer connection must exist before an offer, an answer or candidates.
            client.createPeerConnection(activity.pipRenderer, activity.fullscreenRenderer);
            if (response.initiator) {
                client.createOffer();
                return;
            }
            // If no offer is stored yet, it arrives later through onRemoteDescription. Stored
            // candidates are added after the remote description, as WebRTC expects.
            if (response.offerSdp != null) {
                client.setRemoteDescription(response.offerSdp);
                client.createAnswer();
            }
            for (IceCandidate candidate : response.iceCandidates) {
                client.addRemoteIceCandidate(candidate);
            }
        }
    }

    /**
     * Shows an error of the call; its button ends the call.
     */
    public static class ReportErrorTask implements Runnable {
        private final CallActivity activity;
        private final String message;

        public ReportErrorTask(CallActivity activity, String message) {
            this.activity = activity;
            this.message = message;
        }

        @Override
        public void run() {
            // No dialog once the activity is finishing, for example after disconnect.
            if (activity.isFinishing()) {
                return;
            }
            // The dialog cannot be cancelled, so only its button closes it, and that ends the
            // call.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.channel_error_title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            activity.disconnect();
                        }
                    })
                    .create()
                    .show();
        }
    }
}
