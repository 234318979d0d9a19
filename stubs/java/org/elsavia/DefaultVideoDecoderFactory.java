/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 * The real factory joins the MediaCodec decoders with the software ones; the stand-in engine has no
 * MediaCodec decoders, so it answers with the software factory alone.
 */
package org.elsavia;

public class DefaultVideoDecoderFactory extends VideoDecoderFactory {
    private final RtcContext rtcContext;
    private EglBase.Context eglContext;
    private final VideoDecoderFactory softwareVideoDecoderFactory = new SoftwareVideoDecoderFactory();

    public DefaultVideoDecoderFactory(RtcContext rtcContext, EglBase.Context eglContext) {
        this.rtcContext = rtcContext;
        this.eglContext = eglContext;
    }

    public void setEGLContext(EglBase.Context eglContext) {
        this.eglContext = eglContext;
    }

    @Override
    public VideoDecoder createDecoder(VideoCodecInfo info) {
        return softwareVideoDecoderFactory.createDecoder(info);
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return softwareVideoDecoderFactory.getSupportedCodecs();
    }
}
