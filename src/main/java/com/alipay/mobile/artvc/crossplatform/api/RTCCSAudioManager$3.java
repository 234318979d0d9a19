/*
 * Main-thread task posted by initAudioMonitor that starts interrupt monitoring and audio routing.
 * It does nothing once hasDestory is set, so an init queued before onLeaveRoom cannot revive the
 * manager. Otherwise, given an application context, it creates and starts an InterruptMonitor
 * wired to interruptListener. It then creates the AppRTCAudioManager on the same main-thread
 * handler, picks the expected device from isEnableSpeaker, and starts routing with
 * audioManagerEvents and mAudioFocusMode.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSAudioManager$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;
    final IHandlerWrapper val$mainThreadHandler;

    public RTCCSAudioManager$3(RTCCSAudioManager arg0, IHandlerWrapper iHandlerWrapper) {
        this$0 = arg0;
        this.val$mainThreadHandler = iHandlerWrapper;
    }

    public void __run_stub() {
        if (null == changeQuickRedirect || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        if (null != changeQuickRedirect) {
            boolean isPatch = PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported;
            if (isPatch) {
                return;
            }
        }
        if (this$0.hasDestory.get()) {
            this$0.printLog("[Crossplatform] RTCCSAudioManager", "has destory,prohibit init");
            return;
        }
        this$0.printLog("[Crossplatform] RTCCSAudioManager", "initAudioMonitor inner");
        // Without an application context nothing is created, audioManager stays null, and the
        // methods that need it skip their work.
        if (this$0.getApplicationContext() != null) {
            this$0.interruptMonitor = InterruptMonitor.create(this$0.mContext, this$0.interruptListener);
            this$0.interruptMonitor.startMonitor(this$0.mContext);
            this$0.printLog("[Crossplatform] RTCCSAudioManager", "Initializing the audio manager...");
            this$0.audioManager = AppRTCAudioManager.create(this$0.mContext, this.val$mainThreadHandler);
            this$0.printLog("[Crossplatform] RTCCSAudioManager", "audioManager.start directly (no BT permission needed)");
            Log.I("ARTVCAudioRoute", "[CS] start: speaker=" + this$0.isEnableSpeaker);
            // Speaker on gives SPEAKER_PHONE and off gives EARPIECE. The preference is set before
            // start and isEnableSpeaker is read at this point, so enableSpeaker or
            // selectAudioDevice calls made before this task ran are honoured.
            this$0.audioManager.setExpectedAudioDevice(this$0.isEnableSpeaker ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE);
            this$0.audioManager.start(this$0.audioManagerEvents, this$0.mAudioFocusMode);
        }
    }

    @Override
    public void run() {
        if (null == changeQuickRedirect || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            // Bit 2 clear in DexAOPCenter.sFlag, or a subclass instance, runs the body directly;
            // otherwise the call goes through DexAOPEntry, and __run_stub is the other way into
            // the same body.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != RTCCSAudioManager$3.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSAudioManager$3.class, this);
            }
        }
    }
}
