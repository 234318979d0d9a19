/*
 * Wraps a native real-time audio and video engine behind a Java API. initEngine creates the native
 * engine and stores its id, and most other public methods pass their arguments plus that id to a
 * matching native method. ApiStatus holds the id and a destroyed flag together in one atomically
 * swapped State. Each guarded method checks it first and returns a neutral value (nothing, null,
 * 0, -1, false or an empty list) while no engine id is stored or after destroy, so calls before
 * initEngine have no effect. Teardown (leave room, native destroy, releasing the Java playout
 * buffer) runs on a new thread, and the remote config keys mrtc_check_stop and
 * mrtc_disable_csreport control teardown and event reporting.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.crossplatform.spi.AudioPlayerBuffer;
import com.alipay.mobile.artvc.engine.SwitchVideoSourceOptions;
import com.alipay.mobile.artvc.params.AudioPlayData;
import com.alipay.mobile.artvc.params.AudioPlayOptions;
import com.alipay.mobile.artvc.params.CustomAudioSendParams;
import com.alipay.mobile.artvc.params.InsertAudioParams;
import com.alipay.mobile.artvc.params.MetaData;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.elsavia.PeerConnectionFactory;
import org.elsavia.VideoDecoderFactory;
import org.elsavia.VideoEncoderFactory;
import org.elsavia.VideoFrame;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component",Product = "MRTC")
public class RTCCSNativeAPI extends RTCCSEngineDelegate{
    /**
     * Holds the engine id and the destroyed flag that every guard in this class reads. Only
     * markEngine (from initEngine) and markDestroy (from destroy) replace its state.
     */
    ApiStatus apiStatus = new ApiStatus();
    /**
     * Returns 0 without calling native while no engine exists or after destroy, so a 0 result
     * cannot be told apart from a native 0.
     */
    public long getFirstFrameDecodeStart() {
        if(apiStatus.isDestroyed()) return 0;
        return nativeGetFirstFrameDecodeStart(apiStatus.engineId());
    }
    public int getConfigRemoteVideoStatutterDuration() {
        if(apiStatus.isDestroyed()) return 0;
        return nativeGetConfigRemoteVideoStatutterDuration(apiStatus.engineId());
    }
    /**
     * source is converted to its int value only after the guard, so a null source fails only while
     * the engine is live.
     */
    public RTCCSEngineDefine.RTCCSViewInterface GetRenderViewForFeed(RTCCSEngineDefine.RTCCSVideoSource source,String feedId) {
        if(apiStatus.isDestroyed()) return null;
        return nativeGetRenderViewForFeed(apiStatus.engineId(), source.value(), feedId);
    }

    /**
     * Arguments go to native by position, so beginTime, endTime and totalDuration land in the
     * native parameters declared as currentTimestamp, endTimestamp and playloadTimestamp.
     */
    public void UpdateRemoteVideoStatStutters(String tid,long beginTime, long endTime, long totalDuration, boolean isInvisible) {
        if(apiStatus.isDestroyed()) return;
        nativeUpdateRemoteVideoStatStutters(apiStatus.engineId(), tid, beginTime, endTime, totalDuration, isInvisible);
    }


    /**
     * releaseRenderView reaches native as its destoryLocalRenderView flag. When the guard returns
     * early, cb is never called, so callers waiting on it get no result.
     */
    public void cancelPublish(RTCCSEngineDefine.RTCCSVideoSource source,String tid,boolean releaseRenderView,RTCCSEngineDefine.CancelPublishCallback cb) {
        if(apiStatus.isDestroyed()) return;
        // Native always receives a wrapper that drops the result once this API is destroyed. The
        // other async methods follow the same pattern.
        nativeCancelPublish(apiStatus.engineId(), source.value(), tid, releaseRenderView, new RTCCSNativeAPI$3(this, cb));
    }


    /**
     * Same guard-then-wrap pattern as cancelPublish: on a destroyed or uninitialised API the
     * method returns without ever invoking cb.
     */
    public void cancelSubscribe(String tid,RTCCSEngineDefine.CancelSubscribeCallback cb) {
        if(apiStatus.isDestroyed()) return;
        nativeCancelSubscribe(apiStatus.engineId(), tid, new RTCCSNativeAPI$5(this, cb));
    }


    /**
     * Unlike the silent guards, this one logs before dropping the call. Native always receives an
     * empty string as the capture id, and both boolean flags pass through unchanged.
     */
    public void createCapturerAndRenderView(RTCCSEngineDefine.RTCCSVideoSource videoSource, RTCCSEngineDefine.RTCCSAudioSource audioSource, boolean dataEnable, boolean createLocalRenderView) {
        if(apiStatus.isDestroyed()) {
            printLog("createCameraCapturerAndRenderView");
            return;
        }
        nativeCreateCapturerAndRenderView(apiStatus.engineId(), "",
                                          videoSource.value(), audioSource.value(), dataEnable, createLocalRenderView);
    }

    /**
     * The caller's ByteBuffer, sample rate and channel count are handed to native directly, with
     * no checks on their values here.
     */
    public void createCustomAudioCapture(final ByteBuffer buffer, int sampleRate, int channels) {
        if (apiStatus.isDestroyed()) {
            printLog("createCustomAudioCapture");
            return;
        }
        nativeCreateCustomAudioCapture(apiStatus.engineId(), buffer, sampleRate, channels);
    }

    /**
     * Starts teardown only when markDestroy returns true, which needs the stop check enabled, the
     * API not already destroyed and an engine id stored. A destroy that lands before initEngine
     * stores an id only sets the flag, and initEngine then does the teardown. With mrtc_check_stop
     * set to "0", markDestroy never returns true, so this method starts no teardown.
     */
    @Override
    public void destroy() {
        if (!apiStatus.markDestroy()) return;
        forceDestroy();
    }

    /**
     * Runs teardown on a new thread so the caller does not block. The engine id is read inside
     * that thread, so it must already be in apiStatus when this is called; both callers store it
     * first (destroy through markDestroy keeping the id, initEngine through markEngine).
     * nativeLeaveRoom is issued before nativeDestroy, and the Java audio buffer is released last.
     */
    private void forceDestroy() {
        Runnable r = () -> {
            printLog("forceDestroy");
            nativeLeaveRoom(apiStatus.engineId(), new RTCCSNativeAPI$9(this));
            nativeDestroy(apiStatus.engineId());
            mAudioPlayBuffer.releaseBuffer();
        };
        Thread t = new Thread(r);
        t.start();
    }

    /**
     * Counterpart of createCapturerAndRenderView for one video source; videoSource must be
     * non-null while the API is live.
     */
    public void destroyCapturerAndRenderView(RTCCSEngineDefine.RTCCSVideoSource videoSource) {
        if(apiStatus.isDestroyed()) {
            printLog("destoryCameraCapturerAndRenderView");
            return;
        }
        nativeDestroyCapturerAndRenderView(apiStatus.engineId(), videoSource.value());
    }

    /**
     * Returns true only when the config value is exactly "1"; a missing key (null) or any other
     * value leaves reporting on. The config is queried on each call, so reportEvent sees the
     * current setting every time.
     */
    public boolean disableReportEvent(){
        String flag = RTCCSUtils.alipayConfigForKey("mrtc_disable_csreport");
        return "1" .equals(flag);
    }

    /**
     * The guard also treats the -1 id as destroyed, so calling this before initEngine drops the
     * request silently and cb is never called.
     */
    public void enterRoom(RTCCSEngineDefine.RTCCSRoomEnterOptions options, RTCCSEngineDefine.RTCCSNetEnv netEnv, RTCCSEngineDefine.EnterRoomCallback cb) {
        if (apiStatus.isDestroyed()) return;
        nativeEnterRoom(apiStatus.engineId(), options, netEnv, new RTCCSNativeAPI$1(this, cb));
    }

    /**
     * Get-or-create on a static map shared by every instance. The first call for an id creates the
     * report, and later calls with the same id return that same object. Nothing in this class
     * removes entries.
     */
    public static RealTimeStatisticReport createRealTimeStatisticReport(String id) {
        RealTimeStatisticReport report = realStatReportMap.get(id);
        if (report == null) {
            report = new RealTimeStatisticReport();
            realStatReportMap.put(id, report);
        }
        return report;
    }
    /**
     * One playout buffer per API instance: generateAudioPlayBuffer initialises it,
     * getAudioPlayData reads PCM through it, and the forceDestroy thread releases it.
     */
    private AudioPlayerBuffer mAudioPlayBuffer = new AudioPlayerBuffer();
    /**
     * Has no apiStatus check, so it works before initEngine and after destroy. It returns null,
     * after logging, when options is null or the room is not a live room; otherwise it
     * reinitialises mAudioPlayBuffer with options and returns that buffer's ByteBuffer.
     */
    public ByteBuffer generateAudioPlayBuffer(boolean isLiveRoom, AudioPlayOptions options) {
        if (options == null || !isLiveRoom) {
            printLog("generateAudioPlayBuffer options is null");
            return null;
        }
        mAudioPlayBuffer.initBuffer(options);
        ByteBuffer buffer = mAudioPlayBuffer.getBuffer();
        return buffer;
    }


    /**
     * Returns a new empty list rather than null when not live, so callers can iterate without a
     * null check; the native list is returned as is.
     */
    public ArrayList<RTCCSEngineDefine.RTCCSFeed> getAllPublishFeeds() {
        if(apiStatus.isDestroyed()) return new ArrayList<>();
        return nativeGetAllPublishFeeds(apiStatus.engineId());
    }


    public ArrayList<RTCCSEngineDefine.RTCCSParticipantInfo> getAllRemoteUsers() {
        if(apiStatus.isDestroyed()) return new ArrayList<>();
        return nativeGetAllRemoteUsers(apiStatus.engineId());
    }


    public ArrayList<RTCCSEngineDefine.RTCCSFeed> getAllSubscribeFeeds() {
        if(apiStatus.isDestroyed()) return new ArrayList<>();
        return nativeGetAllSubscribeFeeds(apiStatus.engineId());
    }

    /**
     * Same as the two-argument overload called with playPosition 0.
     */
    public AudioPlayData getAudioPlayData(long ssn) {
        if(apiStatus.isDestroyed()) {
            printLog("getAudioPlayData failed");
            return null;
        }
        AudioPlayData retData =  nativeGetAudioPlayoutData(apiStatus.engineId(), ssn, 0);
        if (retData != null) {
            // Native returns the metadata; the PCM bytes are then taken from mAudioPlayBuffer
            // based on it. A null native result is only logged and returned as null.
            retData.pcmData = mAudioPlayBuffer.GetAudioData(retData);
        } else {
            printLog("retData is null");
        }
        return retData;
    }

    /**
     * playPosition is passed straight to native; the one-argument overload is this call with 0.
     */
    public AudioPlayData getAudioPlayData(long ssn, long playPosition) {
        if(apiStatus.isDestroyed()) {
            printLog("getAudioPlayData failed");
            return null;
        }
        AudioPlayData retData =  nativeGetAudioPlayoutData(apiStatus.engineId(), ssn, playPosition);
        if (retData != null) {
            retData.pcmData = mAudioPlayBuffer.GetAudioData(retData);
        } else {
            printLog("retData is null");
        }
        return retData;
    }

    /**
     * Returns null while not live; otherwise source becomes its int value and hasAudio passes
     * unchanged.
     */
    public RTCCSEngineDefine.RTCCSFeed getLocalFeed(RTCCSEngineDefine.RTCCSVideoSource source, String tid, boolean hasAudio) {
        if(apiStatus.isDestroyed()) return null;
        return nativeGetLocalFeed(apiStatus.engineId(), source.value(), tid, hasAudio);
    }
    /**
     * -1 marks the not-live case, and a native result of -1 looks the same to the caller.
     */
    public int getPublishVideoDegradationPreference(String feedId, int publishDegradation) {
        if(apiStatus.isDestroyed()) {
            printLog("getPublishVideoDegradationPreference failed");
            return -1;
        }
        return nativeGetPublishVideoDegradationPreference(apiStatus.engineId(), feedId, publishDegradation);
    }


    /**
     * Converts the caller's preference into the JNI form: both resolutions become their value()
     * ints and the fps fields are copied. initPreference and both resolution fields must be
     * non-null. callback goes to native unwrapped, unlike the $-wrapped callbacks of other
     * methods.
     */
    public void initCloudRenderVqcPreference(RTCCSEngineDefine.RTCCloudRenderVqcInitPreference initPreference, RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback callback) {
        if (apiStatus.isDestroyed()) return;

        RTCCSEngineDefine.RTCCloudRenderVqcInitPreferenceJni jniInitPreference = new RTCCSEngineDefine.RTCCloudRenderVqcInitPreferenceJni();
        jniInitPreference.expectedResolution = initPreference.expectedResolution.value();
        jniInitPreference.minResolution = initPreference.minResolution.value();
        jniInitPreference.expectedFps = initPreference.expectedFps;
        jniInitPreference.minFps = initPreference.minFps;

        nativeInitCloudRenderVqcPreference(apiStatus.engineId(), jniInitPreference, callback);
    }


    /**
     * Uses the flag-only check because the id is -1 before the first init, so the ordinary guard
     * would always refuse. With the stop check enabled, a destroy() that arrived earlier has set
     * the flag and blocks creation. Calling this again on a live instance creates another native
     * engine, and markEngine overwrites the stored id.
     */
    public void initEngine(RTCCSEngineDefine.RTCCSEngineOptions options,
                           RTCCSEngineDefine.RTCCSNetEnv netEnv,
                           long nativeRTCInstanceManager,
                           VideoEncoderFactory encoderFactory,
                           VideoDecoderFactory decoderFactory,
                           PeerConnectionFactory.AudioDataObserver dataObserver,
                           RTCCSEngineDefine.RTCCSCloudRenderOptions cloudRenderOptions,
                           HashMap<String, String> config,
                           long nativeRTCCloudRenderInstance,
                           RTCCSEngineDefine.RTCCloudRenderVqcInitPreferenceJni initPreference,
                           RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback callback) {
        if(apiStatus.isDestroyed(true)) return;
        long engineId = nativeInitEngine(options, netEnv, nativeRTCInstanceManager, encoderFactory, decoderFactory, dataObserver,
                                         cloudRenderOptions, config, nativeRTCCloudRenderInstance, initPreference, callback);
        // markEngine keeps whatever destroyed flag a concurrent destroy() has set. If that destroy
        // ran while the id was still -1, markDestroy returned false and nothing released the
        // engine, so it is torn down here instead; a destroy after the id was stored tears it
        // down itself.
        synchronized (this) {
            boolean destroyedBefore = apiStatus.markEngine(engineId);
            printLog("check stop ");
            // Example: destroy() runs during nativeInitEngine, so state goes from (false,-1) to
            // (true,-1) and markDestroy returns false. markEngine(42) then yields (true,42) and
            // returns true, so forceDestroy tears engine 42 down.
            if(destroyedBefore && enableStopCheckAfterCreated()){
                printLog("force stop ");
                forceDestroy();//异常情况
            }
        }
    }

    /**
     * A null params is handled like the destroyed case, logged and dropped. Fields go to native
     * one by one: resolutionByte becomes native's byteResolution and jsonExtra its timeExtra.
     */
    public void insertPlayoutAudio(InsertAudioParams params) {
        if(apiStatus.isDestroyed() || params == null) {
            printLog("insertPlayoutAudio params");
            return;
        }
        nativeInsertPlayoutAudio(apiStatus.engineId(),
                params.ssn, params.buffer, params.length,
                params.sampleRate, params.channels, params.resolutionByte,
                params.volume, params.audioEnd, params.jsonExtra);
    }


    public void interruptSpeaking(String ssn) {
        if(apiStatus.isDestroyed()) {
            printLog("interruptSpeaking failed");
            return;
        };
        // A null ssn becomes the empty string, so native always receives a non-null String.
        String tempSSN;
        if (ssn == null) {
            tempSSN = "";
        } else {
            tempSSN = ssn;
        }
        nativeInterruptSpeaking(apiStatus.engineId(), tempSSN);
    }

    public void invite(RTCCSEngineDefine.RTCCSInviteParams inviteParams,RTCCSEngineDefine.InviteCallback cb) {
        if(apiStatus.isDestroyed()) return;
        nativeInvite(apiStatus.engineId(), inviteParams, new RTCCSNativeAPI$7(this, cb));
    }


    /**
     * true only means the request was handed to native, not that the room was left. cb goes to
     * native unwrapped and is not called when false is returned.
     */
    public boolean leaveRoom(RTCCSEngineDefine.LeaveRoomCallback cb) {
        if(apiStatus.isDestroyed()) return false;
        nativeLeaveRoom(apiStatus.engineId(), cb);
        return true;
    }


    public void muteAllRemoteAudios(boolean mute) {
        if(apiStatus.isDestroyed()) return;
        nativeMuteAllRemoteAudios(apiStatus.engineId(), mute);
    }


    public void muteAllRemoteVideos(boolean mute) {
        if(apiStatus.isDestroyed()) return;
        nativeMuteAllRemoteVideos(apiStatus.engineId(), mute);
    }


    public void muteLocalAudio(boolean mute) {
        if(apiStatus.isDestroyed()) return;
        nativeMuteLocalAudio(apiStatus.engineId(), mute);
    }


    /**
     * Mutes one local source by its int value. The boolean-only overload below uses a separate
     * native call that covers all local video.
     */
    public void muteLocalVideo(RTCCSEngineDefine.RTCCSVideoSource source, boolean mute) {
        if(apiStatus.isDestroyed()) return;
        nativeMuteLocalVideo(apiStatus.engineId(), source.value(), mute);
    }

    public void muteLocalVideo(boolean mute) {
        if(apiStatus.isDestroyed()) return;
        nativeMuteAllLocalVideo(apiStatus.engineId(), mute);
    }


    /**
     * tid is passed as native's feedId; the same mapping applies to muteRemoteVideo.
     */
    public void muteRemoteAudio(String tid, boolean mute) {
        if(apiStatus.isDestroyed()) return;
        nativeMuteRemoteAudio(apiStatus.engineId(), tid, mute);
    }


    public void muteRemoteVideo(String tid, boolean mute) {
        if(apiStatus.isDestroyed()) return;
        nativeMuteRemoteVideo(apiStatus.engineId(), tid, mute);
    }

    /**
     * Any value other than exactly "0", including a missing key, enables the check. markDestroy
     * calls this inside its retry loop, so each attempt reads the current config.
     */
    public static boolean  enableStopCheckAfterCreated(){
        String flag = RTCCSUtils.alipayConfigForKey("mrtc_check_stop");
        return (flag != null && "0".equals(flag)) ? false : true;
    }


    /**
     * Keeps the destroyed flag and the engine id in a single State behind an AtomicReference. Each
     * change builds a new State, so readers always see a matching pair and writers replace it as a
     * whole.
     */
    public static class ApiStatus {
        private AtomicReference<State> state;
        public ApiStatus(){
            // Starts as not destroyed with id -1. The -1 id means no native engine yet, and
            // isDestroyed() treats it like destroyed.
            state = new AtomicReference<>(new State(false,-1));
        }
        public static class State {
            boolean destroyed;
            long engineId;
            public State(boolean destroyed,long engineId){
                this.destroyed = destroyed;
                this.engineId = engineId;
            }
        }
        public long engineId(){
            return state.get().engineId;
        }
        public boolean isDestroyed(){
            return isDestroyed(false);
        }
        /**
         * Returns whether the caller must start native teardown. With the stop check on, an
         * already destroyed state returns false; otherwise the flag is set and the id kept, e.g.
         * (false,42) becomes (true,42) and returns true, and (false,-1) becomes (true,-1) and
         * returns false. With the check off, id -1 returns false with no change, and (false,42)
         * becomes (true,-1) and returns false.
         */
        public boolean markDestroy(){
            State current,change;
            boolean needDestroy;
            do{
                current = state.get();
                needDestroy = false;
                if(current.destroyed) return false;
                if(enableStopCheckAfterCreated()){
                    if(current.engineId != -1){
                        needDestroy = true;
                    }
                    change = new State(true, current.engineId);
                }else{
                    if(current.engineId == -1) return false;
                    change = new State(true, -1);
                }
            }while(!state.compareAndSet(current,change));
            return needDestroy;
        }
        /**
         * checkEngineOnly=true reads only the flag, which initEngine needs while the id is still
         * -1; false also treats a missing id as destroyed.
         */
        public boolean isDestroyed(boolean checkEngineOnly) {
            State current = state.get();
            if(checkEngineOnly){
                return current.destroyed;
            }
            return current.destroyed || current.engineId == -1;
        }
        /**
         * Replaces only the id, keeping the destroyed flag of whichever State is current when the
         * update applies, and returns that flag.
         */
        public boolean markEngine(long engineId){
            // getAndUpdate may rerun the lambda if another thread swaps State in between, so the
            // flag is read from s inside it rather than captured earlier.
            return state.getAndUpdate((s)->new State(s.destroyed, engineId)).destroyed;
        }
    }
    private static final String TAG = "[Crossplatform] RTCCSNativeAPI";

    /**
     * Static, so reports are shared by all instances and outlive any one of them, keyed by the id
     * given to createRealTimeStatisticReport.
     */
    private static Map<String, RealTimeStatisticReport> realStatReportMap = new HashMap<>();

    public RTCCSNativeAPI(RTCCSEngine engine) {
        super(engine);
    }

    /**
     * Unpacks the frame into its buffer and primitive fields for a static native call. getUserData
     * goes to native's rumInfo and invokeLocalTime to inkovetime. srcVideoFrame and videoSource
     * must be non-null while live.
     */
    public void onCSFrameCaptured(RTCCSEngineDefine.RTCCSVideoSource videoSource, VideoFrame srcVideoFrame) {
        if(apiStatus.isDestroyed()) {
            printLog("onCSFrameCaptured");
            return;
        }
        nativeOnFrameCaptured(apiStatus.engineId(), videoSource.value(), srcVideoFrame.getRotation(),
                srcVideoFrame.getTimestampNs(), srcVideoFrame.getBuffer(), srcVideoFrame.getUserData(),
                srcVideoFrame.startServerTime, srcVideoFrame.startLocalTime, srcVideoFrame.invokeLocalTime,srcVideoFrame.handleThreadLocalTime,srcVideoFrame.metaData);
    }


    /**
     * cb goes to native unwrapped.
     */
    public void preloadTicket(RTCCSEngineDefine.QuickPreloadCallback cb){
        if(apiStatus.isDestroyed()) {
            printLog("preloadTicket engine destoryed");
            return;
        }
        nativePreloadTicket(apiStatus.engineId(), cb);
    }

    public void publish(RTCCSEngineDefine.RTCCSRoomPublishOptions options, RTCCSEngineDefine.PublishCallback cb) {
        if (apiStatus.isDestroyed()) return;
        nativePublish(apiStatus.engineId(), options, new RTCCSNativeAPI$2(this, cb));
    }

    public void reply(RTCCSEngineDefine.RTCCSReplyParams params, RTCCSEngineDefine.ReplyCallback cb) {
        if (apiStatus.isDestroyed()) return;
        nativeReply(apiStatus.engineId(), params, new RTCCSNativeAPI$8(this, cb));
    }


    /**
     * Skipped entirely when not live or when config disables reporting. Each key and value is
     * stringified with "" + x, so a null becomes "null". "newEngine" is put first, so a caller key
     * "newEngine" overwrites it. Example: {7: true} becomes {"newEngine":"1", "7":"true"}.
     */
    public void reportEvent(int eventId, Map eventParams) {
        if(apiStatus.isDestroyed()) return;
        if (disableReportEvent()){
            printLog("disableReportEvent");
            return;
        }
        Map params = new HashMap();
        params.put("newEngine", "1");
        if (eventParams != null) {
            for (Object key : eventParams.keySet()) {
                params.put("" + key, "" + eventParams.get(key));
            }
        }

        nativeReportEvent(apiStatus.engineId(), eventId, params);
    }

    /**
     * Sends only the engine id; the overload below also passes volume, length and timing fields
     * from params.
     */
    public void sendCustomAudioData() {
        if(apiStatus.isDestroyed()) {
            printLog("sendCustomAudioData");
            return;
        }
        nativeSendCustomAudioData(apiStatus.engineId());
    }

    /**
     * A null params is logged and dropped like the destroyed case.
     */
    public void sendCustomAudioData(CustomAudioSendParams params) {
        if(apiStatus.isDestroyed() || params == null) {
            printLog("sendCustomAudioData params");
            return;
        }
        nativeActiveSendCustomAudioData(apiStatus.engineId(), params.volume, params.length, params.systemTime, params.capSystemTime, params.framePosition);
    }


    /**
     * false means either not live or a native false; the caller cannot tell which.
     */
    public boolean sendDatachannelMessage(byte[] message, boolean reliable, int messageProcessType) {
        if(apiStatus.isDestroyed()) return false;
        return nativeSendDatachannelMessage(apiStatus.engineId(), message, reliable, messageProcessType);
    }


    public void sendDatachannelMessageWithCallback(byte[] data, boolean reliable, RTCCSEngineDefine.DataChannelMessageSendCallback cb) {
        if(apiStatus.isDestroyed()) return;
        nativeSendDatachannelMessageWithCallback(apiStatus.engineId(), data, reliable, new RTCCSNativeAPI$10(this, cb));
    }


    public void sendIMMessage(String[] targetTids, RTCCSEngineDefine.RTCCSIMMessage message,RTCCSEngineDefine.IMMessageSendCallback cb) {
        if(apiStatus.isDestroyed()) return;
        nativeSendIMMessage(apiStatus.engineId(), targetTids, message, new RTCCSNativeAPI$11(this, cb));
    }

    /**
     * The result map goes to native as is, and cb is wrapped like the other async callbacks.
     */
    public void sendRemoteCommand(String tid, Map<String, String> result, RTCCSEngineDefine.CommonCompleteCallback cb) {
        if(apiStatus.isDestroyed()) {
            printLog("pauseEncode destroyed");
            return;
        }
        nativeSendRemoteCommand(apiStatus.engineId(), tid, result, new RTCCSNativeAPI$13(this, cb));
    }



    public void sendTimePing(String pingId, String peerName, RTCCSEngineDefine.TimeDelayPingCallback cb) {
        if(apiStatus.isDestroyed()) return;
        nativeSendTimePing(apiStatus.engineId(), pingId, peerName, new RTCCSNativeAPI$12(this, cb));
    }

    /**
     * flag reaches native as its parameter named disable.
     */
    public void setLocalAudioPlayout(boolean flag) {
        if(apiStatus.isDestroyed()) {
            printLog("setLocalAudioPlayout engine destoryed");
            return;
        }
        nativeSetLocalAudioPlayout(apiStatus.engineId(), flag);
    }

    public void setMockConfig(String mockConfig) {
        if(apiStatus.isDestroyed()) return;
        nativeSetMockConfig(apiStatus.engineId(), mockConfig);
    }

    public void setNetworkType(int networkType) {
        if(apiStatus.isDestroyed()) return;
        nativeSetNetworkType(apiStatus.engineId(), networkType);
    }


    /**
     * A null remoteStreamIdKey is sent as the empty string, so native always receives a non-null
     * key.
     */
    public void setPlayoutVolume(int volume,String remoteStreamIdKey) {
        if(apiStatus.isDestroyed()) {
            printLog("setPlayoutVolume failed");
            return;
        }
        String tempKey = "";
        if (remoteStreamIdKey != null) {
            tempKey = remoteStreamIdKey;
        }
        nativeSetPlayoutVolume(apiStatus.engineId(), volume, tempKey);
    }
    public void setPublishVideoDegradationPreference(String feedId, int expectedPublishDegradation, int publishDegradation) {
        if(apiStatus.isDestroyed()) {
            printLog("setPublishVideoDegradationPreference failed");
            return;
        }
        nativeSetPublishVideoDegradationPreference(apiStatus.engineId(), feedId, expectedPublishDegradation, publishDegradation);
    }

    /**
     * fps goes to native unchanged, with no range check here.
     */
    public void setVideoFps(int fps, RTCCSEngineDefine.RTCCSVideoSource videoSource) {
        if(apiStatus.isDestroyed()) return;
        nativeSetVideoFps(apiStatus.engineId(), fps, videoSource.value());
    }


    public void setVideoProfile(RTCCSEngineDefine.RTCCSVideoProfile videoProfile) {
        if(apiStatus.isDestroyed()) return;
        nativeSetVideoProfile(apiStatus.engineId(), videoProfile);
    }

    /**
     * The one-argument overload calls a native method with no source; this one adds the source's
     * int value.
     */
    public void setVideoProfile(RTCCSEngineDefine.RTCCSVideoProfile videoProfile, RTCCSEngineDefine.RTCCSVideoSource videoSource) {
        if(apiStatus.isDestroyed()) return;
        nativeSetVideoProfileWithSource(apiStatus.engineId(), videoProfile, videoSource.value());
    }

    public void setupNetManage(RTCCSEngineDefine.RTCCSNetEnv netEnv,String bizType,String remoteHost) {
        if(apiStatus.isDestroyed()) return;
        nativeSetupNetManage(apiStatus.engineId(), netEnv, bizType, remoteHost);
    }

    /**
     * Declared public and takes an engine id directly, so a direct call skips the destroyed guard
     * that startMediaService applies.
     */
    public native void nativeStartMediaService(long engineId,Map<String, String> options,RTCCSEngineDefine.RTCCSRoomPublishOptions publishOptions,RTCCSEngineDefine.RTCCSRoomSubscribeOptions subscribeOptions,RTCCSEngineDefine.RTCCSAudioPlayOption playOption,RTCCSEngineDefine.StartMediaServiceCallback callback);

    /**
     * callback goes to native unwrapped, so it is not called when the guard drops the request.
     */
    public void startMediaService(Map<String, String> options,
                                  RTCCSEngineDefine.RTCCSRoomPublishOptions publishOptions,
                                  RTCCSEngineDefine.RTCCSRoomSubscribeOptions subscribeOptions,
                                  RTCCSEngineDefine.RTCCSAudioPlayOption playOption,
                                  RTCCSEngineDefine.StartMediaServiceCallback callback) {
        if(apiStatus.isDestroyed()) {
            printLog("startMediaService engine destoryed");
            return;
        }
        nativeStartMediaService(apiStatus.engineId(), options, publishOptions, subscribeOptions, playOption, callback);
    }

    public void startOfflineDecodeTest(String codec, boolean isHWDecode, String fileId, String path) {
        if(apiStatus.isDestroyed()) {
            printLog("startOfflineDecodeTest");
            return;
        }
        nativeStartOfflineDecodeTest(apiStatus.engineId(), codec, isHWDecode, fileId, path);
    }


    /**
     * role and priority pass through unchanged, and cb is wrapped like the other async callbacks.
     */
    public void startRoleConnect(String role,int priority,RTCCSEngineDefine.CommonCompleteCallback cb) {
        if(apiStatus.isDestroyed()) {
            printLog("startRoleConnect destroyed");
            return;
        }
        nativeStartRoleConnect(apiStatus.engineId(), role, priority, new RTCCSNativeAPI$14(this, cb));
    }

    // 关闭离线解码测试
    public void stopOfflineDecodeTest() {
        if(apiStatus.isDestroyed()) {
            printLog("startOfflineDecodeTest");
            return;
        }
        nativeStopOfflineDecodeTest(apiStatus.engineId());
    }

    /**
     * Has no apiStatus check, so the handle is forwarded in any engine state, but only while
     * mrtc_check_stop is not "0"; otherwise the method does nothing.
     */
    public void stopPluginAddr(long handle) {
        if(enableStopCheckAfterCreated()) {
            printLog("nativeStopPlugin");
            nativeStopPlugin(handle);
        }
    }

    public void stopRoleConnect(String tid,RTCCSEngineDefine.CommonCompleteCallback cb) {
        if(apiStatus.isDestroyed()) {
            printLog("stopRoleConnect destroyed");
            return;
        }
        nativeStopRoleConnect(apiStatus.engineId(), tid, new RTCCSNativeAPI$15(this, cb));
    }


    /**
     * Static, so it can be called without an instance or an initialised engine.
     */
    public static native String nativeGenerateTid(String tid);


    public void subscribe(String tid, RTCCSEngineDefine.RTCCSRoomSubscribeOptions options, RTCCSEngineDefine.SubscribeCallback cb) {
        if(apiStatus.isDestroyed()) return;
        nativeSubscribe(apiStatus.engineId(), tid, options, new RTCCSNativeAPI$4(this, cb));
    }

    public void switchTrackFeeds(ArrayList<RTCCSEngineDefine.RTCCSSwitchTrackFeedPair> pairs, RTCCSEngineDefine.SwitchTrackFeedsCallback cb) {
        if(apiStatus.isDestroyed()) return;
        nativeSwitchTrackFeeds(apiStatus.engineId(), pairs, new RTCCSNativeAPI$6(this, cb));
    }

    public void switchVideoSource(SwitchVideoSourceOptions cfg) {
        if(apiStatus.isDestroyed()) {
            printLog("switchVideoSource engine destoryed");
            return ;
        }

        RTCCSEngineDefine.RTCCSSwitchSourceOptions options = new RTCCSEngineDefine.RTCCSSwitchSourceOptions();
        // Camera, screen, custom and none are sent as their RTCCSVideoSource value (the sources
        // RTCCSNativeAPI$16 maps), anything else as 99. cfg must be non-null.
        PublishVideoSource source = cfg.videoSource;
        if (source == PublishVideoSource.VIDEO_SOURCE_CAMERA || source == PublishVideoSource.VIDEO_SOURCE_SCREEN
                || source == PublishVideoSource.VIDEO_SOURCE_CUSTOM || source == PublishVideoSource.VIDEO_SOURCE_NULL) {
            options.videoSource = RTCCSUtils.convertToCSVideoSource(source).value();
        } else {
            options.videoSource = 99;
        }
        printLog("switchVideoSource options: " + options.videoSource);
        nativeSwitchVideoSource(apiStatus.engineId(), options);
    }

    /**
     * Every log line in this class goes through the engine's printLog under TAG.
     */
    final void printLog(String log) {
        csEngine.printLog(TAG, log);
    }

    public static native long nativeGetRTCInstanceManager();

    //----------Native functions----------------------
    private static native long nativeInitEngine(RTCCSEngineDefine.RTCCSEngineOptions engineOptions,
                                                RTCCSEngineDefine.RTCCSNetEnv env,
                                                long peerConnectionFactoryJni,
                                                VideoEncoderFactory encoderFactory,
                                                VideoDecoderFactory decoderFactory,
                                                PeerConnectionFactory.AudioDataObserver dataObserver,
                                                RTCCSEngineDefine.RTCCSCloudRenderOptions overseaCfg,
                                                HashMap<String, String> config,
                                                long nativeRTCCloudRenderInstance,
                                                RTCCSEngineDefine.RTCCloudRenderVqcInitPreferenceJni initPreference,
                                                RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback callback);
    /**
     * Called only from the forceDestroy thread, after nativeLeaveRoom.
     */
    private native void nativeDestroy(long engineId);
    private native void nativeEnterRoom(long engineId,
                                        RTCCSEngineDefine.RTCCSRoomEnterOptions options,
                                        RTCCSEngineDefine.RTCCSNetEnv netEnv,
                                        RTCCSEngineDefine.EnterRoomCallback cb);
    /**
     * Used by leaveRoom with the caller's callback and by forceDestroy with an RTCCSNativeAPI$9
     * instance.
     */
    private native void nativeLeaveRoom(long engineId, RTCCSEngineDefine.LeaveRoomCallback cb);
    private native void nativePreloadTicket(long engineId, RTCCSEngineDefine.QuickPreloadCallback cb);
    private native void nativePublish(long engineId, RTCCSEngineDefine.RTCCSRoomPublishOptions options, RTCCSEngineDefine.PublishCallback cb);
    private native void nativeCancelPublish(long engineId,
                                            int videoSource,
                                            String feedId,
                                            boolean destoryLocalRenderView,
                                            RTCCSEngineDefine.CancelPublishCallback cb);
    private native void nativeInvite(long engineId, RTCCSEngineDefine.RTCCSInviteParams params, RTCCSEngineDefine.InviteCallback cb);
    private native void nativeReply(long engineId, RTCCSEngineDefine.RTCCSReplyParams params, RTCCSEngineDefine.ReplyCallback cb);
    private native RTCCSEngineDefine.RTCCSViewInterface nativeGetRenderViewForFeed(long engineId, int videoSource, String feedId);
    private native void nativeSubscribe(long engineId, String feedId, RTCCSEngineDefine.RTCCSRoomSubscribeOptions options, RTCCSEngineDefine.SubscribeCallback cb);
    private native void nativeCancelSubscribe(long engineId, String feedId,RTCCSEngineDefine.CancelSubscribeCallback cb);
    private native void nativeUpdateRemoteVideoStatStutters(long engineId, String streamId, long currentTimestamp, long endTimestamp, long playloadTimestamp, boolean isInvisible);
    private native void nativeMuteAllLocalVideo(long engineId, boolean bMute);
    private native void nativeMuteAllRemoteVideos(long engineId, boolean bMute);
    private native void nativeMuteRemoteVideo(long engineId, String feedId, boolean bMute);
    private native void nativeMuteAllRemoteAudios(long engineId, boolean bMute);
    private native void nativeMuteRemoteAudio(long engineId, String feedId, boolean bMute);
    private native void nativeMuteLocalVideo(long engineId, int videoSource, boolean bMute);
    private native void nativeMuteLocalAudio(long engineId, boolean bMute);
    private native ArrayList<RTCCSEngineDefine.RTCCSFeed> nativeGetAllPublishFeeds(long engineId);
    private native ArrayList<RTCCSEngineDefine.RTCCSParticipantInfo> nativeGetAllRemoteUsers(long engineId);
    private native ArrayList<RTCCSEngineDefine.RTCCSFeed> nativeGetAllSubscribeFeeds(long engineId);
    private native RTCCSEngineDefine.RTCCSFeed nativeGetLocalFeed(long engineId, int videoSource, String tid, boolean hasAudio);
    private native int nativeGetConfigRemoteVideoStatutterDuration(long engineId);
    private native long nativeGetFirstFrameDecodeStart(long engineId);
    private native void nativeSendIMMessage(long engineId,
                                            String[] tids,
                                            RTCCSEngineDefine.RTCCSIMMessage chatMessage,
                                            RTCCSEngineDefine.IMMessageSendCallback cb);

    private native boolean nativeSendDatachannelMessage(long engineId, byte[] data, boolean reliable, int messageProcess);
    private native void nativeSendDatachannelMessageWithCallback(long engineId, byte[] data, boolean reliable, RTCCSEngineDefine.DataChannelMessageSendCallback cb);
    private native void nativeReportEvent(long engineId, int eventId, Map params);

    private native void nativeSendRemoteCommand(long engineId,
                                                String feedId,
                                                Map<String, String> result,
                                                RTCCSEngineDefine.CommonCompleteCallback cb);
    private native void nativeStartRoleConnect(long engineId,
                                               String feedId,
                                               int priority,
                                               RTCCSEngineDefine.CommonCompleteCallback cb);
    private native void nativeStopRoleConnect(long engineId,
                                              String feedId,
                                              RTCCSEngineDefine.CommonCompleteCallback cb);
    private native void nativeSendTimePing(long engineId,
                                           String feedId,
                                           String remoteServerHost,
                                           RTCCSEngineDefine.TimeDelayPingCallback cb);
    private static native void nativeOnFrameCaptured(long engineId,
                                              int videoSource,
                                              int rotation,
                                              long timestampNs,
                                              VideoFrame.Buffer videoFrameBuffer,
                                              String rumInfo,
                                              long lastServerTime,
                                              long lastLocalTime,
                                              long inkovetime,
                                              long handleThreadLocalTime,
                                              MetaData metaData);


    private native void nativeCreateCapturerAndRenderView(long engineId,
                                                        String vCaptureId,
                                                        int videoSource,
                                                        int audioSource,
                                                        boolean dataEnable,
                                                        boolean createLocalRenderView);
    private native void nativeDestroyCapturerAndRenderView(long engineId, int videoSource);
    private native void nativeSetMockConfig(long engineId, String mockConfig);
    private native void nativeSetLocalAudioPlayout(long engineId, boolean disable);
    private native void nativeSetNetworkType(long engineId, int networkType);
    private native void nativeSwitchVideoSource(long engineId, RTCCSEngineDefine.RTCCSSwitchSourceOptions options);
    /**
     * Public and static, so a direct call skips the destroyed guard and the empty-key default of
     * setPlayoutVolume.
     */
    public static native void nativeSetPlayoutVolume(long engineId, int volume, String remoteStreamIdKey);
    private native void nativeSetVideoFps(long engineId, int fps, int videoSource);
    private native void nativeSetVideoProfile(long engineId, RTCCSEngineDefine.RTCCSVideoProfile videoProfile);
    private native void nativeSetVideoProfileWithSource(long engineId, RTCCSEngineDefine.RTCCSVideoProfile videoProfile, int source);
    private native void nativeSetupNetManage(long engineId, RTCCSEngineDefine.RTCCSNetEnv netEnv, String bizType, String remoteHost);
    private native void nativeStartOfflineDecodeTest(long engineId, String codec, boolean isHWDecode, String fileId, String path);
    private native void nativeStopOfflineDecodeTest(long engineId);
    private native void nativeStopPlugin(long engineId);
    private native void nativeSwitchTrackFeeds(long engineId,
                                               ArrayList<RTCCSEngineDefine.RTCCSSwitchTrackFeedPair> pairs,
                                               RTCCSEngineDefine.SwitchTrackFeedsCallback cb);
    private native void nativeSendCustomAudioData(long engineId);

    private native void nativeActiveSendCustomAudioData(long engineId, int volume, int length, long systemTime, long capSystemTime, long framePosition);

    /**
     * Public and static like its setter below, so both can be called without the guards of their
     * wrappers.
     */
    public static native int nativeGetPublishVideoDegradationPreference(long engineId,
                                                                  String feedId,
                                                                  int publishDegradation);
    public static native void nativeSetPublishVideoDegradationPreference(long engineId,
                                                                   String feedId,
                                                                   int expectedPublishDegradation,
                                                                   int publishDegradation);
    private native void nativeInsertPlayoutAudio(long engineId, long ssn, byte[] data, int length, int sampleRate, int channels, int byteResolution, int volume, int audioEnd, String timeExtra);
    private static native void nativeInterruptSpeaking(long engineId, String ssn);
    /**
     * Returns metadata only; getAudioPlayData fills pcmData from the Java buffer afterwards.
     */
    public static native AudioPlayData nativeGetAudioPlayoutData(long engineId, long ssn, long playPosition);
    private native void nativeInitCloudRenderVqcPreference(long engineId,
                                                           RTCCSEngineDefine.RTCCloudRenderVqcInitPreferenceJni initPreference,
                                                           RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback callback);

    private native void nativeCreateCustomAudioCapture(long engineId, final ByteBuffer buffer, int sampleRate, int channels);

}
