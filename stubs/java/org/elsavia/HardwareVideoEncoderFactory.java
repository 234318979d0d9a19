/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 * The real factory offers the device's MediaCodec encoders; the stand-in engine has none, so it
 * offers no codec and makes no encoder.
 */
package org.elsavia;

public class HardwareVideoEncoderFactory implements VideoEncoderFactory {
    private RtcContext rtcContext;
    private EglBase.Context sharedContext;
    private final boolean enableIntelVp8Encoder;
    private final boolean enableH264HighProfile;

    public HardwareVideoEncoderFactory(RtcContext rtcContext, EglBase.Context sharedContext,
            boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
        this.rtcContext = rtcContext;
        this.sharedContext = sharedContext;
        this.enableIntelVp8Encoder = enableIntelVp8Encoder;
        this.enableH264HighProfile = enableH264HighProfile;
    }

    public void setSharedContext(RtcContext rtcContext, EglBase.Context sharedContext) {
        this.rtcContext = rtcContext;
        this.sharedContext = sharedContext;
    }

    @Override
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }

    @Override
    public void setPreferenceCodec(VideoCodecInfo info) {
        // No hardware codec is offered, so there is nothing to reorder.
    }
}
