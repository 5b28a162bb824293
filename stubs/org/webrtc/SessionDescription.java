// Stand-in for WebRTC's org.webrtc.SessionDescription (no registry serves WebRTC): an SDP text and its type.
package org.webrtc;

public class SessionDescription {
    public enum Type {
        /**
         * WebRTC also has PRANSWER, so "pranswer" throws here.
         */
        OFFER, ANSWER;

        public String canonicalForm() {
            return name().toLowerCase();
        }

        public static Type fromCanonicalForm(String canonical) {
            return Type.valueOf(canonical.toUpperCase());
        }
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
