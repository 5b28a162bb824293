// Stand-in for WebRTC's org.webrtc.CameraVideoCapturer (no registry serves WebRTC): a video source that can switch cameras.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
    }

    interface CameraSwitchHandler {
        /**
         * No onCameraSwitchError here; switches never fail.
         */
        void onCameraSwitchDone(boolean isFrontCamera);
    }

    void switchCamera(CameraSwitchHandler handler);
}
