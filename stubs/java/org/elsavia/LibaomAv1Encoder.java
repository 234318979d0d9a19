/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 */
package org.elsavia;

/** Wraps the native AV1 (libaom) encoder. */
public class LibaomAv1Encoder implements VideoEncoder {

    public LibaomAv1Encoder() {
    }

    /** The stand-in engine has no native codecs, so this is never supported. */
    public static boolean nativeIsSupported() {
        return false;
    }
}
