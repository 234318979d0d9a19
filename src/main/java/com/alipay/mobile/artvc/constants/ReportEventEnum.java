/*
 * Report event kinds, each bound to the fixed int that becomes the report's event type.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * eventType is the int sent as the report's event type. The numbers are picked: none is used in
 * the code, so each takes a free number in the ReportEventType band of its kind (3xx app, 4xx
 * debug, 5xx media, 6xx codec, 7xx statistics) and none repeats a ReportEventType number, 602
 * (codec degrade request) or 817 (external stat report).
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum ReportEventEnum {
    FW_PERMSSION(384),
    ON_ERROR_DEFAULT(401),
    AUDIO_FIRST_FRAME(504),
    AUDIO_PLAY_VOLUME(505),
    AUDIO_PLAY_EVENT(506),
    RTC_CALL_VOLUME(507),
    VIDEO_CODEC_PERF_PROBE_RESULT_EVENT(603),
    ENTER_ROOM_COSTTIME(705),
    SIGNALING_RTT_COSTTIME(706),
    OFFER_ANSWER_COSTTIME(707),
    PUB_SIGNALING_COSTTIME(708),
    SUB_SIGNALING_COSTTIME(709),
    FIRST_AUDIO_COSTTIME(710),
    FIRST_VIDEO_COSTTIME(711);

    /**
     * Public and final, read directly; fixed per constant, so the number sent never depends on
     * declaration order. Example: FIRST_VIDEO_COSTTIME always sends 711.
     */
    public final int eventType;

    ReportEventEnum(int eventType) {
        this.eventType = eventType;
    }
}
