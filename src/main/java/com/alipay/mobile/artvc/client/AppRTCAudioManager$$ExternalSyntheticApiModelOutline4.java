/*
 * Finishes an AudioFocusRequest.Builder by calling build, producing the request type that the
 * focus request and abandon helpers here accept.
 */
package com.alipay.mobile.artvc.client;

import android.media.AudioFocusRequest;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class AppRTCAudioManager$$ExternalSyntheticApiModelOutline4 {
    public static ChangeQuickRedirect patchRedirect;

    public static AudioFocusRequest m(AudioFocusRequest.Builder builder) {
        return builder.build();
    }
}
