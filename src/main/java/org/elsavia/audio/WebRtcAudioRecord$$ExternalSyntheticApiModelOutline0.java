/*
 * Returns the main-thread executor of a context through Context.getMainExecutor, which Android
 * provides from API level 28.
 */
package org.elsavia.audio;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;

import java.util.concurrent.Executor;

public abstract class WebRtcAudioRecord$$ExternalSyntheticApiModelOutline0 {
    public static ChangeQuickRedirect patchRedirect;

    public static Executor m(Context context) {
        return context.getMainExecutor();
    }
}
