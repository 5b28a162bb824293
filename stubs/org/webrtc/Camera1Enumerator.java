// Stand-in for WebRTC's org.webrtc.Camera1Enumerator (no registry serves WebRTC): a device with a front and a back camera.
package org.webrtc;

public class Camera1Enumerator {
    public Camera1Enumerator(boolean captureToTexture) {
    }

    public String[] getDeviceNames() {
        // Fixed names here; WebRTC lists the device's actual cameras.
        return new String[] {"Camera 0, Facing back", "Camera 1, Facing front"};
    }

    public boolean isFrontFacing(String deviceName) {
        return deviceName.contains("Facing front");
    }

    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new Camera1Capturer(isFrontFacing(deviceName));
    }
}
