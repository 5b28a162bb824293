/*
 * Drives one WebRTC call's peer connection. It builds the connection with a local audio track and,
 * when a camera capturer was given, a local video track; then it creates offers or answers,
 * applies remote descriptions and candidates, and controls the mic and camera. Every public
 * operation is queued on one static single-thread executor, so connection state changes in
 * submission order. createPeerConnection must be queued before the offer, answer and
 * remote-description calls, or the null-guarded ones skip their work. Connection callbacks pass
 * ICE events straight to PeerConnectionEvents, and SdpObserverImpl sets each created description
 * as the local one and reports it once.
 */
package app.call.ui;

import android.util.Log;

import org.webrtc.AudioTrack;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The peer connection of a call: local tracks, offer/answer, ICE candidates, camera and mic.
 * All work runs on the one static executor; events go to the call screen.
 */
public class PeerConnectionClient {

    public interface PeerConnectionEvents {
        void onLocalDescription(SessionDescription sdp);

        void onIceCandidate(IceCandidate candidate);

        void onIceConnected();

        void onIceDisconnected();
    }

    /**
     * Static, so every client in the process shares this one worker thread and their tasks run
     * strictly one after another.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final PeerConnectionEvents events;
    public final SdpObserver sdpObserver = new SdpObserverImpl();
    public final MediaConstraints mediaConstraints = new MediaConstraints();
    public final VideoCapturer videoCapturer;
    /**
     * Fixed at construction: video is on exactly when a capturer was supplied.
     */
    public final boolean videoEnabled;
    public PeerConnection peerConnection;
    public AudioTrack localAudioTrack;
    /**
     * Set by close(); queued tasks check it so nothing touches a disposed connection.
     */
    public boolean isClosed;
    public boolean isInitiator;
    public boolean errorOccurred;
    /**
     * Keeps the capturer from being stopped twice across stopVideoSource() and close().
     */
    public boolean videoSourceStopped;
    public int videoWidth = 1280;
    public int videoHeight = 720;
    public int videoFps = 30;
    /**
     * The first created description; a second create is reported as an error instead of replacing
     * it.
     */
    private SessionDescription localSdp;
    private VideoSink remoteRender;

    public PeerConnectionClient(PeerConnectionEvents events, VideoCapturer videoCapturer) {
        this.events = events;
        this.videoCapturer = videoCapturer;
        this.videoEnabled = videoCapturer != null;
    }

    public void createPeerConnection(final VideoSink localRender, final VideoSink remoteRender) {
        executor.execute(() -> {
            this.remoteRender = remoteRender;
            mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
            // Remote video is requested only when a capturer exists, so an audio-only call asks
            // for none.
            mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", String.valueOf(videoEnabled)));
            PeerConnectionFactory factory = new PeerConnectionFactory();
            peerConnection = factory.createPeerConnection(new PcObserver());
            localAudioTrack = factory.createAudioTrack("ARDAMSa0");
            peerConnection.addTrack(localAudioTrack);
            if (videoEnabled) {
                // Capture starts with the width, height and fps fields as they are when this task
                // runs, 1280x720 at 30 by default, so changes must come before it.
                videoCapturer.startCapture(videoWidth, videoHeight, videoFps);
                VideoTrack localVideoTrack = factory.createVideoTrack("ARDAMSv0");
                localVideoTrack.addSink(localRender);
                peerConnection.addTrack(localVideoTrack);
            }
        });
    }

    public void createOffer() {
        // The role flag is set on the calling thread before the task is queued.
        isInitiator = true;
        executor.execute(new CreateOfferRunnable(this));
    }

    public void createAnswer() {
        isInitiator = false;
        executor.execute(new CreateAnswerRunnable(this));
    }

    public void setRemoteDescription(final SessionDescription sdp) {
        executor.execute(() -> {
            // Calls that run after close(), or before createPeerConnection() has run, are dropped
            // silently.
            if (peerConnection != null && !isClosed) {
                peerConnection.setRemoteDescription(sdpObserver, sdp);
            }
        });
    }

    public void addRemoteIceCandidate(final IceCandidate candidate) {
        executor.execute(() -> {
            if (peerConnection != null && !isClosed) {
                peerConnection.addIceCandidate(candidate);
            }
        });
    }

    public void switchCamera() {
        executor.execute(new CameraSwitchTask(this));
    }

    public void setAudioEnabled(final boolean enable) {
        executor.execute(() -> {
            if (localAudioTrack != null) {
                localAudioTrack.setEnabled(enable);
            }
        });
    }

    public void stopVideoSource() {
        executor.execute(() -> {
            if (videoCapturer != null && !videoSourceStopped) {
                Log.d("PCRTCClient", "Stop video source.");
                try {
                    videoCapturer.stopCapture();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the source is still marked as stopped.
                    Thread.currentThread().interrupt();
                }
                videoSourceStopped = true;
            }
        });
    }

    public void startVideoSource() {
        executor.execute(new VideoSourceRestarter(this));
    }

    public void close() {
        executor.execute(() -> {
            // Marked closed first, so tasks queued after this one skip the connection.
            isClosed = true;
            if (peerConnection != null) {
                // dispose() releases the native connection; the field is cleared so later null
                // checks hold.
                peerConnection.dispose();
                peerConnection = null;
            }
            if (videoCapturer != null && !videoSourceStopped) {
                try {
                    videoCapturer.stopCapture();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                videoSourceStopped = true;
            }
        });
    }

    public void reportError(String errorMessage) {
        // Logged on the caller's thread, while the ActivityUpdateTask is queued behind the pending
        // work.
        Log.e("PCRTCClient", "Peerconnection error: " + errorMessage);
        executor.execute(new ActivityUpdateTask(this, errorMessage));
    }

    private class PcObserver implements PeerConnection.Observer {
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            // Observer callbacks are forwarded directly, not through the executor.
            events.onIceCandidate(candidate);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
            // Only CONNECTED and DISCONNECTED are reported; other states, such as FAILED or
            // CLOSED, raise no event.
            if (state == PeerConnection.IceConnectionState.CONNECTED) {
                events.onIceConnected();
            } else if (state == PeerConnection.IceConnectionState.DISCONNECTED) {
                events.onIceDisconnected();
            }
        }

        @Override
        public void onAddTrack(MediaStreamTrack track) {
            // Remote video is drawn only if a remote sink was given; audio tracks need no sink.
            if (track instanceof VideoTrack && remoteRender != null) {
                ((VideoTrack) track).addSink(remoteRender);
            }
        }
    }

    /**
     * Sets each description it creates as the local one.
     */
    private class SdpObserverImpl implements SdpObserver {
        /**
         * Ensures the local description is reported once, even though onSetSuccess also fires
         * after a remote description is set.
         */
        private boolean localSent;

        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            if (localSdp != null) {
                reportError("Multiple SDP create.");
                return;
            }
            // Kept before setting it, so onSetSuccess can send the same object.
            localSdp = sdp;
            if (peerConnection != null && !isClosed) {
                peerConnection.setLocalDescription(this, sdp);
            }
        }

        @Override
        public void onSetSuccess() {
            // The local description (the initiator's offer, the other side's answer) goes out once it is set.
            if (peerConnection != null && !isClosed && !localSent && peerConnection.getLocalDescription() != null) {
                localSent = true;
                events.onLocalDescription(localSdp);
            }
        }

        @Override
        public void onCreateFailure(String error) {
            reportError("createSDP error: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            reportError("setSDP error: " + error);
        }
    }
}
