/*
 * Asks the client's peer connection to build an SDP offer, with the outcome sent to its
 * sdpObserver.
 */
package app.call.ui;

import android.util.Log;

public class CreateOfferRunnable implements Runnable {

    public final PeerConnectionClient peerClient;

    public CreateOfferRunnable(PeerConnectionClient peerClient) {
        this.peerClient = peerClient;
    }

    @Override
    public void run() {

        // Nothing is sent once the connection is null or closed, so a late task after teardown
        // does nothing.
        if (this.peerClient.peerConnection != null && !this.peerClient.isClosed) {

            Log.d("PCRTCClient", "PC Create OFFER");

            this.peerClient.peerConnection.createOffer(this.peerClient.sdpObserver, this.peerClient.mediaConstraints);
        }
    }
}
