/*
 * Converts between the cross-platform engine's RTCCSEngineDefine types and the SDK's public
 * parameter and constant types, so that callers can turn room, publish, subscribe, feed and
 * participant data from one form into the other. The RTCCSNetEnv builders decide whether a
 * connection uses a named server environment, a raw URL or QUIC, checking known server addresses
 * before falling back to the given URL. It also keeps a static, lock-guarded registry of live
 * RTCCSEngine instances with an id counter: callers take an id from generateEngineId, register the
 * engine, look it up by id later and remove it when done. Small helpers cover frame timestamps,
 * config lookup and report-manager creation.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.content.Context;

import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.mobile.artvc.alipayReport.AlipayReporter;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.VideoProfile;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.AudioPlayOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ServerType;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.VideoFormat;
import com.alipay.mobile.artvc.report.ReportManager;
import com.alipay.mobile.artvc.utilities.EnvSwitcher;
import com.alipay.mobile.artvc.utilities.ServerAddressUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

import org.elsavia.VideoFrame;

/**
 * API基础类工具类
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Level = "base-component", Product = "MRTC")
public class RTCCSUtils {
    private final static String TAG = "[Crossplatform] RTCCSUtils";
    /**
     * Registry of live engines; both the list and the engineId counter are read and changed only
     * while holding this list's monitor.
     */
    private static final ArrayList<RTCCSEngine> cacheList = new ArrayList<>();
    /**
     * Last id handed out; starts at 10000, so the first generated id is 10001.
     */
    private static long engineId = 10000;

    /**
     * Appends without a duplicate check, so registering the same engine twice leaves two entries
     * until each is removed.
     */
    public static void addCachedEngine(RTCCSEngine engine) {
        synchronized (cacheList) {
            cacheList.add(engine);
        }
    }

    /**
     * add frame`s time info
     */
    public static void addTime(VideoFrame videoFrame) {
        if (videoFrame == null) {
            return;
        }

        // A startLocalTime below 1000 counts as not yet stamped, so a frame that already carries
        // times keeps them and only the first call records them.
        if (videoFrame.startLocalTime < 1000) {
            videoFrame.startServerTime = ToolUtils.getServerTime();
            videoFrame.startLocalTime = System.currentTimeMillis();
            // The invoke time starts equal to the local start time, so both describe the same
            // moment when the frame is first stamped.
            videoFrame.invokeLocalTime = videoFrame.startLocalTime;
        }
    }

    public static String alipayConfigForKey(String key) {
        String ret = ToolUtils.getAlipayConfig(key);
        Log.I(TAG, "alipay config " + key + " : " + ret);
        // A missing config value comes back as an empty string rather than null, so callers can
        // use the result without a null check; the raw value, null included, is still logged.
        return (ret == null) ? "" : ret;
    }

    /**
     * convertServerUrlToType
     */
    public static RTCCSEngineDefine.RTCCSServerEnv convertServerUrlToType(String serverUrl) {
        // Stays null when the URL matches none of the five known server constants, which tells the
        // net-env builders to treat the address as a raw URL instead.
        RTCCSEngineDefine.RTCCSServerEnv type = null;
        if (ServerAddressUtility.SERVER_ONLINE.equals(serverUrl)) {
            type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Online;
        } if (ServerAddressUtility.SERVER_PRE.equals(serverUrl)) {
            type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_PreOnline;
        } if (ServerAddressUtility.SERVER_DEV.equals(serverUrl)) {
            type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Dev;
        } if (ServerAddressUtility.SERVER_TEST.equals(serverUrl)) {
            type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Test;
        } if (ServerAddressUtility.SERVER_SANDBOX.equals(serverUrl)) {
            type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Sandbox;
        }
        return type;
    }

    /**
     * RTCCSAudioSource转PublishAudioSource
     */
    public static PublishAudioSource convertToAudioSource(RTCCSEngineDefine.RTCCSAudioSource source) {
        // Default maps to the microphone and Custom to a custom source; any other value, null
        // included, maps to AUDIO_SOURCE_NULL.
        if (source == RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceDefault) {
            return PublishAudioSource.AUDIO_SOURCE_MIC;
        } else if (source == RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceCustom) {
            return PublishAudioSource.AUDIO_SOURCE_CUSTOM;
        } else {
            return PublishAudioSource.AUDIO_SOURCE_NULL;
        }
    }

    /**
     * PublishAudioSource转RTCCSAudioSource
     */
    public static RTCCSEngineDefine.RTCCSAudioSource convertToCSAudioSource(PublishAudioSource source) {
        // Inverse of convertToAudioSource: MIC becomes Default, CUSTOM becomes Custom, and
        // everything else, null included, becomes None.
        if (source == PublishAudioSource.AUDIO_SOURCE_MIC) {
            return RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceDefault;
        } else if (source == PublishAudioSource.AUDIO_SOURCE_CUSTOM) {
            return RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceCustom;
        } else {
            return RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceNone;
        }
    }

    /**
     * VideoProfile转RTCCSVideoProfile
     */
    public static RTCCSEngineDefine.RTCCSVideoProfile convertToCSVideoProfile(Context context, VideoProfile profile, int videoBitrate) {
        // Width, height and fps always come from the profile; only the bitrate can be overridden,
        // and only by a positive value that is passed through unscaled.
        VideoFormat videoFormat = new VideoFormat(context, profile);
        if (videoBitrate > 0) {
            videoFormat.videoBitrate = videoBitrate;
        }
        return new RTCCSEngineDefine.RTCCSVideoProfile(videoFormat.videoWidth,
                videoFormat.videoHeight,
                videoFormat.fps,
                videoFormat.videoBitrate);
    }

    public static RTCCSEngineDefine.RTCCSVideoProfile convertToCSVideoProfile(Context context, VideoProfile profile, int videoWidth, int videoHeight, int fps, int videoBitrate, int videoMinBitrate) {
        VideoFormat videoFormat;
        // Only PROFILE_CUSTOM takes the caller's width, height and fps; any other profile ignores
        // these arguments and uses the preset VideoFormat values.
        if (profile == VideoProfile.PROFILE_CUSTOM) {
            videoFormat = new VideoFormat(context, VideoProfile.PROFILE_CUSTOM);
            videoFormat.videoWidth = videoWidth;
            videoFormat.videoHeight = videoHeight;
            videoFormat.fps = fps;
            if (videoBitrate > 0) {
                videoFormat.videoBitrate = videoBitrate;
            } else {
                // A bitrate of zero or less lets VideoFormat derive a maximum bitrate from the
                // resolution and frame rate instead.
                videoFormat.setMaxBitrateFromResolution(videoWidth, videoHeight, fps);
            }
        } else {
            videoFormat = new VideoFormat(context, profile);
        }

        // The bitrate is multiplied by 1000 on the way out, for example a custom bitrate of 800 is
        // passed to the profile as 800000.
        return new RTCCSEngineDefine.RTCCSVideoProfile(videoFormat.videoWidth,
                videoFormat.videoHeight,
                videoFormat.fps,
                videoFormat.videoBitrate * 1000);
    }

    /**
     * PublishVideoSource转RTCCSVideoSource
     */
    public static RTCCSEngineDefine.RTCCSVideoSource convertToCSVideoSource(PublishVideoSource source) {
        // Camera, screen and custom map one to one; any other source, including
        // VIDEO_SOURCE_DATACHANNEL and null, maps to None.
        if (source == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
            return RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera;
        } else if (source == PublishVideoSource.VIDEO_SOURCE_SCREEN) {
            return RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceScreen;
        } else if (source == PublishVideoSource.VIDEO_SOURCE_CUSTOM) {
            return RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCustom;
        } else {
            return RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceNone;
        }
    }

    /**
     * RTCCSFeed转FeedInfo
     */
    public static FeedInfo convertToFeedInfo(RTCCSEngineDefine.RTCCSFeed feed) {
        // A null feed gives a null FeedInfo, so list conversions built on this method can hold
        // null entries.
        if (feed == null) {
            return null;
        }
        FeedInfo feedInfo = new FeedInfo();
        feedInfo.uid = feed.uid;
        feedInfo.feedId = feed.feedId;
        // The feed's integer video source is parsed into the enum first, and the data-channel flag
        // then takes priority over it in convertToVideoSource.
        feedInfo.mediaSource = convertToVideoSource(RTCCSEngineDefine.RTCCSVideoSource.parseInt(feed.videoSource), feed.dataEnable);
        feedInfo.userType = feed.userType;
        feedInfo.setTag(feed.tag);
        return feedInfo;
    }

    /**
     * RTCCSIMMessage转Msg4Receive
     */
    public static Msg4Receive convertToIMMessage(RTCCSEngineDefine.RTCCSIMMessage message) {
        Msg4Receive msg4Receive = new Msg4Receive();
        // The field names differ between the two types: message becomes msg, messageId becomes
        // msgId and uid becomes user.
        msg4Receive.msg = message.message;
        msg4Receive.msgId = message.messageId;
        msg4Receive.timestamp = message.timestamp;
        msg4Receive.user = message.uid;
        return msg4Receive;
    }

    /**
     * RTCCSParticipantInfo转ParticipantInfo
     */
    public static ParticipantInfo convertToParticipantInfo(RTCCSEngineDefine.RTCCSParticipantInfo info) {
        ParticipantInfo participantInfo = new ParticipantInfo();
        participantInfo.uid = info.uid;
        participantInfo.userType = info.userType;
        // Published feeds go to feedList and subscribed feeds to subscribeIdList; a null array is
        // skipped and leaves its list unchanged.
        if (info.publishFeeds != null) {
            for (RTCCSEngineDefine.RTCCSFeed feed : info.publishFeeds) {
                FeedInfo feedInfo = convertToFeedInfo(feed);
                participantInfo.feedList.add(feedInfo);
            }
        }
        if (info.subscribeFeeds != null) {
            for (RTCCSEngineDefine.RTCCSFeed feed : info.subscribeFeeds) {
                FeedInfo feedInfo = convertToFeedInfo(feed);
                participantInfo.subscribeIdList.add(feedInfo);
            }
        }

        return participantInfo;
    }

    /**
     * 生成参会者离开对象
     */
    public static ParticipantLeaveInfo convertToParticipantLeaveInfo(String uid, int exitType) {
        ParticipantLeaveInfo participantLeaveInfo = new ParticipantLeaveInfo();
        participantLeaveInfo.uid = uid;
        participantLeaveInfo.exitType = exitType;
        return participantLeaveInfo;
    }

    /**
     * When data is enabled the feed is reported as a data-channel feed whatever its video source;
     * otherwise camera, screen and custom map one to one and anything else maps to
     * VIDEO_SOURCE_NULL.
     */
    public static PublishVideoSource convertToVideoSource(RTCCSEngineDefine.RTCCSVideoSource source, boolean dataEnale) {
        if (dataEnale) {
            return PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
        }

        if (source == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera) {
            return PublishVideoSource.VIDEO_SOURCE_CAMERA;
        } else if (source == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceScreen) {
            return PublishVideoSource.VIDEO_SOURCE_SCREEN;
        } else if (source == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCustom) {
            return PublishVideoSource.VIDEO_SOURCE_CUSTOM;
        } else {
            return PublishVideoSource.VIDEO_SOURCE_NULL;
        }
    }

    /** 获取报告工具 */
    public static ReportManager createReportManager() {
        ReportManager reportManager = new ReportManager();
        // AlipayReporter is installed only when the new manager has no reporter yet, so one it
        // already holds is kept.
        if (reportManager.getReport() == null) {
            reportManager.setReporter(new AlipayReporter());
        }
        return reportManager;
    }

    public static long generateEngineId() {
        // Takes the registry lock so that increment and return happen together, and two threads
        // can never receive the same id.
        synchronized (cacheList) {
            engineId++;
            return engineId;
        }
    }

    public static RTCCSEngine getCachedEngineById(long engineId) {
        synchronized (cacheList) {
            // Linear scan that returns the first engine whose init options carry the id, or null
            // once the loop ends with no match.
            for (RTCCSEngine engine : cacheList) {
                if (engine.engineInitOptions.engineId == engineId) {
                    return engine;
                }
            }
        }
        return null;
    }

    /**
     * getDefaultServerType
     */
    public static RTCCSEngineDefine.RTCCSServerEnv getDefaultServerType(Context context) {
        RTCCSEngineDefine.RTCCSServerEnv type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Online;
        // Environment codes 1 to 4 select pre-online, dev, test and sandbox; code 0 and any
        // unknown code keep the online default.
        int env = new EnvSwitcher(context).getEnv();
        switch (env) {
            case 0:
                break;
            case 1:
                type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_PreOnline;
                break;
            case 2:
                type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Dev;
                break;
            case 3:
                type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Test;
                break;
            case 4:
                type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Sandbox;
                break;
            default:
                break;
        }
        return type;
    }

    public static RTCCSEngineDefine.RTCCSNetEnv getNetEnvFromRtcOptions(Context context, AlipayRtcOptions options) {
        RTCCSEngineDefine.RTCCSNetEnv rtcNetEnv = new RTCCSEngineDefine.RTCCSNetEnv();
        rtcNetEnv.connectTimeout = options.connectTimeout;
        // Order of precedence: with no address the EnvSwitcher default environment is used; an
        // address flagged as QUIC is used as-is over QUIC; a known server constant becomes an
        // environment value; the QUIC online URL turns QUIC on; any other address is used as a raw
        // URL.
        if (options.serverAddr != null) {
            if (options.isQuicAddr) {
                rtcNetEnv.serverUrl = options.serverAddr;
                rtcNetEnv.isOverQuic = true;
            } else {
                RTCCSEngineDefine.RTCCSServerEnv env = convertServerUrlToType(options.serverAddr);
                if (env != null) {
                    rtcNetEnv.env = env.value();
                } else if (RTCCSUtils.isQuicOnlineAddress(options.serverAddr)) {
                    rtcNetEnv.serverUrl = options.serverAddr;
                    rtcNetEnv.isOverQuic = true;
                } else {
                    rtcNetEnv.serverUrl = options.serverAddr;
                }
            }
        } else {
            // Only this branch reads the context, to get the default environment when no explicit
            // address is configured.
            rtcNetEnv.env = getDefaultServerType(context).value();
        }
        return rtcNetEnv;
    }

    /**
     * Follows the same address rules as getNetEnvFromRtcOptions but has no default-environment
     * fallback and no connect timeout to copy.
     */
    public static RTCCSEngineDefine.RTCCSNetEnv getNetEnvFromServerAddr(String serverAddr, boolean isQuicAddr) {
        RTCCSEngineDefine.RTCCSNetEnv rtcNetEnv = new RTCCSEngineDefine.RTCCSNetEnv();
        if (isQuicAddr) {
            rtcNetEnv.serverUrl = serverAddr;
            rtcNetEnv.isOverQuic = true;
        } else {
            RTCCSEngineDefine.RTCCSServerEnv env = convertServerUrlToType(serverAddr);
            if (env != null) {
                rtcNetEnv.env = env.value();
            } else if (RTCCSUtils.isQuicOnlineAddress(serverAddr)) {
                rtcNetEnv.serverUrl = serverAddr;
                rtcNetEnv.isOverQuic = true;
            } else {
                rtcNetEnv.serverUrl = serverAddr;
            }
        }
        return rtcNetEnv;
    }

    public static RTCCSEngineDefine.RTCCSNetEnv getNetEnvFromServerType(ServerType serverType) {
        RTCCSEngineDefine.RTCCSNetEnv rtcNetEnv = new RTCCSEngineDefine.RTCCSNetEnv();
        // QUIC is off unless the QuicOnline case turns it on.
        rtcNetEnv.isOverQuic = false;
        // Stays null for the gray and QUIC cases, which carry a URL instead of an environment, so
        // env is left unset for them.
        RTCCSEngineDefine.RTCCSServerEnv type = null;
        switch (serverType) {
            case ARTVCRoomServerType_Online:
                type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Online;
                break;
            case ARTVCRoomServerType_PreOnline:
                type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_PreOnline;
                break;
            case ARTVCRoomServerType_Dev:
                type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Dev;
                break;
            case ARTVCRoomServerType_Test:
                type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Test;
                break;
            case ARTVCRoomServerType_Sandbox:
                type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Sandbox;
                break;
            case ARTVCRoomServerType_GrayOnline:
                rtcNetEnv.serverUrl = "wss://rtcroom-gray.example/ws";
                break;
            case ARTVCRoomServerType_QuicOnline:
                rtcNetEnv.isOverQuic = true;
                rtcNetEnv.serverUrl = "wss://rtc-quic.example/ws";
                break;
        }
        // The environment value is written only for the five named environments; otherwise the
        // server URL set above is what identifies the server.
        if (type != null) {
            rtcNetEnv.env = type.value();
        }
        return rtcNetEnv;
    }

    public static RTCCSEngineDefine.RTCCSRoomEnterOptions getOptionsFromCreateParams(CreateRoomParams params) {
        RTCCSEngineDefine.RTCCSRoomEnterOptions enterOptions = new RTCCSEngineDefine.RTCCSRoomEnterOptions();
        // Only room creation sets an engine type, derived from the params type; the join path
        // leaves it at its default.
        enterOptions.engineType = RTCCSEngineDefine.RTCCSEngineType.toEngineType(params.type).value();
        enterOptions.signature = params.signature;
        enterOptions.enableE2EE = params.enableE2EE;
        enterOptions.e2EEIkm = params.e2EEIkm;
        // The extra info object is serialised to a JSON string, which is the form the enter
        // options hold.
        enterOptions.extraInfo = params.extraInfo.toJSONString();
        enterOptions.timeout = params.timeout;
        return enterOptions;
    }

    public static RTCCSEngineDefine.RTCCSRoomEnterOptions getOptionsFromJoinParams(JoinRoomParams params) {
        RTCCSEngineDefine.RTCCSRoomEnterOptions enterOptions = new RTCCSEngineDefine.RTCCSRoomEnterOptions();
        enterOptions.signature = params.signature;
        // Joining carries the room id and rtoken, which the create path does not set.
        enterOptions.roomId = params.roomId;
        enterOptions.rtoken = params.rtoken;
        enterOptions.enableE2EE = params.enableE2EE;
        enterOptions.e2EEIkm = params.e2EEIkm;
        // Extra info stays unset when the join params have none.
        if (params.extraInfo != null) {
            enterOptions.extraInfo = params.extraInfo.toJSONString();
        }
        enterOptions.timeout = params.timeout;
        return enterOptions;
    }

    public static Boolean isGrayOnlineAddress(String serverUrl) {
        // The literal is the receiver of equals, so a null URL gives false; the same URL is the
        // one getNetEnvFromServerType sets for the gray case.
        return "wss://rtcroom-gray.example/ws".equals(serverUrl);
    }

    public static Boolean isQuicOnlineAddress(String serverUrl) {
        // Matches the URL that getNetEnvFromServerType sets for QuicOnline, which is how the
        // address builders detect that QUIC should be enabled.
        return "wss://rtc-quic.example/ws".equals(serverUrl);
    }

    /**
     * 解析播放配置
     */
    public static RTCCSEngineDefine.RTCCSAudioPlayOption parseAudioPlayOption(SubscribeConfig config, RTCCSNativeAPI nativeAPI) {
        // Returns null unless the config, its options and its audio play options are all present,
        // so callers must allow for no play option.
        if (config != null && config.options != null && config.options.audioPlayOptions != null) {
            RTCCSEngineDefine.RTCCSAudioPlayOption playOption = new RTCCSEngineDefine.RTCCSAudioPlayOption();
            AudioPlayOptions audioPlayOptions = config.options.audioPlayOptions;
            playOption.dataDurationMills = audioPlayOptions.dataDurationMillis;
            playOption.channels = audioPlayOptions.channels;
            playOption.bytesPerSample = audioPlayOptions.bytesPerSample;
            playOption.sampleRate = audioPlayOptions.sampleRate;
            playOption.useCustomPlay = audioPlayOptions.useCustomPlay;
            playOption.playbackCallbackRateMs = audioPlayOptions.playbackCallbackRateMs;
            // The native API builds the playback buffer from the custom-play flag and the caller's
            // audio options, so the buffer matches the format fields copied above.
            playOption.buffer = nativeAPI.generateAudioPlayBuffer(playOption.useCustomPlay, audioPlayOptions);
            return playOption;
        }
        return null;
    }

    /**
     * 解析推流配置
     */
    public static RTCCSEngineDefine.RTCCSRoomPublishOptions parseCSPublishOptions(Context context, PublishConfig config) {
        RTCCSEngineDefine.RTCCSRoomPublishOptions publishOptions = new RTCCSEngineDefine.RTCCSRoomPublishOptions();
        publishOptions.timeout = config.timeout;
        publishOptions.tag = config.getTag();
        publishOptions.captureId = "";
        // Data is enabled either by the explicit flag or by choosing the data-channel video
        // source; in the latter case the video source itself converts to None, for example
        // VIDEO_SOURCE_DATACHANNEL gives dataEnable true and video source None.
        publishOptions.dataEnable = config.dataEnable || config.videoSource == PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
        publishOptions.videoSource = convertToCSVideoSource(config.videoSource).value();
        publishOptions.audioSource = convertToCSAudioSource(config.audioSource).value();
        // The custom width, height, fps and max bitrate take effect only for PROFILE_CUSTOM, and
        // the max bitrate is scaled by 1000 inside the conversion.
        publishOptions.videoProfile = convertToCSVideoProfile(context, config.videoProfile, config.videoCustomWidth, config.videoCustomHeight, config.videoCustomFps, config.videoCustomMaxBitrate, config.videoCustomMinBitrate);
        return publishOptions;
    }

    /**
     * 解析拉流配置
     */
    public static RTCCSEngineDefine.RTCCSRoomSubscribeOptions parseSubscribeOptions(SubscribeConfig config) {
        RTCCSEngineDefine.RTCCSRoomSubscribeOptions subscribeOptions = new RTCCSEngineDefine.RTCCSRoomSubscribeOptions();
        // With no config the subscribe options keep their defaults; otherwise the audio, video,
        // data and timeout settings come from config.options.
        if (config != null) {
            subscribeOptions.receiveAudio = config.options.recvAudio;
            subscribeOptions.timeout = config.options.timeout;
            subscribeOptions.receiveData = config.options.recvDatachannel;
            subscribeOptions.receiveVideo = config.options.recvVideo;
        }
        return subscribeOptions;
    }

    public static void removeCachedEngine(RTCCSEngine engine) {
        synchronized (cacheList) {
            // Removes only the first matching entry, so an engine added twice needs two removals.
            cacheList.remove(engine);
        }
    }
}
