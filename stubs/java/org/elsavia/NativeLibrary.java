/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 */
package org.elsavia;

public class NativeLibrary {

    /** The stand-in engine is plain Java and needs no library, so it always counts as loaded. */
    public static boolean isLoaded() {
        return true;
    }
}
