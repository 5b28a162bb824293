/*
 * Restarts capture on the client's video capturer with its stored width, height and frame rate, if
 * a capturer exists and the source is marked stopped.
 */
package app.call.ui;

import android.util.Log;

public class VideoSourceRestarter implements Runnable{

    private final PeerConnectionClient client;

    public VideoSourceRestarter(PeerConnectionClient client){
        this.client = client;
    }

    @Override
    public void run() {
        if(client.videoCapturer==null || !client.videoSourceStopped)return;

        Log.d("PCRTCClient","Restart video source.");
        client.videoCapturer.startCapture(
                client.videoWidth,
                client.videoHeight,
                client.videoFps
        );
        // Clearing the flag makes a repeated run a no-op.
        client.videoSourceStopped = false;
    }
}
