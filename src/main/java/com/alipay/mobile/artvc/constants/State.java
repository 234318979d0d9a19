/*
 * Holds MediaState, the stages that local video, the microphone and audio playback pass through,
 * each able to carry a timestamp.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class State {

    /**
     * Stages of local capture, rendering and audio reported through onMediaStateChanged.
     * setTimestampMs marks the shared constant itself and returns it.
     */
    public enum MediaState {
        video_capture_started,
        video_capture_stopped,
        video_surface_ready,
        video_first_frame_available,
        mic_opened,
        mic_closed,
        audio_track_init,
        audio_track_start,
        audio_track_first_frame,
        audio_track_stop;

        /**
         * One value per constant, not per event: the latest setTimestampMs call wins for everyone
         * holding that constant.
         */
        private long timestampMs;

        public MediaState setTimestampMs(long timestampMs) {
            this.timestampMs = timestampMs;
            return this;
        }
    }
}
