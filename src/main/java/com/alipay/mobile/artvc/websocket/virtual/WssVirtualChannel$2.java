/*
 * Acts as the socket callback for one candidate connection, identified by its index in the
 * connection list it was given. Each socket event is wrapped in a task that captures this adapter
 * and the event's arguments. The task is registered through DexAOPEntry and then posted to the
 * channel's handlerWrapper. So the selection checks, mState changes and downstream callbacks all
 * happen when the handler runs the task, not inside the socket's own call. The tasks share the
 * channel's wsIndex and mState, the list, and the downstream callback, and several adapters can be
 * built over the same list.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WssVirtualChannel$2 implements WssCallbackInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The downstream listener that receives the filtered events when a task decides to report
     * them.
     */
    final WssCallbackInterface callback;
    final WssVirtualChannel channel;
    /**
     * The position of this connection in wsConnList. It is compared against the channel's wsIndex,
     * and the close and error tasks clear the slot at this position.
     */
    final int index;
    /**
     * A raw List that the close and error tasks modify in place at index. Whatever else holds this
     * list sees those null slots.
     */
    final List wsConnList;

    public WssVirtualChannel$2(WssVirtualChannel channel, int i, List list, WssCallbackInterface callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Under the hook, slot 0 supplies the channel, slot 1 the callback, slot 2 the boxed
            // index and slot 3 the list.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{channel, Integer.valueOf(i), list, callback});
            if (code != null) {
                this.channel = (WssVirtualChannel) code.getFieldValue(0);
                this.callback = (WssCallbackInterface) code.getFieldValue(1);
                this.index = (Integer) code.getFieldValue(2);
                this.wsConnList = (List) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.channel = channel;
        this.index = i;
        this.wsConnList = list;
        this.callback = callback;
    }

    @Override
    public void onError(int errorCode, String errMsg, WssCallbackInterface.WssCondition condition) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{errorCode, errMsg, condition, int.class, String.class, WssCallbackInterface.WssCondition.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        // onError is the only event logged at the moment it arrives, before it is queued. This log
        // shows the wsIndex at arrival time, which can differ from the value the task later
        // checks.
        Log.D("WssVirtualChannel", "onError errorCode=" + errorCode + " errMsg=" + errMsg + ";wsIndex=" + this.channel.wsIndex + ";index=" + this.index);
        IHandlerWrapper handlerWrapper = this.channel.handlerWrapper;
        // Every callback follows the same order: create the task, notify DexAOPEntry of the new
        // Runnable, then post it. Skipping the notification would leave the instance unregistered
        // with that entry point.
        WssVirtualChannel$2$6 task = new WssVirtualChannel$2$6(this, errorCode, errMsg, condition);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        // Returns right after posting. The error is examined only when the handler runs the task.
        handlerWrapper.post(task);
    }

    @Override
    public void onSocketClose(WssCloseReasonType code, String reason) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{code, reason, WssCloseReasonType.class, String.class, void.class}, this, redirect, "2").isSupported) {
            return;
        }
        IHandlerWrapper handlerWrapper = this.channel.handlerWrapper;
        // The close reason and message are captured in the task exactly as received.
        WssVirtualChannel$2$4 task = new WssVirtualChannel$2$4(this, code, reason);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        handlerWrapper.post(task);
    }

    @Override
    public void onSocketConnected() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        IHandlerWrapper handlerWrapper = this.channel.handlerWrapper;
        // The connect task carries no data beyond this adapter, which gives it the index, the list
        // and the callback.
        WssVirtualChannel$2$1 task = new WssVirtualChannel$2$1(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        handlerWrapper.post(task);
    }

    @Override
    public void onSocketError(String errMsg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(errMsg, this, redirect, "4", String.class, void.class).isSupported) {
            return;
        }
        IHandlerWrapper handlerWrapper = this.channel.handlerWrapper;
        // The onError task also calls this method for retryable errors, so those errors are queued
        // a second time as a fresh task.
        WssVirtualChannel$2$5 task = new WssVirtualChannel$2$5(this, errMsg);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        handlerWrapper.post(task);
    }

    @Override
    public void onSocketMessage(String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(message, this, redirect, "5", String.class, void.class).isSupported) {
            return;
        }
        IHandlerWrapper handlerWrapper = this.channel.handlerWrapper;
        // Posting keeps text messages in the order the handler receives them relative to the other
        // events from this adapter.
        WssVirtualChannel$2$3 task = new WssVirtualChannel$2$3(this, message);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        handlerWrapper.post(task);
    }

    @Override
    public void onSocketMessage(ByteBuffer byteBuffer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(byteBuffer, this, redirect, "6", ByteBuffer.class, void.class).isSupported) {
            return;
        }
        IHandlerWrapper handlerWrapper = this.channel.handlerWrapper;
        // The buffer reference is captured unchanged, so anything else that changes the same
        // buffer before the handler runs the task will affect what is delivered.
        WssVirtualChannel$2$2 task = new WssVirtualChannel$2$2(this, byteBuffer);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        handlerWrapper.post(task);
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patch = PatchProxy.proxy(this, redirect, "7", String.class);
            if (patch.isSupported) {
                return (String) patch.result;
            }
        }
        // Appends the index to the default identity string, for example a result ending in
        // ",index=2", so log lines can tell the candidate adapters apart.
        return super.toString() + ",index=" + this.index;
    }
}
