/*
 * Forwards removed ICE candidates to the call activity's peer connection client by queuing a
 * RemoveIceCandidatesTask on the client's static executor, so the removal runs on that executor
 * rather than on the thread calling run.
 */
package app.call.ui;

import android.util.Log;

import com.zenratix.girlmobilenumber.girlfriendsearch.video_call.CallActivity;

import org.webrtc.IceCandidate;

public class IceCandidateRemovalTask implements Runnable {
    public final IceCandidate[] iceCandidates;
    public final CallActivity callActivity;

    public IceCandidateRemovalTask(CallActivity callActivity, IceCandidate[] iceCandidates) {
        this.callActivity = callActivity;
        this.iceCandidates = iceCandidates;
    }

    @Override
    public void run() {
        PeerConnectionClient peerConnectionClient = callActivity.peerConnectionClient;

        // If no client exists yet, the removal is only logged and the candidates are dropped.
        if (peerConnectionClient == null) {
            Log.e("CallRTCClient", "Received ICE candidate removals for a non-initialized peer connection.");
        } else {
            PeerConnectionClient.executor.execute(new RemoveIceCandidatesTask(peerConnectionClient, iceCandidates));
        }
    }
}
