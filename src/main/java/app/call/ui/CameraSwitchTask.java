/*
 * Switches to another device camera on the client's capturer, but only when the capturer is a
 * camera, video is enabled and no error is recorded; otherwise it logs why and returns.
 */
package app.call.ui;

import android.util.Log;

import org.webrtc.CameraVideoCapturer;

public class CameraSwitchTask implements Runnable{

    private final PeerConnectionClient client;

    public CameraSwitchTask(PeerConnectionClient client){
        this.client = client;
    }

    @Override
    public void run() {
        if(!(client.videoCapturer instanceof CameraVideoCapturer)){
            Log.d("PCRTCClient","Will not switch camera, video caputurer is not a camera");
            return;
        }
        if(!client.videoEnabled || client.errorOccurred){
            Log.e("PCRTCClient","Failed to switch camera. Video: "+ client.videoEnabled + ". Error : "
                    + client.errorOccurred);
            return;
        }
        Log.d("PCRTCClient","Switch camera");
        ((CameraVideoCapturer)client.videoCapturer).switchCamera(null);
    }

}
