/*
 * Defines the contract between the Java engine layer and native code. It holds completion
 * callbacks that share a result code and message, the EngineCallback sink carried inside
 * RTCCSEngineOptions, int-backed enums whose value() is the number that crosses over, and beans
 * with public, unvalidated fields that one side fills and the other reads. The parseInt lookups
 * turn a native int back into a constant and fall back to a "none" or "unavailable" constant
 * instead of throwing. Because of that fallback, an unexpected number from native always yields a
 * usable value, but it cannot be told apart from that fallback constant.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.graphics.Bitmap;

import com.alipay.mobile.artvc.constants.ErrorCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

import org.elsavia.DataChannel;

/**
 * Definitions shared by the cross-platform engine and its native side: the callbacks handed to
 * RTCCSNativeAPI, the engine-wide EngineCallback, the option and info beans that native code
 * fills or reads field by field, and the int-valued enums passed across as plain ints.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSEngineDefine {

    // ---------------------------------------------------------------- callbacks

    public interface CommonCompleteCallback {
        /**
         * Reports only a result code and its text, with no result object. Several other callbacks
         * below reuse exactly this shape under their own names.
         */
        void onComplete(int code, String msg);
    }

    public interface EnterRoomCallback {
        /**
         * Adds the entered room's details to the usual code and message, so callers check code
         * before trusting roomInfo.
         */
        void onEnterRoomComplete(int code, String msg, RTCCSRoomInfo roomInfo);
    }

    public interface LeaveRoomCallback {
        void onComplete(int code, String msg);
    }

    public interface PublishCallback {
        /**
         * The published feed comes back with the result. Its videoSource and audioSource are plain
         * ints that the RTCCSVideoSource and RTCCSAudioSource parseInt methods read back.
         */
        void onPublishComplete(int code, String msg, RTCCSFeed feed);
    }

    public interface CancelPublishCallback {
        void onComplete(int code, String msg);
    }

    public interface SubscribeCallback {
        void onSubscribeComplete(int code, String msg, RTCCSFeed feed);
    }

    public interface CancelSubscribeCallback {
        void onComplete(int code, String msg);
    }

    public interface InviteCallback {
        void onComplete(int code, String msg);

        /**
         * Can fire after onComplete, which only reports the invite request. inviteId ties a reply
         * to its invite, replyUid names who answered, and replyCode carries the answer.
         */
        void onReceiveReply(String inviteId, String replyUid, int replyCode);
    }

    public interface ReplyCallback {
        void onComplete(int code, String msg);
    }

    public interface IMMessageSendCallback {
        void onComplete(int code, String msg);
    }

    public interface DataChannelMessageSendCallback {
        void onComplete(int code, String msg);
    }

    public interface TimeDelayPingCallback {
        /**
         * delayMs comes alongside the usual code and message, so a failed ping still delivers some
         * delayMs value that callers should ignore.
         */
        void onComplete(int code, String msg, int delayMs);
    }

    public interface SwitchTrackFeedsCallback {
        void onComplete(int code, String msg);
    }

    public interface StartMediaServiceCallback {
        /**
         * Unlike every other completion here, it gets no code or message, only a raw ArrayList
         * whose elements callers must cast.
         */
        void onComplete(ArrayList list);
    }

    public interface QuickPreloadCallback {
        void onComplete(int code, String msg);
    }

    public interface InitCloudRenderVqcPreferenceCallback {
        void onComplete(int code, String msg);
    }

    public interface SnapshotCallback {
        /**
         * RTCCSViewManager.snapshot calls this with code -1 and a null bitmap when the feed has no
         * render view, so implementations must accept a null bitmap.
         */
        void onSnapShotComplete(int code, String msg, Bitmap bitmap);
    }

    public interface RTCSignalNetCallback {
        /**
         * The status is already mapped. An unknown native number arrives as Unavailable through
         * RTCCSNetConnectStatus.parseInt.
         */
        void onConnectStatusChangedTo(RTCCSNetConnectStatus status);

        void onReceiveMessage(String message);
    }

    /**
     * A render view that native code asked for through EngineCallback.onRenderViewCreate and
     * hands back from nativeGetRenderViewForFeed.
     */
    public interface RTCCSViewInterface {
        /**
         * In RTCCSViewManager.RTCCSRenderView, only the first call has any effect; later calls
         * return at once.
         */
        void release();
    }

    /** Engine-wide events from native threads; RTCCSEngine$1 implements it. */
    public interface EngineCallback {
        /**
         * role and tidIndex say which side and which session index the error hit, in the same
         * terms that RTCCSEngineOptions.tid uses.
         */
        void event_onInterruptError(int errorCode, String errorDesc, String role, int tidIndex);

        void event_onAutoSubscribeComplete(int errorCode, String errorDesc, RTCCSFeed feed);

        void event_onAutoPublishComplete(int errorCode, String errorDesc, RTCCSFeed feed);

        void event_onAutoSwitchTracksComplete(int errorCode, String errorDesc, ArrayList<RTCCSFeed> feedList);

        void event_onCloudRenderStartComplete(int errorCode, String errorDesc, RTCCSRoomInfo roomInfo);

        void event_onDowngradeStatusChanged(boolean toDowngrade);

        void event_onParticipantsEntered(ArrayList<RTCCSParticipantInfo> participantInfoList);

        void event_onParticipantExit(String leftUserId, int reason);

        void event_onLocalFeedCancelSubscribe(String sourceClientId, RTCCSFeed feed);

        void event_onLocalFeedGenerated(RTCCSFeed feed);

        void event_onLocalStatEventGenerated(RTCCSClientEventContext eventInfo);

        void event_onNewLocalFeedSubscribe(String sourceClientId, RTCCSFeed feed);

        void event_onNewRemoteFeedPublish(RTCCSFeed feed);

        void event_onNotifyEvent(int notifyCode, String notifyDesc, boolean notifyEnable);

        void event_onPeerClientConnStatusChanged(String feedId, int status, ArrayList<RTCCSFeed> publishFeed,
                                                 ArrayList<RTCCSFeed> subscribeFeed, boolean hasScreenShare, String role);

        void event_onRealTimeStatGenerate(RealTimeStatisticReport report, RTCCSFeed feed);

        void event_onRemoteFeedCancelPublish(RTCCSFeed feed);

        void event_onRemoteEventReceived(int eventType, String eventDesc, String eventExtraJson);

        void event_onSignalNetworkUnavailable();

        /**
         * Unlike the event_ methods this is a query. Native code waits for the returned string, so
         * an implementation should answer without blocking.
         */
        String onUserConfigGet(String key);

        /**
         * The payload arrives as an org.elsavia DataChannel.Buffer, and label tells which data
         * channel it came from.
         */
        void event_onDataChannelMessageReceived(DataChannel.Buffer buffer, String label);

        void event_onDataChannelState(String label, int state, boolean ready, String errorMsg);

        /**
         * RTCCSViewManager.createRenderView answers this and returns null when the feed is null or
         * the manager is destroyed, so native code must cope with having no view.
         */
        RTCCSViewInterface onRenderViewCreate(RTCCSFeed feed);

        void event_onImMessageReceived(RTCCSIMMessage msg);

        void event_onAutoQuitRoom(int errorCode);

        void event_onAudioPlayStateChanged(AudioPlayInfo audioPlayInfo);
    }

    // ---------------------------------------------------------------- enums

    public enum RTCCSVideoSource {
        // The value is picked: camera 0, screen 1, custom 2, none 3.
        RTCCSVideoSourceCamera(0),
        RTCCSVideoSourceScreen(1),
        RTCCSVideoSourceCustom(2),
        RTCCSVideoSourceNone(3);

        private final int value;

        RTCCSVideoSource(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /** Unknown values read as RTCCSVideoSourceNone. */
        public static RTCCSVideoSource parseInt(int value) {
            // values() builds a fresh array on every call, which costs little with four constants.
            // Example: parseInt(1) returns RTCCSVideoSourceScreen, while parseInt(7) finds no
            // match and returns RTCCSVideoSourceNone.
            for (RTCCSVideoSource source : values()) {
                if (source.value == value) {
                    return source;
                }
            }
            return RTCCSVideoSourceNone;
        }

        /**
         * RTCCSVideoSourceNone falls into the default branch, so None and any unknown number read
         * back by parseInt both become VIDEO_SOURCE_NULL.
         */
        public PublishVideoSource convert() {
            switch (this) {
                case RTCCSVideoSourceCamera:
                    return PublishVideoSource.VIDEO_SOURCE_CAMERA;
                case RTCCSVideoSourceScreen:
                    return PublishVideoSource.VIDEO_SOURCE_SCREEN;
                case RTCCSVideoSourceCustom:
                    return PublishVideoSource.VIDEO_SOURCE_CUSTOM;
                default:
                    return PublishVideoSource.VIDEO_SOURCE_NULL;
            }
        }
    }

    public enum RTCCSAudioSource {
        RTCCSAudioSourceDefault(0),
        RTCCSAudioSourceCustom(1),
        RTCCSAudioSourceNone(2);

        private final int value;

        RTCCSAudioSource(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /** Unknown values read as RTCCSAudioSourceNone. */
        public static RTCCSAudioSource parseInt(int value) {
            // Example: parseInt(1) gives Custom, and both parseInt(2) and parseInt(-1) give None,
            // so None and an unknown number look the same afterwards.
            for (RTCCSAudioSource source : values()) {
                if (source.value == value) {
                    return source;
                }
            }
            return RTCCSAudioSourceNone;
        }
    }

    /** Same numbers as EnvSwitcher's env (see RTCCSUtils.getDefaultServerType). */
    public enum RTCCSServerEnv {
        /**
         * Has no parseInt, so these values only travel from Java to native, for instance as the
         * int env of RTCCSNetEnv.
         */
        RTCCSServerEnv_Online(0),
        RTCCSServerEnv_PreOnline(1),
        RTCCSServerEnv_Dev(2),
        RTCCSServerEnv_Test(3),
        RTCCSServerEnv_Sandbox(4);

        private final int value;

        RTCCSServerEnv(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /** Same numbers as CreateRoomParams.TYPE_RTC and AlipayRtcOptions.Mode.AI. */
    public enum RTCCSEngineType {
        /**
         * The numbers are not contiguous (2 and 5), so ordinal() must never stand in for value().
         */
        RTCCSEngineType_RTC(2),
        RTCCSEngineType_AI(5);

        private final int value;

        RTCCSEngineType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /** Any type other than AI enters as an RTC room. */
        public static RTCCSEngineType toEngineType(int type) {
            // Example: toEngineType(5) gives AI, and toEngineType(2), 0 or 9 all give RTC.
            return type == RTCCSEngineType_AI.value ? RTCCSEngineType_AI : RTCCSEngineType_RTC;
        }
    }

    /** Peer connection states as native reports them (WebRTC PeerConnectionState numbering). */
    public enum RTCCSPeerConnectionStatus {
        /**
         * Only three states are named. Native numbers 0, 1 and 3 have no constant here, and there
         * is no parseInt to map them.
         */
        Connected(2),
        Failed(4),
        Closed(5);

        private final int value;

        RTCCSPeerConnectionStatus(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public enum RTCCSErrorCode {
        // Picked: a native-only code outside the bands of constants.ErrorCode.
        RTCCSErrorCodeFeedHasNotBeenPublishedOrSubsrcibed(-3001),
        // Reaches the app through onError, so it reuses ErrorCode.ERROR_NETWORK.
        RTCCSErrorCodeSignalNetworkUnavailable(ErrorCode.ERROR_NETWORK);

        private final int value;

        RTCCSErrorCode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /** Signal channel states; the numbers are the ones the websocket and gRPC channels report. */
    public enum RTCCSNetConnectStatus {
        Connecting(0),
        Connected(1),
        Disconnected(2),
        Failed(3),
        Unavailable(4);

        /**
         * Unlike the other enums here, the number is a public field that is read directly, with no
         * value() accessor.
         */
        public final int value;

        RTCCSNetConnectStatus(int value) {
            this.value = value;
        }

        /** Unknown values read as Unavailable. */
        public static RTCCSNetConnectStatus parseInt(int value) {
            // Example: parseInt(1) gives Connected, while parseInt(9) gives Unavailable, the same
            // as parseInt(4).
            for (RTCCSNetConnectStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return Unavailable;
        }
    }

    public enum RTCCSSignalNetChannel {
        /**
         * Value 0 is the default that RTCCSNetConfig.netChannel starts with.
         */
        RTCCSSignalNetChannelDefault(0),
        RTCCSSignalNetChannelStreamingGrpc(1);

        private final int value;

        RTCCSSignalNetChannel(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public enum RTCCSVqcVideoResolution {
        /**
         * Value 0 means no resolution is chosen. Only these five values are meaningful in
         * RTCCloudRenderVqcInitPreferenceJni's int fields.
         */
        kUnknownResolution(0),
        k360p(1),
        k540p(2),
        k720p(3),
        k1080p(4);

        private final int value;

        RTCCSVqcVideoResolution(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public enum RTCCSEncodeType {
        /**
         * Carries no explicit number, unlike the other enums in this file.
         */
        H264,
        H265
    }

    // ---------------------------------------------------------------- beans

    public static class RTCCSEngineOptions {
        /** Java-side id from RTCCSUtils.generateEngineId; the SPI providers look the engine up by it. */
        public long engineId;
        /**
         * Held as an int rather than as RTCCSEngineType. RTCCSEngineType.toEngineType turns it
         * back and reads anything but 5 as RTC.
         */
        public int engineType;
        public String bizName;
        public String subBiz;
        public String tid;
        public boolean disableRecordingOnStart;
        /** The event sink native calls back into. */
        public EngineCallback engineCallback;
    }

    public static class RTCCSNetEnv {
        public String serverUrl;
        /**
         * A plain int. RTCCSServerEnv.value() supplies the numbers 0 to 4.
         */
        public int env;
        public boolean isOverQuic;
        public int connectTimeout;
    }

    /** Copied by RTCCSEngine.startCloudRender from crossplatform.api.CloudRenderOptions. */
    public static class RTCCSCloudRenderOptions {
        public String tid;
        public String uid;
        public String pullAddress;
        public String pushAddress;
        public long pluginAddrId;
        public boolean enableAudio;
        public boolean enableStereo;
    }

    public static class RTCCSRoomEnterOptions {
        public String roomId;
        public String rtoken;
        public String signature;
        /**
         * Same encoding as RTCCSEngineOptions.engineType, and RTCCSEngineType.toEngineType reads
         * it back the same way.
         */
        public int engineType;
        public boolean enableE2EE;
        public String e2EEIkm;
        public String extraInfo;
        public int timeout;
    }

    public static class RTCCSRoomInfo {
        public String roomId;
        public String rtoken;
        public String recordId;
        /**
         * One entry per role. It may be empty or null when native reports none, so readers check
         * it first.
         */
        public ArrayList<String> roleList;
    }

    public static class RTCCSFeed {
        public String feedId;
        public String uid;
        public int userType;
        public String tag;
        /**
         * Compared with RTCCSVideoSourceCamera.value() (0) by RTCCSViewManager to tell camera
         * views from others.
         */
        public int videoSource;
        public int audioSource;
        public boolean dataEnable;
        /**
         * RTCCSViewManager branches on this flag. Local views skip stutter checks and match each
         * other by video source alone, and a local camera view is bound to the camera capture.
         */
        public boolean isLocal;
    }

    public static class RTCCSParticipantInfo {
        public String uid;
        public int userType;
        /**
         * Lists the feeds the participant publishes, and subscribeFeeds the ones it receives, in
         * the same RTCCSFeed form as the feed events.
         */
        public ArrayList<RTCCSFeed> publishFeeds;
        public ArrayList<RTCCSFeed> subscribeFeeds;
    }

    public static class RTCCSVideoProfile {
        public int width;
        public int height;
        public int fps;
        public int bitrate;

        /**
         * Stores the four numbers as given, with no range check, so zero or negative values pass
         * through to native unchanged.
         */
        public RTCCSVideoProfile(int width, int height, int fps, int bitrate) {
            this.width = width;
            this.height = height;
            this.fps = fps;
            this.bitrate = bitrate;
        }
    }

    public static class RTCCSRoomPublishOptions {
        public int timeout;
        public String tag;
        public String captureId;
        public boolean dataEnable;
        /** RTCCSVideoSource.value() */
        public int videoSource;
        /** RTCCSAudioSource.value() */
        public int audioSource;
        public RTCCSVideoProfile videoProfile;
    }

    /** Defaults follow SubscribeConfig.Option: everything received, 60 s timeout. */
    public static class RTCCSRoomSubscribeOptions {
        public boolean receiveAudio = true;
        public boolean receiveVideo = true;
        public boolean receiveData = true;
        public int timeout = 60;
    }

    public static class RTCCSAudioPlayOption {
        /**
         * Describes the PCM chunks exchanged through buffer: duration, channel count, bytes per
         * sample and sample rate.
         */
        public int dataDurationMills;
        public int channels;
        public int bytesPerSample;
        public int sampleRate;
        public boolean useCustomPlay;
        public int playbackCallbackRateMs;
        public ByteBuffer buffer;
    }

    public static class RTCCSSwitchSourceOptions {
        /** FILE 0, UVC 1, NETWORK 2, other 99 (see RTCCSNativeAPI.switchVideoSource). */
        public int videoSource;
    }

    public static class RTCCSSwitchTrackFeedPair {
    }

    public static class RTCCSInviteParams {
    }

    public static class RTCCSReplyParams {
    }

    public static class RTCCSIMMessage {
        public String uid;
        public String message;
        public long messageId;
        public long timestamp;
    }

    public static class RTCCSClientEventContext {
        public int eventType;
        public String eventDesc;
        /**
         * Free-form key/value details of the event. The map may be empty.
         */
        public Map<String, String> eventExtra;
    }

    public static class AudioPlayInfo {
    }

    public static class RTCCSNetConfig {
        public String bizName;
        public String subbiz;
        public String serverUrl;
        public boolean isOverQuic;
        /**
         * Unlike the other net beans, this field starts with a value, so a config that never sets
         * it uses the default channel.
         */
        public RTCCSSignalNetChannel netChannel = RTCCSSignalNetChannel.RTCCSSignalNetChannelDefault;
    }

    public static class RTCCSNetContext {
        public long fstWssSucBT;
        public long fstWssSucT;
        public long wssConnTime;
        public boolean isOverQuic;
        public boolean isDegraded;
        public boolean useSignalingCompress;
    }

    public static class RTCCloudRenderPreference {
        public RTCCSVqcVideoResolution expectedResolution;
    }

    public static class RTCCloudRenderVqcInitPreference {
        /**
         * minResolution and minFps set the floor beneath the expected values. extra and
         * extraInitProfiles have no counterpart in the Jni form.
         */
        public RTCCSVqcVideoResolution expectedResolution;
        public RTCCSVqcVideoResolution minResolution;
        public int expectedFps;
        public int minFps;
        public Map<String, String> extra;
        public String extraInitProfiles;
    }

    /** RTCCloudRenderVqcInitPreference with the resolutions as RTCCSVqcVideoResolution.value(). */
    public static class RTCCloudRenderVqcInitPreferenceJni {
        /**
         * Holds RTCCSVqcVideoResolution.value() numbers. extra and extraInitProfiles of
         * RTCCloudRenderVqcInitPreference are not carried in this class.
         */
        public int expectedResolution;
        public int minResolution;
        public int expectedFps;
        public int minFps;
    }
}
