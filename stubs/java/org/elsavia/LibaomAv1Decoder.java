/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 */
package org.elsavia;

/** Wraps the native AV1 (libaom) decoder. */
public class LibaomAv1Decoder implements VideoDecoder {

    public LibaomAv1Decoder() {
    }

    /** The stand-in engine has no native codecs, so this is never supported. */
    public static boolean nativeIsSupported() {
        return false;
    }
}
