/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 */
package org.elsavia;

import java.util.HashMap;

/** Result of the engine's video codec performance probe. */
public class RTCVideoCodecPerformanceProbeResult {

    /** The stand-in engine runs no probe, so a result carries no measurement. */
    public HashMap<String, Object> toHashMap() {
        return new HashMap<>();
    }
}
