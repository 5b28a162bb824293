// Stand-in for the camera capturer of the media engine (outside code; no registry serves it): a camera that
// only remembers whether it captures and which side it faces. No frames.
package rtc.media;

import org.webrtc.VideoCapturer;

public class CameraCapturer implements VideoCapturer {
    public interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);
    }

    public boolean frontFacing;
    public boolean capturing;

    public CameraCapturer(boolean frontFacing) {
        this.frontFacing = frontFacing;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        capturing = true;
    }

    @Override
    public void stopCapture() {
        capturing = false;
    }

    public void switchCamera(CameraSwitchHandler handler) {
        frontFacing = !frontFacing;
        if (handler != null) {
            handler.onCameraSwitchDone(frontFacing);
        }
    }
}
