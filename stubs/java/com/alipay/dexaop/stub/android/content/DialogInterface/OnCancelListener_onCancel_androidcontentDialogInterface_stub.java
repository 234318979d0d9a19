/*
 * Stand-in for the host's AOP hook runtime (not the real library): the woven form of DialogInterface.OnCancelListener.onCancel.
 */
package com.alipay.dexaop.stub.android.content.DialogInterface;

import android.content.DialogInterface;

public interface OnCancelListener_onCancel_androidcontentDialogInterface_stub {
    void __onCancel_stub(DialogInterface dialog);
}
