/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 * In this fork the decoder factory is an abstract class (SoftwareVideoDecoderFactory calls super()).
 */
package org.elsavia;

import java.util.HashMap;

public abstract class VideoDecoderFactory {

    public VideoDecoderFactory() {
    }

    @Deprecated
    public VideoDecoder createDecoder(String codecType) {
        return createDecoder(new VideoCodecInfo(codecType, new HashMap<>()));
    }

    public abstract VideoDecoder createDecoder(VideoCodecInfo info);

    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}
