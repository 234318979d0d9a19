/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 */
package org.elsavia;

import java.util.ArrayList;
import java.util.List;

/** Key/value constraints for createOffer/createAnswer ("OfferToReceiveAudio", "OfferToReceiveVideo"). */
public class MediaConstraints {

    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public final List<KeyValuePair> mandatory = new ArrayList<>();
    public final List<KeyValuePair> optional = new ArrayList<>();
}
