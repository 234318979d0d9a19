/*
 * Stand-in for the host app's logging framework (not the real library): behaviour events go to
 * the Android log.
 */
package com.alipay.mobile.common.logging.api;

import android.util.Log;

import com.alipay.mobile.common.logging.api.behavor.Behavor;

public class BehavorLogger {

    public void event(String type, Behavor behavor) {
        Log.i("Behavor", type + " " + behavor);
    }
}
