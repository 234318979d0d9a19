/*
 * Adjusts an active call when the user leaves or returns to the app, but only while the manager
 * has an rtcClient and isInRoom is true. On leave it releases the wake lock and may report event
 * 301. It may also mute the local camera and microphone, as the per-business BackgroundConfig
 * directs. On return it re-acquires the lock and may report event 302. It then restores the camera
 * and microphone from the manager's publishVideoStatus and publishAudioStatus maps. The info
 * manager flag disableMuteLocalVideoWhenBG leaves camera muting untouched in both directions.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.UserLeaveConditionEnum;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.artvc.params.LocalAudioInfo;
import com.alipay.mobile.artvc.params.LocalVideoInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Iterator;
import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCManager$9 implements UserLeaveHintMonitor.APUserLeaveHintListener {
    public static ChangeQuickRedirect patchRedirect;
    final ARTVCManager this$0;

    public ARTVCManager$9(ARTVCManager this$0) {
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
     * Leave and return events outside a room, or with no client, are only logged.
     */
    @Override
    public void onUserLeaveOrReturn(UserLeaveConditionEnum ulce) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(ulce, this, redirect, "1", UserLeaveConditionEnum.class, void.class).isSupported) {
            return;
        }
        Log.I("ARTVCManager", "onUserLeaveOrReturn, " + ulce + ", isInRoom = " + this.this$0.isInRoom);
        if (this.this$0.rtcClient != null && this.this$0.isInRoom) {
            boolean findResult;
            // The config is looked up by the current business name and sub-business, so different
            // callers can get different background rules.
            ConfigManager.BackgroundConfig backgroundConfig = this.this$0.configManager.getConfig(this.this$0.currentBizName, this.this$0.currentSubBiz);
            // The client is told the new condition before any mute or unmute calls.
            this.this$0.rtcClient.setUserLeaveReturnCondition(ulce);
            if (ulce == UserLeaveConditionEnum.USER_LEAVE) {
                // The lock is released but its field is kept, so the matching return can
                // re-acquire the same lock.
                if (this.this$0.mrtcWakeLock != null) {
                    this.this$0.mrtcWakeLock.release();
                }
                if (this.this$0.rtcClient != null) {
                    // When m_reportBgEvtOnlyScreen is set, the 301 and 302 server events are
                    // suppressed in both directions.
                    if (this.this$0.m_reportBgEvtOnlyScreen) {
                        Log.I("ARTVCManager", "USER_LEAVE m_reportBgEvtOnlyScreen is true");
                    } else {
                        this.this$0.rtcClient.reportEventToServer(301, "ACTIVITY_PAUSE");
                    }
                    // Camera muting on leave requires stopCameraSendInBackground. A fresh
                    // LocalVideoInfo is passed along with true.
                    if (backgroundConfig.stopCameraSendInBackground) {
                        if (this.this$0.mContext.infoManager().getBool("disableMuteLocalVideoWhenBG")) {
                            Log.I("ARTVCManager", "USER_LEAVE notMuteCamera is true");
                        } else {
                            this.this$0.rtcClient.muteLocalVideo(new LocalVideoInfo(), true);
                        }
                    }
                    // Microphone muting on leave needs only the config flag; no info manager flag
                    // can skip it.
                    if (backgroundConfig.stopAudioSendInBackground) {
                        this.this$0.rtcClient.muteLocalAudio(new LocalAudioInfo(), true);
                    }
                }
            } else if (ulce == UserLeaveConditionEnum.USER_RETURN) {
                // The lock is re-acquired only if the manager still holds one.
                if (this.this$0.mrtcWakeLock != null) {
                    this.this$0.mrtcWakeLock.acquire();
                }
                // A missing client also suppresses the resume report, and uses the same log
                // message as the flag case.
                if (this.this$0.m_reportBgEvtOnlyScreen || this.this$0.rtcClient == null) {
                    Log.I("ARTVCManager", "USER_RETURN m_reportBgEvtOnlyScreen is true");
                } else {
                    this.this$0.rtcClient.reportEventToServer(302, "ACTIVITY_RESUME");
                }
                boolean userEnable;
                Iterator it;
                Map.Entry entry;
                // The camera is restored only if it was muted on leave under the same config flag.
                if (backgroundConfig.stopCameraSendInBackground) {
                    // Restore the camera to its published state; unmute if it has no recorded state.
                    it = this.this$0.publishVideoStatus.entrySet().iterator();
                    // The first CAMERA entry decides. Example: publishVideoStatus holding
                    // CAMERA=false gives findResult false, so muteLocalVideo receives true and the
                    // camera stays muted. A map with no CAMERA key gives true and the camera is
                    // unmuted.
                    while (true) {
                        if (!it.hasNext()) {
                            findResult = true;
                            break;
                        }
                        entry = (Map.Entry) it.next();
                        if (entry.getKey() == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
                            findResult = ((Boolean) entry.getValue()).booleanValue();
                            break;
                        }
                    }
                    // This is the same flag that skipped muting on leave, so a camera that was
                    // never muted is not unmuted either.
                    userEnable = this.this$0.mContext.infoManager().getBool("disableMuteLocalVideoWhenBG");
                    if (userEnable) {
                        Log.I("ARTVCManager", "USER_RETURN notMuteCamera is true");
                    } else if (this.this$0.rtcClient != null) {
                        // Mute is passed as the inverse of the recorded published state.
                        this.this$0.rtcClient.muteLocalVideo(new LocalVideoInfo(), !findResult);
                    }
                }
                if (backgroundConfig.stopAudioSendInBackground) {
                    // This loop reassigns findResult on every path, so the microphone result never
                    // inherits the camera result. A MIC entry of false keeps the microphone muted,
                    // and a missing entry unmutes it.
                    it = this.this$0.publishAudioStatus.entrySet().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            entry = (Map.Entry) it.next();
                            if (entry.getKey() == PublishAudioSource.AUDIO_SOURCE_MIC) {
                                findResult = ((Boolean) entry.getValue()).booleanValue();
                                break;
                            }
                        } else {
                            findResult = true;
                            break;
                        }
                    }
                    if (this.this$0.rtcClient != null) {
                        // Like the camera, the microphone is restored only when
                        // stopAudioSendInBackground is set, matching the condition under which it
                        // was muted on leave.
                        this.this$0.rtcClient.muteLocalAudio(new LocalAudioInfo(), !findResult);
                    }
                }
            }
        }
    }
}
