/*
 * Asks the client's peer connection to build an SDP answer, with the outcome sent to its
 * sdpObserver.
 */
package app.call.ui;

import android.util.Log;

public class CreateAnswerRunnable implements Runnable {

    public final PeerConnectionClient peerClient;

    public CreateAnswerRunnable(PeerConnectionClient peerClient) {
        this.peerClient = peerClient;
    }

    @Override
    public void run() {

        // A null or closed connection makes this a no-op, so a task that runs after teardown makes
        // no call.
        if (this.peerClient.peerConnection != null && !this.peerClient.isClosed) {

            Log.d("PCRTCClient", "PC create ANSWER");

            this.peerClient.peerConnection.createAnswer(this.peerClient.sdpObserver, this.peerClient.mediaConstraints);
        }
    }
}
