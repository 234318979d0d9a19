/*
 * Stand-in for the host's AOP hook runtime (not the real library): the woven form of DialogInterface.OnClickListener.onClick.
 */
package com.alipay.dexaop.stub.android.content.DialogInterface;

import android.content.DialogInterface;

public interface OnClickListener_onClick_androidcontentDialogInterface_int_stub {
    void __onClick_stub(DialogInterface dialog, int which);
}
