/*
 * Runnable that removes the given candidates from a client's connection; it does nothing when the
 * connection is missing or the client is closed, so a late removal after close() has no effect.
 */
package app.call.ui;

import org.webrtc.IceCandidate;

public class RemoveIceCandidatesTask implements Runnable {

    public final PeerConnectionClient peerClient;
    public final IceCandidate[] candidates;

    public RemoveIceCandidatesTask(PeerConnectionClient peerClient, IceCandidate[] candidates) {
        this.peerClient = peerClient;
        this.candidates = candidates;
    }

    @Override
    public void run() {
        if (peerClient.peerConnection != null && !peerClient.isClosed) {
            peerClient.peerConnection.removeIceCandidates(candidates);
        }
    }
}
