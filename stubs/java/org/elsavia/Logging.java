/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 */
package org.elsavia;

/** The engine's logging; messages go to the Android log. */
public class Logging {

    public enum Severity {
        LS_VERBOSE,
        LS_INFO,
        LS_WARNING,
        LS_ERROR,
        LS_NONE
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
