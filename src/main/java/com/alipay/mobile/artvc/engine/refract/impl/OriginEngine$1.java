/*
 * Receives the engine's low-level callbacks and relays each one to OriginEngine's registered
 * listeners. It does this by wrapping the callback's arguments in a dedicated Runnable and posting
 * it to the engine's eventHandler. Every override first reads the static patchRedirect; when it is
 * set and PatchProxy reports the call as supported, the rest of the body is skipped. Otherwise the
 * override usually logs its arguments, then checks that eventHandler and the listener for its
 * event family are non-null, and only then builds and posts the task. Events that arrive before
 * those fields are set are therefore dropped rather than queued. The only shared state is the
 * engine reference from the constructor, whose fields are read again on every call.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.client.UnsubscribeFinishListener;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.manager.ARTVCEventListener;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.InviteInfo;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReplyOfInviteInfo;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.artvc.statistic.StatisticInfoForDebug;
import com.alipay.mobile.artvc.statistic.global.SGRoomReporter;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Overrides ARTVCEventListener callbacks without keeping any state beyond the engine reference, so
 * each routing decision depends on the engine's fields at the moment the callback arrives.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1 extends ARTVCEventListener {
    /**
     * Static, so one redirect applies to every instance; each method copies it into a local once,
     * so the null test and the proxy call use the same value even if the field changes during the
     * call.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final link to the owning engine; every method reads eventHandler and the listener fields
     * through it, and each posted task receives this instance so it can reach the engine too.
     */
    final OriginEngine engine;

    /**
     * Takes the engine whose listeners and handler the callbacks are routed to.
     */
    public OriginEngine$1(OriginEngine originEngine) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // With a redirect installed, the construction is offered to PatchProxy first, with the
            // engine as the only argument.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{originEngine});
            // A non-null ConstructorCode means the patch supplies the field value: the engine is
            // taken from its slot 0, afterSuper runs with this instance, and the return skips the
            // plain assignment below.
            if (code != null) {
                this.engine = (OriginEngine) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        // Reached when there is no redirect or PatchProxy returned null; the engine argument is
        // stored unchanged, and a null engine would only fail later when a callback dereferences
        // it.
        this.engine = originEngine;
    }

    /**
     * Forwards a generic code, name and bundle; the task receives them as (code, bundle, name),
     * which differs from the parameter order, so keep that order if the task's constructor
     * changes.
     */
    @Override
    public void onCommonEvent(int eventCode, String eventName, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The argument array lists the call's values followed by their parameter types and the
        // Void return type; a supported result from PatchProxy means the body below does not run
        // at all.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(eventCode), eventName, bundle, Integer.TYPE, String.class, Bundle.class, Void.TYPE}, this, changeQuickRedirect, "5").isSupported) {
            Log.D("OriginEngine", "onCommonEvent," + ("errorCode = " + eventCode + ", errorMessage = " + eventName + ", extra = " + bundle));
            // Both engineEventListener and eventHandler must be set; when either is null the event
            // is logged above but nobody receives it.
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$2(this, eventCode, bundle, eventName);
                // Each task is handed to DexAOPEntry after creation and before posting, and the
                // same pairing appears in every method here.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Forwards an error to the engine listener, except for one configured suppression.
     */
    @Override
    public void onError(int errorCode, String errorMessage, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), errorMessage, bundle, Integer.TYPE, String.class, Bundle.class, Void.TYPE}, this, changeQuickRedirect, "13").isSupported) {
            Log.D("OriginEngine", "onError, errorCode = " + errorCode + ", errorMessage = " + errorMessage + ", extra = " + bundle);
            // An error code of exactly -1008 is dropped when the engine context's infoManager
            // returns true for "disableADMWithConfig"; any other code, or -1008 with that flag
            // false, takes the normal path below.
            if (-1008 == errorCode && this.engine.mContext.infoManager().getBool("disableADMWithConfig")) {
                Log.D("OriginEngine", "onError  -1008 inner,  ignore without ADM");
            } else if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                // Unlike onCommonEvent, the task receives the arguments as (code, message,
                // bundle), in parameter order.
                Runnable task = new OriginEngine$1$1(this, errorCode, errorMessage, bundle);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Reports the result of entering a room.
     */
    @Override
    public void onEnterRoom(int result) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(result), this, changeQuickRedirect, "12", Integer.TYPE, Void.TYPE).isSupported) {
            Log.D("OriginEngine", "onEnterRoom, result = " + result);
            // The global call-establish status is written before the listener check, so it is
            // recorded even when no listener or handler is present.
            StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus = SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusEnterRoom;
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$4(this, result);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Reports the result of leaving a room; unlike onEnterRoom, it does not touch the global
     * call-establish status.
     */
    @Override
    public void onLeaveRoom(int result) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(result), this, changeQuickRedirect, "17", Integer.TYPE, Void.TYPE).isSupported) {
            Log.D("OriginEngine", "onLeaveRoom, result = " + result);
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$5(this, result);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays room details and, like onEnterRoom, first marks the global status as entered room, so
     * either callback alone is enough to set it.
     */
    @Override
    public void onRoomInfo(RoomInfo roomInfo) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(roomInfo, this, changeQuickRedirect, "32", RoomInfo.class, Void.TYPE).isSupported) {
            Log.D("OriginEngine", "onRoomInfo, info = " + roomInfo);
            StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus = SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusEnterRoom;
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$3(this, roomInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays that a feed was published; a null publisherInfo is passed through to the task
     * unchecked.
     */
    @Override
    public void onPublishNotify(FeedInfo publisherInfo) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(publisherInfo, this, changeQuickRedirect, "23", FeedInfo.class, Void.TYPE).isSupported) {
            Log.D("OriginEngine", "onPublishNotify, publisherInfo = " + publisherInfo);
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$18(this, publisherInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays that a feed was unpublished, with the same gating as onPublishNotify.
     */
    @Override
    public void onUnpublishNotify(FeedInfo publisherInfo) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(publisherInfo, this, changeQuickRedirect, "38", FeedInfo.class, Void.TYPE).isSupported) {
            Log.D("OriginEngine", "onUnpublishNotify, publisherInfo = " + publisherInfo);
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$19(this, publisherInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays that a subscriber has subscribed to a publisher's feed; both values go to the task in
     * parameter order.
     */
    @Override
    public void onSubscribeNotify(FeedInfo publisherInfo, String subscriberInfo) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{publisherInfo, subscriberInfo, FeedInfo.class, String.class, Void.TYPE}, this, changeQuickRedirect, "36").isSupported) {
            Log.D("OriginEngine", "onSubscribeNotify, publisherInfo = " + publisherInfo + ", subscriberInfo = " + subscriberInfo);
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$20(this, publisherInfo, subscriberInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays the matching unsubscribe notice, gated the same way as onSubscribeNotify.
     */
    @Override
    public void onUnsubscribeNotify(FeedInfo publisherInfo, String subscriberInfo) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{publisherInfo, subscriberInfo, FeedInfo.class, String.class, Void.TYPE}, this, changeQuickRedirect, "40").isSupported) {
            Log.D("OriginEngine", "onUnsubscribeNotify, publisherInfo = " + publisherInfo + ", subscriberInfo = " + subscriberInfo);
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$21(this, publisherInfo, subscriberInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays participants who joined.
     */
    @Override
    public void onParticipantsEnter(List<ParticipantInfo> list) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(list, this, changeQuickRedirect, "20", List.class, Void.TYPE).isSupported) {
            Log.D("OriginEngine", "onParticipantsEnter, infos = " + list);
            // A null list is dropped before the listener check, so listeners never see null here,
            // although an empty list is still posted.
            if (list != null) {
                if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                    Runnable task = new OriginEngine$1$16(this, list);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    this.engine.eventHandler.post(task);
                }
            }
        }
    }

    /**
     * Relays participants who left, with the same null-list rule as onParticipantsEnter; the log
     * calls the list uidList, but it holds ParticipantLeaveInfo items.
     */
    @Override
    public void onParticipantsLeave(List<ParticipantLeaveInfo> list) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(list, this, changeQuickRedirect, "21", List.class, Void.TYPE).isSupported) {
            Log.D("OriginEngine", "onParticipantsLeave, uidList = " + list);
            if (list != null) {
                if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                    Runnable task = new OriginEngine$1$17(this, list);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    this.engine.eventHandler.post(task);
                }
            }
        }
    }

    /**
     * Relays the online user list without logging it, and routes it by dragonflyEventListener
     * rather than engineEventListener, so a set engine listener alone is not enough.
     */
    @Override
    public void onCurrentOnlineUsers(List<String> list) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(list, this, changeQuickRedirect, "8", List.class, Void.TYPE).isSupported) {
            // A null list is not filtered here, unlike the participant callbacks, so the task can
            // receive null.
            if (this.engine.eventHandler != null && this.engine.dragonflyEventListener != null) {
                Runnable task = new OriginEngine$1$31(this, list);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays the outcome of a publish request together with its config, code, detail text and
     * resulting feed.
     */
    @Override
    public void onPublishEvent(PublishConfig config, PublishEventCode eventCode, String eventDetail, FeedInfo publisherInfo) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{config, eventCode, eventDetail, publisherInfo, PublishConfig.class, PublishEventCode.class, String.class, FeedInfo.class, Void.TYPE}, this, changeQuickRedirect, "22").isSupported) {
            Log.D("OriginEngine", "onPublishEvent, config = " + config + ", eventCode = " + eventCode + ", eventDetail = " + eventDetail + ", feedInfo = " + publisherInfo);
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$11(this, config, eventCode, eventDetail, publisherInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays the outcome of an unpublish request; there is no feed argument, unlike
     * onPublishEvent.
     */
    @Override
    public void onUnpublishEvent(UnpublishConfig config, PublishEventCode eventCode, String eventDetail) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{config, eventCode, eventDetail, UnpublishConfig.class, PublishEventCode.class, String.class, Void.TYPE}, this, changeQuickRedirect, "37").isSupported) {
            Log.D("OriginEngine", "onUnpublishEvent, config = " + config + ", eventCode = " + eventCode + ", eventDetail = " + eventDetail);
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$12(this, config, eventCode, eventDetail);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays the outcome of a subscription along with the view it uses; the view reference itself
     * is passed to the task.
     */
    @Override
    public void onSubscribeEvent(FeedInfo publisherInfo, SubscribeEventCode eventCode, String eventDetail, ARTVCView view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{publisherInfo, eventCode, eventDetail, view, FeedInfo.class, SubscribeEventCode.class, String.class, ARTVCView.class, Void.TYPE}, this, changeQuickRedirect, "35").isSupported) {
            Log.D("OriginEngine", "onSubscribeEvent, publisherInfo = " + publisherInfo + ", eventCode = " + eventCode + ", eventDetail = " + eventDetail + ", view = " + view);
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$13(this, publisherInfo, eventCode, eventDetail, view);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays a list of UnsubscribeFinishListener objects for the task to handle.
     */
    @Override
    public void onUnsubscribeWithHandlerEvent(ArrayList<UnsubscribeFinishListener> list) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(list, this, changeQuickRedirect, "41", ArrayList.class, Void.TYPE).isSupported) {
            StringBuilder sb = new StringBuilder();
            sb.append("onUnsubscribeWithHandlerEvent size=");
            // The logged size is -1 for a null list, so "size=-1" means null and "size=0" means an
            // empty list.
            sb.append(list == null ? -1 : list.size());
            Log.I("OriginEngine", sb.toString());
            // A null list is dropped; otherwise this is the only relay here that checks no
            // listener field at all, only the handler.
            if (list != null) {
                if (this.engine.eventHandler != null) {
                    Runnable task = new OriginEngine$1$15(this, list);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    this.engine.eventHandler.post(task);
                }
            }
        }
    }

    /**
     * Relays the outcome of an unsubscribe; it has no view argument, unlike onSubscribeEvent.
     */
    @Override
    public void onUnsubscribeEvent(FeedInfo publisherInfo, SubscribeEventCode eventCode, String eventDetail) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{publisherInfo, eventCode, eventDetail, FeedInfo.class, SubscribeEventCode.class, String.class, Void.TYPE}, this, changeQuickRedirect, "39").isSupported) {
            Log.D("OriginEngine", "onUnsubscribeEvent, publisherInfo = " + publisherInfo + ", eventCode = " + eventCode + ", eventDetail = " + eventDetail);
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$14(this, publisherInfo, eventCode, eventDetail);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays the local camera preview view once it is available.
     */
    @Override
    public void onCameraPreviewInfo(ARTVCView previewView) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(previewView, this, changeQuickRedirect, "3", ARTVCView.class, Void.TYPE).isSupported) {
            Log.D("OriginEngine", "onCameraPreviewInfo, view = " + previewView);
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$8(this, previewView);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Signals the first local preview frame; with no arguments, the task receives only this
     * instance.
     */
    @Override
    public void onCameraPreviewFirstFrame() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            Log.D("OriginEngine", "onCameraPreviewFirstFrame");
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$9(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Signals that local preview stopped; gating is identical to the first-frame callback.
     */
    @Override
    public void onCameraPreviewStop() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "4", Void.TYPE).isSupported) {
            Log.D("OriginEngine", "onCameraPreviewStop");
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$10(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays the id of a finished recording.
     */
    @Override
    public void onRecordFinished(String recordId) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(recordId, this, changeQuickRedirect, "25", String.class, Void.TYPE).isSupported) {
            Log.D("OriginEngine", "onRecordFinished, recordId = " + recordId);
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$7(this, recordId);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays recording information as a string; the log label reads recordId even though the value
     * is recordInfo.
     */
    @Override
    public void onRecordInfo(String recordInfo) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(recordInfo, this, changeQuickRedirect, "26", String.class, Void.TYPE).isSupported) {
            Log.D("OriginEngine", "onRecordInfo, recordId = " + recordInfo);
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$6(this, recordInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays debug statistics for a feed without logging them, still gated on the engine listener
     * and handler.
     */
    @Override
    public void onStatisticDebugInfo(StatisticInfoForDebug infoForDebug, FeedInfo feedInfo) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{infoForDebug, feedInfo, StatisticInfoForDebug.class, FeedInfo.class, Void.TYPE}, this, changeQuickRedirect, "34").isSupported) {
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$28(this, infoForDebug, feedInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays a real-time statistics report for a feed, also without logging.
     */
    @Override
    public void onRealTimeStatisticInfo(RealTimeStatisticReport statisticReport, FeedInfo feedInfo) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{statisticReport, feedInfo, RealTimeStatisticReport.class, FeedInfo.class, Void.TYPE}, this, changeQuickRedirect, "24").isSupported) {
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$29(this, statisticReport, feedInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays the current network type as a raw int, with no range check here.
     */
    @Override
    public void onCurrentNetworkType(int networkType) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(networkType), this, changeQuickRedirect, "7", Integer.TYPE, Void.TYPE).isSupported) {
            Log.D("OriginEngine", "onCurrentNetworkType, type = " + networkType);
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$24(this, networkType);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays a bandwidth importance change with the current bandwidth and peer; the boolean is
     * logged under the label isLow.
     */
    @Override
    public void onBandwidthImportanceChangeNotify(boolean isImportant, double currentBandwith, FeedInfo peerInfo) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Boolean.valueOf(isImportant), Double.valueOf(currentBandwith), peerInfo, Boolean.TYPE, Double.TYPE, FeedInfo.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            Log.D("OriginEngine", "onBandwidthImportanceChangeNotify, isLow = " + isImportant + ", currentBandWidth = " + currentBandwith + ", feedInfo = " + peerInfo);
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$26(this, isImportant, currentBandwith, peerInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays a snapshot bitmap and its feed; the bitmap reference itself is posted, so the task
     * sees the same object.
     */
    @Override
    public void onSnapShotComplete(Bitmap bitmap, FeedInfo feedInfo) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{bitmap, feedInfo, Bitmap.class, FeedInfo.class, Void.TYPE}, this, changeQuickRedirect, "33").isSupported) {
            Log.D("OriginEngine", "onSnapShotComplete, image = " + bitmap + ", feedInfo = " + feedInfo);
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$27(this, bitmap, feedInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays the audio playout mode and device set to either of two listeners.
     */
    @Override
    public void onCurrentAudioPlayoutMode(int dataFormat, Set<Integer> audioDevice) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(dataFormat), audioDevice, Integer.TYPE, Set.class, Void.TYPE}, this, changeQuickRedirect, "6").isSupported) {
            Log.D("OriginEngine", "onCurrentAudioPlayoutMode, mode = " + dataFormat);
            // The guard passes when either listener is set; the task checks each listener again
            // when it runs.
            if ((this.engine.engineEventListener != null || this.engine.alipayRtcEngineEventExtendListener != null) && this.engine.eventHandler != null) {
                // Copies the device set so that later changes by the caller cannot affect what the
                // task reads; a null set becomes an empty set, so the task never receives null
                // here.
                final HashSet<Integer> localCopy = audioDevice != null ? new HashSet<>(audioDevice) : new HashSet<>();
                Runnable task = new OriginEngine$1$25(this, dataFormat, localCopy);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays the first rendered frame of a remote feed and its view; this one logs at info level
     * instead of debug.
     */
    @Override
    public void onRemoteViewFirstFrame(FeedInfo feedInfo, ARTVCView view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{feedInfo, view, FeedInfo.class, ARTVCView.class, Void.TYPE}, this, changeQuickRedirect, "27").isSupported) {
            Log.I("OriginEngine", "onRemoteViewFirstFrame, publisherInfo = " + feedInfo);
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$22(this, feedInfo, view);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays that a remote feed's view stopped rendering.
     */
    @Override
    public void onRemoteViewStop(FeedInfo publisherInfo, ARTVCView view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{publisherInfo, view, FeedInfo.class, ARTVCView.class, Void.TYPE}, this, changeQuickRedirect, "28").isSupported) {
            Log.D("OriginEngine", "onRemoteViewStop, feedInfo = " + publisherInfo);
            if (this.engine.engineEventListener != null && this.engine.eventHandler != null) {
                Runnable task = new OriginEngine$1$23(this, publisherInfo, view);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                this.engine.eventHandler.post(task);
            }
        }
    }

    /**
     * Relays an incoming invite, gated on eventHandler and then inviteListener; the nested ifs are
     * equivalent to a single combined test.
     */
    @Override
    public void onInviteNotify(InviteInfo info) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(info, this, changeQuickRedirect, "14", InviteInfo.class, Void.TYPE).isSupported) {
            Log.D("OriginEngine", "onInviteNotify, " + info);
            if (this.engine.eventHandler != null) {
                if (this.engine.inviteListener != null) {
                    Runnable task = new OriginEngine$1$32(this, info);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    this.engine.eventHandler.post(task);
                }
            }
        }
    }

    /**
     * Relays a reply to an invite through inviteListener, with the same gating as onInviteNotify.
     */
    @Override
    public void onReplyOfInviteNotiry(ReplyOfInviteInfo info) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(info, this, changeQuickRedirect, "29", ReplyOfInviteInfo.class, Void.TYPE).isSupported) {
            Log.D("OriginEngine", "onReplyOfInviteNotify, " + info);
            if (this.engine.eventHandler != null) {
                if (this.engine.inviteListener != null) {
                    Runnable task = new OriginEngine$1$33(this, info);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    this.engine.eventHandler.post(task);
                }
            }
        }
    }

    /**
     * Only logs the reply; nothing is posted, so no listener is told about this callback.
     */
    @Override
    public void onInviteReply(ReplyOfInviteInfo info) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(info, this, changeQuickRedirect, "15", ReplyOfInviteInfo.class, Void.TYPE).isSupported) {
            Log.D("OriginEngine", "onInviteReply, info = " + info);
        }
    }

    /**
     * Relays the response to an invite; the task receives (code, msg, targetId), which differs
     * from the parameter order, and targetId is omitted from the log.
     */
    @Override
    public void onInviteResponse(final String targetId, final int code, final String msg) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{targetId, Integer.valueOf(code), msg, String.class, Integer.TYPE, String.class, Void.TYPE}, this, changeQuickRedirect, "16").isSupported) {
            Log.I("OriginEngine", "onInviteResponse, code = " + code + ", msg = " + msg);
            if (this.engine.eventHandler != null) {
                if (this.engine.inviteListener != null) {
                    Runnable task = new OriginEngine$1$36(this, code, msg, targetId);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    this.engine.eventHandler.post(task);
                }
            }
        }
    }

    /**
     * Relays the response to a reply, with the same argument reordering as onInviteResponse.
     */
    @Override
    public void onReplyResponse(final String targetId, final int code, final String msg) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{targetId, Integer.valueOf(code), msg, String.class, Integer.TYPE, String.class, Void.TYPE}, this, changeQuickRedirect, "30").isSupported) {
            Log.I("OriginEngine", "onReplyResponse, code = " + code + ", msg = " + msg);
            if (this.engine.eventHandler != null) {
                if (this.engine.inviteListener != null) {
                    Runnable task = new OriginEngine$1$37(this, code, msg, targetId);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    this.engine.eventHandler.post(task);
                }
            }
        }
    }

    /**
     * Relays a received message, routed by imListener rather than the engine listener.
     */
    @Override
    public void onMsgReceive(Msg4Receive msg) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(msg, this, changeQuickRedirect, "18", Msg4Receive.class, Void.TYPE).isSupported) {
            Log.I("OriginEngine", "onMsgReceive, " + msg);
            if (this.engine.eventHandler != null) {
                if (this.engine.imListener != null) {
                    Runnable task = new OriginEngine$1$34(this, msg);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    this.engine.eventHandler.post(task);
                }
            }
        }
    }

    /**
     * Relays the result of sending a message; the task receives (errorCode, msgId, targetId), and
     * the log leaves out targetId.
     */
    @Override
    public void onMsgSend(final int errorCode, final String targetId, final long msgId) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), targetId, Long.valueOf(msgId), Integer.TYPE, String.class, Long.TYPE, Void.TYPE}, this, changeQuickRedirect, "19").isSupported) {
            Log.I("OriginEngine", "onMsgSend, error = " + errorCode + ", msgId = " + msgId);
            if (this.engine.eventHandler != null) {
                if (this.engine.imListener != null) {
                    Runnable task = new OriginEngine$1$35(this, errorCode, msgId, targetId);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    this.engine.eventHandler.post(task);
                }
            }
        }
    }

    /**
     * Relays the room code without logging it, routed by dragonflyEventListener as
     * onCurrentOnlineUsers is.
     */
    @Override
    public void onRoomCode(final String roomCode) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(roomCode, this, changeQuickRedirect, "31", String.class, Void.TYPE).isSupported) {
            if (this.engine.eventHandler != null) {
                if (this.engine.dragonflyEventListener != null) {
                    Runnable task = new OriginEngine$1$30(this, roomCode);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    this.engine.eventHandler.post(task);
                }
            }
        }
    }

    /**
     * Relays that a custom publish source's preview stopped, routed by customPublishListener.
     */
    @Override
    public void onCustomPublishPreviewStop(final PublishVideoSource videoSource) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(videoSource, this, changeQuickRedirect, "11", PublishVideoSource.class, Void.TYPE).isSupported) {
            Log.I("OriginEngine", "onCustomPublishPreviewStop, videoSource = " + videoSource);
            if (this.engine.eventHandler != null) {
                if (this.engine.customPublishListener != null) {
                    Runnable task = new OriginEngine$1$40(this, videoSource);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    this.engine.eventHandler.post(task);
                }
            }
        }
    }

    /**
     * Relays the first preview frame of a custom publish source, gated the same way as the stop
     * callback.
     */
    @Override
    public void onCustomPublishPreviewFirstFrame(final PublishVideoSource videoSource) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(videoSource, this, changeQuickRedirect, "9", PublishVideoSource.class, Void.TYPE).isSupported) {
            Log.I("OriginEngine", "onCustomPublishPreviewFirstFrame, videoSource = " + videoSource);
            if (this.engine.eventHandler != null) {
                if (this.engine.customPublishListener != null) {
                    Runnable task = new OriginEngine$1$39(this, videoSource);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    this.engine.eventHandler.post(task);
                }
            }
        }
    }

    /**
     * Relays the preview view of a custom publish source; both the source and the view are passed
     * to the task.
     */
    @Override
    public void onCustomPublishPreviewInfo(final PublishVideoSource videoSource, final ARTVCView view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{videoSource, view, PublishVideoSource.class, ARTVCView.class, Void.TYPE}, this, changeQuickRedirect, "10").isSupported) {
            Log.I("OriginEngine", "onCustomPublishPreviewInfo, videoSource = " + videoSource + ", view = " + view);
            if (this.engine.eventHandler != null) {
                if (this.engine.customPublishListener != null) {
                    Runnable task = new OriginEngine$1$38(this, videoSource, view);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    this.engine.eventHandler.post(task);
                }
            }
        }
    }
}
