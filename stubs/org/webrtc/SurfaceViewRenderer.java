// Stand-in for WebRTC's org.webrtc.SurfaceViewRenderer (no registry serves WebRTC): a plain view as the video sink; it draws nothing.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SurfaceViewRenderer extends View implements VideoSink {
    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; WebRTC's frees its renderer resources.
     */
    public void release() {
    }
}
