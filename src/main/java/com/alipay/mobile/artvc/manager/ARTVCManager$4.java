/*
 * Runs the manager's monitor setup when the manager has a context, and does nothing otherwise. It
 * creates the interruption monitor and an optional wake lock, then builds and starts the audio
 * manager. It makes sure an rtcClient exists, then starts network monitoring and, where supported,
 * CPU monitoring. Finally, under mutexObject, it gives the audio manager and CPU monitor to the
 * rtcClient. run checks for a patch, then either routes through DexAOPEntry or calls the private
 * body. Every object it creates is stored in manager fields that ARTVCManager$5 later releases.
 */
package com.alipay.mobile.artvc.manager;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.config.LockWhenNearConfig;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.CpuMonitor;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.artvc.monitor.NetMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCManager$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final ARTVCManager this$0;

    public ARTVCManager$4(ARTVCManager this$0) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (ARTVCManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }

    /**
     * The step order matters: audioManager must exist before initRtcClient and updateMonitor use
     * it, and it is started only after the speaker or earpiece choice is set.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Log.I("ARTVCManager", "initMonitor inner");
        // With a null context none of the monitors, the audio manager or the client are created.
        Context context = this.this$0.getContext();
        if (context != null) {
            // The interruptListener given here is the one the monitor reports phone-call
            // interruptions to.
            this.this$0.interruptMonitor = InterruptMonitor.create(this.this$0.mContext, this.this$0.interruptListener);
            this.this$0.interruptMonitor.startMonitor(this.this$0.mContext);
            // The wake lock is considered only when the manager's info manager has lockWhenNear
            // set to true.
            if (this.this$0.mContext.infoManager().getBool("lockWhenNear")) {
                LockWhenNearConfig lockWhenNearConfig = new LockWhenNearConfig();
                // The config object is registered before its enable field is read, so the field is
                // checked after registerSubConfig returns.
                ConfigManager.getInstance().registerSubConfig(lockWhenNearConfig);
                Log.I("ARTVCManager", "mrtcWakeLock enable=" + lockWhenNearConfig.enable);
                if (lockWhenNearConfig.enable) {
                    // The lock is stored on the manager so that release and re-acquire on leave
                    // and return, and the final release, act on the same object.
                    this.this$0.mrtcWakeLock = new MrtcWakeLock(context);
                    this.this$0.mrtcWakeLock.acquire();
                }
            }
            Log.D("ARTVCManager", "Initializing the audio manager...");
            this.this$0.audioManager = AppRTCAudioManager.create(this.this$0.mContext, this.this$0.mainThreadHandler);
            // Audio enablement is pushed only when the record config allows the manager to set it
            // and the audio manager's state differs from audioEnable, which avoids a redundant
            // set.
            if (ConfigManager.getInstance().getAudioRecordArguments().managerEnableSetAudio && this.this$0.audioManager.getAudioEnabled() != this.this$0.audioEnable) {
                this.this$0.audioManager.setAudioEnabled(this.this$0.audioEnable);
            }
            // initRtcClient runs only when no client exists yet, so a client already created
            // elsewhere is kept.
            if (this.this$0.rtcClient == null) {
                this.this$0.initRtcClient();
            }
            Log.D("ARTVCManager", "audioManager.start directly (no BT permission needed)");
            // isEnableSpeaker chooses the expected device before start: true selects SPEAKER_PHONE
            // and false selects EARPIECE.
            this.this$0.audioManager.setExpectedAudioDevice(this.this$0.isEnableSpeaker
                    ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE);
            // Device changes and focus changes from the audio manager are delivered to
            // audioManagerEvents from here on.
            this.this$0.audioManager.start(this.this$0.audioManagerEvents);
            // The network monitor reports changes to the manager's netChangeListener.
            this.this$0.netMonitor = NetMonitor.create(this.this$0.mContext, this.this$0.netChangeListener);
            this.this$0.netMonitor.startMonitor(this.this$0.mContext);
            // Without CPU monitoring support, cpuMonitor keeps its previous value, which may be
            // null, and that value is what updateMonitor receives.
            if (CpuMonitor.isSupported()) {
                this.this$0.cpuMonitor = new CpuMonitor(context);
            }
            // The null check and the updateMonitor call both happen while mutexObject is held, so
            // code that also locks mutexObject cannot change the client between them.
            synchronized (this.this$0.mutexObject) {
                if (this.this$0.rtcClient != null) {
                    this.this$0.rtcClient.updateMonitor(this.this$0.audioManager, this.this$0.cpuMonitor);
                }
            }
        }
    }

    /**
     * Second public entry with patch id 1. It reaches the same private body as run.
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Bit 2 of DexAOPCenter.sFlag, together with an exact class match, sends the call through
        // DexAOPEntry instead of running the body directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ARTVCManager$4.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ARTVCManager$4.class, this);
            return;
        }
        __run_stub_private();
    }
}
