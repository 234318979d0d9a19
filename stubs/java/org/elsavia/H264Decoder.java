/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 */
package org.elsavia;

/** Wraps the native H.264 software decoder. */
public class H264Decoder implements VideoDecoder {

    public H264Decoder() {
    }

    /** The stand-in engine has no native codecs, so this is never supported. */
    public static boolean nativeIsSupported() {
        return false;
    }
}
