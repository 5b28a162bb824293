// Stand-in for WebRTC's org.webrtc.VideoCapturer (no registry serves WebRTC): a video source that starts and stops.
package org.webrtc;

public interface VideoCapturer {
    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;
}
