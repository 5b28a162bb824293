// Stand-in for WebRTC's org.webrtc.PeerConnectionFactory (no registry serves WebRTC): makes the stand-in connection and tracks.
package org.webrtc;

public class PeerConnectionFactory {
    public PeerConnection createPeerConnection(PeerConnection.Observer observer) {
        return new PeerConnection(observer);
    }

    /**
     * WebRTC's track methods also take a source.
     */
    public AudioTrack createAudioTrack(String id) {
        return new AudioTrack(id);
    }

    public VideoTrack createVideoTrack(String id) {
        return new VideoTrack(id);
    }
}
