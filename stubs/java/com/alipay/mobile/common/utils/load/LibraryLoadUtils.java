/*
 * Stand-in for the host app's native-library loader (not the real library).
 */
package com.alipay.mobile.common.utils.load;

public class LibraryLoadUtils {

    public static boolean loadLibraryHasResult(String libraryName, boolean fromBundle, String bundleName) {
        try {
            System.loadLibrary(libraryName);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
