/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 */
package org.elsavia;

import java.util.Locale;

/** An offer or answer: its type and its SDP text. */
public class SessionDescription {

    /**
     * Only OFFER and ANSWER exist here; WebRTC's Type also has PRANSWER, so "pranswer" throws
     * IllegalArgumentException in this stub.
     */
    public enum Type {
        OFFER,
        ANSWER;

        /** The lower-case name used on the wire ("offer", "answer"). */
        public String canonicalForm() {
            return name().toLowerCase(Locale.US);
        }

        public static Type fromCanonicalForm(String canonical) {
            return valueOf(canonical.toUpperCase(Locale.US));
        }
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }

    @Override
    public String toString() {
        return type.canonicalForm() + ": " + description;
    }
}
