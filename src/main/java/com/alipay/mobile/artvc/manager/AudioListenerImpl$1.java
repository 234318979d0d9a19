/*
 * Sits between the audio engine and the engine audio listener, moving capture and volume callbacks
 * onto the audio handler and watching for sustained low volume. Raw volume samples are averaged in
 * pairs. Each averaged sample is first checked against the low-volume threshold and then posted to
 * the handler as a task. Low-volume state changes go to onSoundVolumeLowChanged and, when a
 * ReportEventToServerListener can be found through the owner's context, to the server as event
 * 501. Pending-task counters are shared with the posted tasks under per-callback locks.
 * setAudioListenerAndHandler resets all accumulated state.
 */
package com.alipay.mobile.artvc.manager;

import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.artvc.client.ReportEventToServerListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcAudioInfo;
import com.alipay.mobile.artvc.params.AlipayRtcAudioSoundInfo;
import com.alipay.mobile.artvc.params.AudioSoundLowInfo;
import com.alipay.mobile.artvc.params.AudioSoundLowType;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AudioListenerImpl$1 extends AudioListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owner whose mContext is used to look up the server-report listener.
     */
    final AudioListenerImpl audioListenerImpl;

    public AudioListenerImpl$1(AudioListenerImpl a) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "4", new Object[]{a});
            if (code != null) {
                audioListenerImpl = (AudioListenerImpl) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        audioListenerImpl = a;
    }

    /**
     * Numbers of tasks posted to the audio handler and not yet finished. They are raised here on
     * the caller's thread and lowered in the tasks, each under its own lock object.
     */
    int numOnWebRtcAudioCapturered = 0;
    int numOnSoundVolume = 0;
    Object lockOnWebRtcAudioCapturered = new Object();
    Object lockOnSoundVolume = new Object();

    /**
     * cnt counts unmuted raw samples in the current pair, and soundSum adds up their volumes.
     */
    int cnt = 0;
    int soundSum = 0; // 降频时，对音量求和

    /**
     * lowCntMs is the time in ms of the current run of low samples, lowCntReportTimes counts
     * SOUND_LOW_BEGIN reports in that run, maxSoundV is the loudest low sample seen, and isLow
     * records whether a low report is still open.
     */
    private int lowCntMs = 0;
    private boolean isLow = false;
    private int lowCntReportTimes = 0;
    private int maxSoundV = 0;

    /**
     * Resolved lazily on the first low-volume event and cached once found.
     */
    ReportEventToServerListener reportEventToServerListener;

    /**
     * access$000 and access$100 both return the inherited alipayRtcEngineAudioListener, one for
     * each posted task class.
     */
    public static AlipayRtcEngineAudioListener access$000(AudioListenerImpl$1 listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(listener, null, redirect, "5", AudioListenerImpl$1.class,
                    AlipayRtcEngineAudioListener.class);
            if (result.isSupported) {
                return (AlipayRtcEngineAudioListener) result.result;
            }
        }
        return listener.alipayRtcEngineAudioListener;
    }

    public static AlipayRtcEngineAudioListener access$100(AudioListenerImpl$1 listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(listener, null, redirect, "6", AudioListenerImpl$1.class,
                    AlipayRtcEngineAudioListener.class);
            if (result.isSupported) {
                return (AlipayRtcEngineAudioListener) result.result;
            }
        }
        return listener.alipayRtcEngineAudioListener;
    }

    /**
     * isLow is left untouched, so after a mute clears the counters, the next loud sample still
     * sends SOUND_NORMAL if a low report was open. setAudioListenerAndHandler resets isLow itself.
     */
    private void clear() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
        numOnWebRtcAudioCapturered = 0;
        numOnSoundVolume = 0;
        cnt = 0;
        soundSum = 0;
        lowCntMs = 0;
        lowCntReportTimes = 0;
        maxSoundV = 0;
    }

    /**
     * Each averaged sample adds its period to the low run, and a report fires at each whole
     * multiple of lowSoundDurationMs. For example, with 5 samples per second (200 ms each) and a
     * 2000 ms duration, reports come at 2000 ms and 4000 ms of continuous low volume. The first
     * loud sample ends the run.
     */
    private void reportSoundVolumeEvent(AlipayRtcAudioSoundInfo alipayRtcAudioSoundInfo) {//参数是降频过的
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(alipayRtcAudioSoundInfo, this, redirect, "13", AlipayRtcAudioSoundInfo.class, void.class).isSupported) {
            if (!audioSoundConfig.enable) {
                return;
            }
            if (alipayRtcAudioSoundInfo == null) {
                Log.W(AudioListenerImpl.TAG, "onSoundVolumeInner:alipayRtcAudioSoundInfo == null");
                return;
            }
            int v = alipayRtcAudioSoundInfo.soundVolume;
            // Integer division, so at 3 samples per second each one counts as 333 ms. From
            // onSoundVolume the rate is at least 1, giving at most 1000 ms.
            int ms = 1000 / alipayRtcAudioSoundInfo.timesPerSecond;
            if (v < audioSoundConfig.lowSoundValue) {
                lowCntMs += ms;
                maxSoundV = Math.max(maxSoundV, v);
                // The threshold rises with each report, so a long quiet stretch is reported again
                // at every further multiple instead of on every sample.
                if (lowCntMs >= audioSoundConfig.lowSoundDurationMs * (lowCntReportTimes + 1)) {
                    Log.D(AudioListenerImpl.TAG, "超过" + lowCntMs + "ms声音小");
                    //时间到了，上报一次，继续计数
                    lowCntReportTimes++;

                    AudioSoundLowInfo alipayRtcAudioSoundLowInfo = new AudioSoundLowInfo();
                    alipayRtcAudioSoundLowInfo.type = AudioSoundLowType.SOUND_LOW_BEGIN;
                    alipayRtcAudioSoundLowInfo.timeDuration = lowCntMs;
                    alipayRtcAudioSoundLowInfo.maxV = maxSoundV;

                    reportSoundVolumeEventInner(alipayRtcAudioSoundLowInfo);

                    // 更新声音状态
                    isLow = true;
                }
            } else {
                //清零
                lowCntMs = 0;
                // The run is reset before the SOUND_NORMAL event is built, so that event carries
                // timeDuration 0 and maxV 0.
                maxSoundV = 0;
                lowCntReportTimes = 0;
                // SOUND_NORMAL is sent only when a SOUND_LOW_BEGIN was sent earlier and not yet
                // closed.
                if (isLow) {
                    //发送恢复的事件
                    isLow = false;
                    Log.D(AudioListenerImpl.TAG, "声音正常");

                    AudioSoundLowInfo alipayRtcAudioSoundLowInfo = new AudioSoundLowInfo();
                    alipayRtcAudioSoundLowInfo.type = AudioSoundLowType.SOUND_NORMAL;
                    alipayRtcAudioSoundLowInfo.timeDuration = lowCntMs;
                    alipayRtcAudioSoundLowInfo.maxV = maxSoundV;

                    reportSoundVolumeEventInner(alipayRtcAudioSoundLowInfo);
                }
            }
        }
    }

    // 这里的降频音量，指降频过的
    private void reportSoundVolumeEventInner(AudioSoundLowInfo alipayRtcAudioSoundLowInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(alipayRtcAudioSoundLowInfo, this, redirect, "14", AudioSoundLowInfo.class, void.class).isSupported) {
            try {
                // The engine listener receives a copy of the info object. The server report sends
                // the type as a string, maxV and durationMs under code 501. Any exception, from
                // either the listener or the report, is logged and swallowed.
                alipayRtcEngineAudioListener.onSoundVolumeLowChanged(alipayRtcAudioSoundLowInfo.copy());
                if (reportEventToServerListener == null) {
                    // While no listener is registered, this lookup is repeated on every low-volume
                    // event.
                    reportEventToServerListener = (ReportEventToServerListener) ListenerManager.getListenerByName(audioListenerImpl.mContext, ReportEventToServerListener.class.getName());
                }
                if (reportEventToServerListener != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", alipayRtcAudioSoundLowInfo.type + "");
                    jsonObject.put("maxV", alipayRtcAudioSoundLowInfo.maxV);
                    jsonObject.put("durationMs", alipayRtcAudioSoundLowInfo.timeDuration);
                    reportEventToServerListener.reportEventToServer(501, "SoundVolumeLow", jsonObject);
                }
            } catch (Exception e) {
                Log.E(AudioListenerImpl.TAG, "onSoundVolumeInner:onSoundVolumeLowChanged " + e.getMessage());
                Log.E(AudioListenerImpl.TAG, ToolSet.getStackTraceString(e));
            }
        }
    }

    @Override
    public boolean getEnableAudioCaptured() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Passed straight to the engine listener.
        return alipayRtcEngineAudioListener.getEnableAudioCaptured();
    }

    @Override
    public boolean getEnableAudioSoundVolume() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return alipayRtcEngineAudioListener.getEnableAudioSoundVolume();
    }

    @Override
    public void onMonitorRecordingConfigChanged(int num) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(num), this, redirect, "10", int.class, void.class).isSupported) {
            return;
        }
        // Recording-config changes are forwarded only when a recording callback has been set.
        if (audioRecordingCallback != null) {
            audioRecordingCallback.onRecordingConfigChanged(num);
        }
    }

    @Override
    public void onSoundVolume(AlipayRtcAudioSoundInfo alipayRtcAudioSoundInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(alipayRtcAudioSoundInfo, this, redirect, "11", AlipayRtcAudioSoundInfo.class, void.class).isSupported) {
            return;
        }
        // 这里要降频
        if (!audioSoundConfig.enable) {
            return;
        }

        // A muted sample drops the partial pair and the low-volume run, so silence from muting is
        // never counted as low volume.
        if (alipayRtcAudioSoundInfo.mute) {
            clear();
            return;
        }

        // 降频
        cnt += 1;
        soundSum += alipayRtcAudioSoundInfo.soundVolume;

        // Every second unmuted sample forms one output sample. For example, volumes 40 and 61 sum
        // to 101, giving an average of 50, and a reported rate of 10 per second becomes 5.
        if (cnt >= 2) {
            // The warning is only logged; the sample is still posted however large the backlog is.
            if (numOnSoundVolume >= 32) {
                Log.W(AudioListenerImpl.TAG, "jam:onSoundVolume num=" + numOnSoundVolume);
            }
            if (audioHandler != null) {
                synchronized (lockOnSoundVolume) {
                    numOnSoundVolume++;
                }
            }

            int soundAverage = soundSum / 2;

            // 降频过的音量
            AlipayRtcAudioSoundInfo downsampledInfo = new AlipayRtcAudioSoundInfo();
            downsampledInfo.soundVolume = soundAverage;
            downsampledInfo.timesPerSecond = Math.max(1, alipayRtcAudioSoundInfo.timesPerSecond / 2);
            // Low-volume tracking runs whether or not a handler is set, and it runs before the
            // task is posted.
            reportSoundVolumeEvent(downsampledInfo);

            // The handler is read once into a local so the null check and the post use the same
            // reference.
            Handler handler = audioHandler;
            if (handler != null) {
                AudioListenerImpl$1$2 task = new AudioListenerImpl$1$2(this, downsampledInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                DexAOPEntry.hanlerPostProxy(handler, task);
            }
            //重置
            cnt = 0;
            soundSum = 0;
        }
    }

    @Override
    public void onWebRtcAudioCapturered(AlipayRtcAudioInfo alipayRtcAudioInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(alipayRtcAudioInfo, this, redirect, "12", AlipayRtcAudioInfo.class, void.class).isSupported) {
            return;
        }
        // Warning only; frames keep being posted past 32 pending tasks.
        if (numOnWebRtcAudioCapturered >= 32) {
            Log.W(AudioListenerImpl.TAG, "jam:onWebRtcAudioCapturered num=" + numOnWebRtcAudioCapturered);
        }
        // With no handler, the capture frame is dropped and the counter stays unchanged.
        if (audioHandler != null) {
            synchronized (lockOnWebRtcAudioCapturered) {
                numOnWebRtcAudioCapturered++;
            }
            AudioListenerImpl$1$1 task = new AudioListenerImpl$1$1(this, alipayRtcAudioInfo);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            DexAOPEntry.hanlerPostProxy(audioHandler, task);
        }
    }

    @Override
    public void setAudioListenerAndHandler(AlipayRtcEngineAudioListener alipayRtcEngineAudioListener, Handler audioHandler, boolean enableAudioPlayoutProcess) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patch proxy expects argument values in slots 0–2, their types in slots 3–5 and
            // the return type in slot 6.
            Object[] args = new Object[7];
            args[0] = alipayRtcEngineAudioListener;
            args[3] = AlipayRtcEngineAudioListener.class;
            args[1] = audioHandler;
            args[4] = Handler.class;
            args[2] = enableAudioPlayoutProcess;
            args[5] = boolean.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "15").isSupported) {
                return;
            }
        }
        // After the parent stores the new listener and handler, every counter and the open low
        // state are reset. isLow is set separately because clear() leaves it alone.
        super.setAudioListenerAndHandler(alipayRtcEngineAudioListener, audioHandler, enableAudioPlayoutProcess);
        isLow = false;
        clear();
    }
}
