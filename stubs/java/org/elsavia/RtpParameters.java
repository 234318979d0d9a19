/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 */
package org.elsavia;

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
}
