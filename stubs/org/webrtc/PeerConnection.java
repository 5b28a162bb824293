// Stand-in for WebRTC's org.webrtc.PeerConnection (no registry serves WebRTC): a plain model of the media engine.
// It writes offers and answers from the local tracks, sets descriptions, gives one host ICE candidate once the
// local description is set, and reports CONNECTED once both descriptions and a remote candidate are in.
// No network, no frames, no sound. Callbacks come on the calling thread.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PeerConnection {
    public enum IceConnectionState { NEW, CONNECTED, DISCONNECTED, CLOSED }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onIceConnectionChange(IceConnectionState state);

        void onAddTrack(MediaStreamTrack track);
    }

    private final Observer observer;
    private final List<MediaStreamTrack> localTracks = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription, remoteDescription;
    private IceConnectionState state = IceConnectionState.NEW;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public boolean addTrack(MediaStreamTrack track) {
        localTracks.add(track);
        return true;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // The constraints are ignored, so options such as receive-only offers change nothing;
        // WebRTC's offer follows them.
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdpOfLocalTracks()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription.");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdpOfLocalTracks()));
    }

    private String sdpOfLocalTracks() {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + new Random().nextInt(Integer.MAX_VALUE) + " 2 IN IP4 127.0.0.1\r\ns=-\r\n");
        for (MediaStreamTrack track : localTracks) {
            sdp.append("m=").append(track instanceof VideoTrack ? "video" : "audio").append(" 9 UDP/TLS/RTP/SAVPF 96\r\n")
                    .append("a=msid:stream ").append(track.id()).append("\r\n");
        }
        return sdp.toString();
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        observer.onIceCandidate(new IceCandidate("0", 0,
                "candidate:1 1 udp 2122260223 127.0.0.1 " + (10000 + new Random().nextInt(50000)) + " typ host"));
        checkConnected();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        // Only the leading v=0 is checked; WebRTC parses the whole SDP and fails on malformed
        // text.
        if (sdp.description == null || !sdp.description.startsWith("v=0")) {
            sdpObserver.onSetFailure("Failed to parse SessionDescription.");
            return;
        }
        remoteDescription = sdp;
        sdpObserver.onSetSuccess();
        String[] lines = sdp.description.split("\r\n");
        for (int i = 1; i < lines.length; i++) {
            if (lines[i].startsWith("a=msid:stream ")) {
                String id = lines[i].substring(14);
                observer.onAddTrack(lines[i - 1].startsWith("m=video") ? new VideoTrack(id) : new AudioTrack(id));
            }
        }
        checkConnected();
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        // Kept and counted even with no remote description yet; WebRTC refuses a candidate before
        // one is set.
        remoteCandidates.add(candidate);
        checkConnected();
        return true;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        for (IceCandidate candidate : candidates) {
            remoteCandidates.remove(candidate);
        }
        return true;
    }

    private void checkConnected() {
        if (state == IceConnectionState.NEW && localDescription != null && remoteDescription != null
                && !remoteCandidates.isEmpty()) {
            state = IceConnectionState.CONNECTED;
            observer.onIceConnectionChange(state);
        }
    }

    public void dispose() {
        state = IceConnectionState.CLOSED;
        localTracks.clear();
    }
}
