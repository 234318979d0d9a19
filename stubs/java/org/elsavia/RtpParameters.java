/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 */
package org.elsavia;

import java.util.ArrayList;
import java.util.List;

/** What a sender sends: its encodings and what it gives up first. */
public class RtpParameters {

    /**
     * What the sender gives up first when bandwidth or CPU is short. The fork adds the int value
     * that the SDK's API takes; the values follow the native enum order (0 would be DISABLED).
     */
    public enum DegradationPreference {
        MAINTAIN_FRAMERATE(1),
        MAINTAIN_RESOLUTION(2),
        BALANCED(3);

        public final int value;

        DegradationPreference(int value) {
            this.value = value;
        }
    }

    /** One encoding: whether it is sent and its bitrate cap (null: no cap). */
    public static class Encoding {
        /**
         * Only active and maxBitrateBps are kept here; WebRTC's Encoding also has rid,
         * scaleResolutionDownBy, maxFramerate and other fields.
         */
        public boolean active = true;
        public Integer maxBitrateBps;

        Encoding() {
        }
    }

    public final List<Encoding> encodings = new ArrayList<>();
    public DegradationPreference degradationPreference;

    RtpParameters() {
        encodings.add(new Encoding());
    }

    RtpParameters copy() {
        RtpParameters copy = new RtpParameters();
        copy.encodings.clear();
        for (Encoding encoding : encodings) {
            Encoding each = new Encoding();
            each.active = encoding.active;
            each.maxBitrateBps = encoding.maxBitrateBps;
            copy.encodings.add(each);
        }
        copy.degradationPreference = degradationPreference;
        return copy;
    }
}
