// Stand-in for WebRTC's org.webrtc.Camera1Capturer (no registry serves WebRTC): a camera that
// only remembers whether it captures and which side it faces. No frames.
package org.webrtc;

public class Camera1Capturer implements CameraVideoCapturer {
    public boolean frontFacing;
    public boolean capturing;

    Camera1Capturer(boolean frontFacing) {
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

    @Override
    public void switchCamera(CameraSwitchHandler handler) {
        // Done at once here; WebRTC switches later on its camera thread.
        frontFacing = !frontFacing;
        if (handler != null) {
            handler.onCameraSwitchDone(frontFacing);
        }
    }
}
