// Stand-in for WebRTC's org.webrtc.IceCandidate (no registry serves WebRTC): one ICE candidate line.
package org.webrtc;

public class IceCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }

    @Override
    public boolean equals(Object o) {
        // Leaves sdpMid out of the comparison, which WebRTC's IceCandidate.equals includes.
        return o instanceof IceCandidate && sdp.equals(((IceCandidate) o).sdp)
                && sdpMLineIndex == ((IceCandidate) o).sdpMLineIndex;
    }

    @Override
    public int hashCode() {
        return sdp.hashCode();
    }
}
