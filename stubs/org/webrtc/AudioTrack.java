// Stand-in for WebRTC's org.webrtc.AudioTrack (no registry serves WebRTC): no sound.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    public AudioTrack(String id) {
        super(id);
    }
}
