// Stand-in for WebRTC's org.webrtc.MediaConstraints (no registry serves WebRTC): key/value options of an offer or answer.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {
    public static class KeyValuePair {
        public final String key;
        public final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * WebRTC's class also has an optional list.
     */
    public final List<KeyValuePair> mandatory = new ArrayList<>();
}
