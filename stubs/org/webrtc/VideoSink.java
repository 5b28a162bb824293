// Stand-in for WebRTC's org.webrtc.VideoSink (no registry serves WebRTC): where a video track is shown. The stand-in engine makes no frames.
package org.webrtc;

/**
 * Lacks WebRTC's onFrame method.
 */
public interface VideoSink {
}
