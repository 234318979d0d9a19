/*
 * Translates RTC parameter objects, enums, lists and callbacks between the artvc engine types
 * (com.alipay.mobile.artvc) and the rtccoreapi types, in both directions, by building a fresh
 * target object and copying or mapping each field. Methods prefixed convertRtc turn
 * rtccoreapi-side objects into artvc ones. Most unprefixed methods go the other way, though
 * convertRTCCSVqcVideoResolution and convertServerType also produce artvc types. Composite
 * converters call the enum and nested converters; for example, convertPublishConfig calls the
 * audio source, video source, video profile and custom audio converters. Every static method first
 * consults the shared patchRedirect hook, and the local mapping runs only when no patch handles
 * the call. Enum mappings fall back to a default constant or to null for unlisted values, and some
 * converters accept null input while others require a non-null object.
 */
package com.alipay.android.phone.rtcapi.impl.utils;

import com.alipay.android.phone.multimedia.rtcapi.interf.bean.AudioSampleRate;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.CameraParams;
import com.alipay.android.phone.multimedia.rtccoreapi.client.AppRTCAudioManager;
import com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.CloudRenderOptions;
import com.alipay.android.phone.multimedia.rtccoreapi.constants.PublishAudioSource;
import com.alipay.android.phone.multimedia.rtccoreapi.constants.PublishEventCode;
import com.alipay.android.phone.multimedia.rtccoreapi.constants.PublishVideoSource;
import com.alipay.android.phone.multimedia.rtccoreapi.constants.SubscribeEventCode;
import com.alipay.android.phone.multimedia.rtccoreapi.engine.RtcCustomAudioListener;
import com.alipay.android.phone.multimedia.rtccoreapi.params.FeedInfo;
import com.alipay.android.phone.multimedia.rtccoreapi.params.ParticipantInfo;
import com.alipay.android.phone.multimedia.rtccoreapi.params.ParticipantLeaveInfo;
import com.alipay.android.phone.multimedia.rtccoreapi.params.PublishConfig;
import com.alipay.android.phone.multimedia.rtccoreapi.params.RealTimeStatisticReport;
import com.alipay.android.phone.multimedia.rtccoreapi.params.ResultType;
import com.alipay.android.phone.multimedia.rtccoreapi.params.RtcAudioDeviceInfo;
import com.alipay.android.phone.multimedia.rtccoreapi.params.RtcCustomAudioOptions;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.constants.VideoProfile;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.log.Logger;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CustomAudioOptions;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.LocalAudioInfo;
import com.alipay.mobile.artvc.params.MrtcAudioSampleRate;
import com.alipay.mobile.artvc.params.Msg4Send;
import com.alipay.mobile.artvc.params.Msg4SendDc;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.ServerType;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.elsavia.RTCCameraParams;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class TypeConvertor {
    // Hot-patch hook: when set, calls may be served by a patch instead of the code below.
    public static ChangeQuickRedirect patchRedirect;

    /**
     * A patch that returns a ConstructorCode for id "1" gets afterSuper(this), and then the
     * constructor returns. Without a patch nothing else runs, since the class holds no instance
     * fields.
     */
    public TypeConvertor() {
        // The static field is read once into a local, so the null check and the proxy call below
        // use the same reference even if another thread swaps the hook in between. The same
        // pattern opens every method.
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Maps an artvc AudioDevice to the rtccoreapi AudioDevice of the same name. The six listed
     * cases map one to one, and any other constant falls to NONE. A null argument throws
     * NullPointerException at the switch, because switching on a null enum reference throws.
     */
    public static AppRTCAudioManager.AudioDevice convertAudioDevice(com.alipay.mobile.artvc.client.AppRTCAudioManager.AudioDevice audioDevice) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // Each method passes its own id string ("2" here) together with its parameter and
            // return types. If the patch reports isSupported, its result is returned in place of
            // the mapping below.
            PatchProxyResult result = PatchProxy.proxy(audioDevice, null, redirect, "2",
                    com.alipay.mobile.artvc.client.AppRTCAudioManager.AudioDevice.class,
                    AppRTCAudioManager.AudioDevice.class);
            // When the patch declines, its result is ignored and the local mapping runs as if no
            // hook were installed.
            if (result.isSupported) {
                return (AppRTCAudioManager.AudioDevice) result.result;
            }
        }
        switch (audioDevice) {
            case Init:
                return AppRTCAudioManager.AudioDevice.Init;
            case EARPIECE:
                return AppRTCAudioManager.AudioDevice.EARPIECE;
            case SPEAKER_PHONE:
                return AppRTCAudioManager.AudioDevice.SPEAKER_PHONE;
            case WIRED_HEADSET:
                return AppRTCAudioManager.AudioDevice.WIRED_HEADSET;
            case BLUETOOTH:
                return AppRTCAudioManager.AudioDevice.BLUETOOTH;
            case NONE:
                return AppRTCAudioManager.AudioDevice.NONE;
            // Reached only by constants not listed above, so NONE doubles as the fallback for
            // device types added later to the source enum.
            default:
                return AppRTCAudioManager.AudioDevice.NONE;
        }
    }

    /**
     * Builds an rtccoreapi RtcAudioDeviceInfo from the device type (mapped by convertAudioDevice)
     * and the unchanged name. The argument must be non-null, and so must its device type, because
     * convertAudioDevice switches on it.
     */
    public static RtcAudioDeviceInfo convertAudioDeviceInfo(com.alipay.mobile.artvc.params.RtcAudioDeviceInfo rtcAudioDeviceInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(rtcAudioDeviceInfo, null, redirect, "3",
                    com.alipay.mobile.artvc.params.RtcAudioDeviceInfo.class, RtcAudioDeviceInfo.class);
            if (result.isSupported) {
                return (RtcAudioDeviceInfo) result.result;
            }
        }
        return new RtcAudioDeviceInfo(convertAudioDevice(rtcAudioDeviceInfo.getDeviceType()), rtcAudioDeviceInfo.getDeviceName());
    }

    /**
     * Converts a set of device infos entry by entry into a new HashSet. Null input yields an empty
     * set rather than null, so callers can iterate without a check. Entries that the target type's
     * equals/hashCode treat as equal collapse to one. The result's iteration order is not tied to
     * the input's order.
     */
    public static Set<RtcAudioDeviceInfo> convertAudioDeviceInfoSet(Set<com.alipay.mobile.artvc.params.RtcAudioDeviceInfo> set) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(set, null, redirect, "4", Set.class, Set.class);
            if (result.isSupported) {
                return (Set) result.result;
            }
        }
        HashSet hashSet = new HashSet();
        if (set == null) {
            return hashSet;
        }
        // A null element fails inside convertAudioDeviceInfo when its device type is read.
        for (com.alipay.mobile.artvc.params.RtcAudioDeviceInfo rtcAudioDeviceInfo : set) {
            hashSet.add(convertAudioDeviceInfo(rtcAudioDeviceInfo));
        }
        return hashSet;
    }

    /**
     * Wraps an artvc custom audio listener in a new TypeConvertor$2 that holds it, typed as the
     * rtccoreapi listener. Null stays null, so an absent listener is not replaced by a wrapper.
     * Each call creates a distinct wrapper, so two conversions of the same listener return
     * different instances.
     */
    private static RtcCustomAudioListener convertAudioListener(com.alipay.mobile.artvc.engine.RtcCustomAudioListener rtcCustomAudioListener) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(rtcCustomAudioListener, null, redirect, "5",
                    com.alipay.mobile.artvc.engine.RtcCustomAudioListener.class, RtcCustomAudioListener.class);
            if (result.isSupported) {
                return (RtcCustomAudioListener) result.result;
            }
        }
        if (rtcCustomAudioListener == null) {
            return null;
        }
        return new TypeConvertor$2(rtcCustomAudioListener);
    }

    /**
     * Narrows the artvc sample rate to the rtcapi bean enum. Only SAMPLE_RATE_16000 is matched,
     * and every other value, SAMPLE_RATE_48000 included, lands on SAMPLE_RATE_48000 through the
     * default. For example, 16000 maps to 16000 by its case and 48000 maps to 48000 by the
     * default. Null throws at the switch.
     */
    private static AudioSampleRate convertAudioSampleRate(MrtcAudioSampleRate mrtcAudioSampleRate) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(mrtcAudioSampleRate, null, redirect, "6", MrtcAudioSampleRate.class,
                    AudioSampleRate.class);
            if (result.isSupported) {
                return (AudioSampleRate) result.result;
            }
        }
        switch (mrtcAudioSampleRate) {
            case SAMPLE_RATE_16000:
                return AudioSampleRate.SAMPLE_RATE_16000;
            default:
                return AudioSampleRate.SAMPLE_RATE_48000;
        }
    }

    /**
     * Copies the camera API and the min/max EV and min/max focus limits into a new CameraParams.
     * Null input is allowed and returns a CameraParams with none of these fields assigned here, so
     * the caller always gets a non-null object.
     */
    public static CameraParams convertCameraPar(RTCCameraParams rTCCameraParams) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(rTCCameraParams, null, redirect, "7", RTCCameraParams.class,
                    CameraParams.class);
            if (result.isSupported) {
                return (CameraParams) result.result;
            }
        }
        CameraParams cameraParams = new CameraParams();
        if (rTCCameraParams != null) {
            cameraParams.cameraApi = rTCCameraParams.cameraApi;
            cameraParams.minEv = rTCCameraParams.minEv;
            cameraParams.maxEv = rTCCameraParams.maxEv;
            cameraParams.minFocus = rTCCameraParams.minFocus;
            cameraParams.maxFocus = rTCCameraParams.maxFocus;
        }
        return cameraParams;
    }

    /**
     * Builds rtccoreapi custom-audio options from artvc ones: localPreview becomes localPlay, and
     * the sample rate and listener go through their converters. The input must be non-null, which
     * convertPublishConfig checks before calling. Its sampleRate must also be non-null, because
     * convertAudioSampleRate switches on it.
     */
    private static RtcCustomAudioOptions convertCustomAudioOptions(CustomAudioOptions customAudioOptions) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(customAudioOptions, null, redirect, "8", CustomAudioOptions.class,
                    RtcCustomAudioOptions.class);
            if (result.isSupported) {
                return (RtcCustomAudioOptions) result.result;
            }
        }
        RtcCustomAudioOptions rtcCustomAudioOptions = new RtcCustomAudioOptions();
        rtcCustomAudioOptions.localPlay = customAudioOptions.localPreview;
        rtcCustomAudioOptions.sampleRate = convertAudioSampleRate(customAudioOptions.sampleRate);
        rtcCustomAudioOptions.customAudioListener = convertAudioListener(customAudioOptions.customAudioListener);
        return rtcCustomAudioOptions;
    }

    /**
     * Copies an artvc feed into a new rtccoreapi FeedInfo. The id, uid, tag and user type are
     * copied as they are, and the media source is mapped by convertPublishVideoSource, which turns
     * null into VIDEO_SOURCE_NULL. The feed itself must not be null.
     */
    public static FeedInfo convertFeedInfo(com.alipay.mobile.artvc.params.FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(feedInfo, null, redirect, "9",
                    com.alipay.mobile.artvc.params.FeedInfo.class, FeedInfo.class);
            if (result.isSupported) {
                return (FeedInfo) result.result;
            }
        }
        FeedInfo feedInfo2 = new FeedInfo();
        feedInfo2.feedId = feedInfo.feedId;
        feedInfo2.uid = feedInfo.uid;
        feedInfo2.setTag(feedInfo.getTag());
        feedInfo2.mediaSource = convertPublishVideoSource(feedInfo.mediaSource);
        feedInfo2.userType = feedInfo.userType;
        return feedInfo2;
    }

    /**
     * Converts each feed in order into a new ArrayList. This method has no null guard, so a null
     * list throws NullPointerException at the loop. convertParticipantInfo passes both feedList
     * and subscribeIdList here, and both must be non-null.
     */
    private static List<FeedInfo> convertFeedInfoList(List<com.alipay.mobile.artvc.params.FeedInfo> list) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(list, null, redirect, "10", List.class, List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        ArrayList arrayList = new ArrayList();
        for (com.alipay.mobile.artvc.params.FeedInfo feedInfo : list) {
            arrayList.add(convertFeedInfo(feedInfo));
        }
        return arrayList;
    }

    /**
     * Converts one participant. uid and userType are copied. The target's own feedList and
     * subscribeIdList are cleared and refilled rather than reassigned, so the target keeps its
     * list instances and ends up holding exactly the converted entries, in source order.
     */
    private static ParticipantInfo convertParticipantInfo(com.alipay.mobile.artvc.params.ParticipantInfo participantInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(participantInfo, null, redirect, "11",
                    com.alipay.mobile.artvc.params.ParticipantInfo.class, ParticipantInfo.class);
            if (result.isSupported) {
                return (ParticipantInfo) result.result;
            }
        }
        ParticipantInfo participantInfo2 = new ParticipantInfo();
        participantInfo2.uid = participantInfo.uid;
        participantInfo2.userType = participantInfo.userType;
        participantInfo2.feedList.clear();
        // convertFeedInfoList returns a fresh list of fresh FeedInfo objects, so no list or feed
        // object is shared between source and target.
        participantInfo2.feedList.addAll(convertFeedInfoList(participantInfo.feedList));
        participantInfo2.subscribeIdList.clear();
        participantInfo2.subscribeIdList.addAll(convertFeedInfoList(participantInfo.subscribeIdList));
        return participantInfo2;
    }

    /**
     * Null yields an empty list. Otherwise each participant, with its feed and subscription lists,
     * is converted in order. Example: two participants with 3 and 0 feeds give a two-element list
     * whose first entry holds 3 converted feeds and whose second holds none.
     */
    public static List<ParticipantInfo> convertParticipantInfoList(List<com.alipay.mobile.artvc.params.ParticipantInfo> list) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(list, null, redirect, "12", List.class, List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        ArrayList arrayList = new ArrayList();
        if (list == null) {
            return arrayList;
        }
        for (com.alipay.mobile.artvc.params.ParticipantInfo participantInfo : list) {
            arrayList.add(convertParticipantInfo(participantInfo));
        }
        return arrayList;
    }

    /**
     * Copies only uid and exitType into a new rtccoreapi ParticipantLeaveInfo. The input must be
     * non-null.
     */
    private static ParticipantLeaveInfo convertParticipantLeaveInfo(com.alipay.mobile.artvc.params.ParticipantLeaveInfo participantLeaveInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(participantLeaveInfo, null, redirect, "13",
                    com.alipay.mobile.artvc.params.ParticipantLeaveInfo.class, ParticipantLeaveInfo.class);
            if (result.isSupported) {
                return (ParticipantLeaveInfo) result.result;
            }
        }
        ParticipantLeaveInfo participantLeaveInfo2 = new ParticipantLeaveInfo();
        participantLeaveInfo2.uid = participantLeaveInfo.uid;
        participantLeaveInfo2.exitType = participantLeaveInfo.exitType;
        return participantLeaveInfo2;
    }

    /**
     * This method has no null guard, so a null list throws at the loop, while an empty list
     * returns an empty ArrayList. Element order is kept.
     */
    public static List<ParticipantLeaveInfo> convertParticipantLeaveInfoList(List<com.alipay.mobile.artvc.params.ParticipantLeaveInfo> list) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(list, null, redirect, "14", List.class, List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        ArrayList arrayList = new ArrayList();
        for (com.alipay.mobile.artvc.params.ParticipantLeaveInfo participantLeaveInfo : list) {
            arrayList.add(convertParticipantLeaveInfo(participantLeaveInfo));
        }
        return arrayList;
    }

    /**
     * Maps the artvc audio source to rtccoreapi. MIC and CUSTOM map by name, and any other
     * constant becomes AUDIO_SOURCE_NULL. This method has no null check, so a null source throws
     * at the switch, whereas convertPublishVideoSource returns VIDEO_SOURCE_NULL for null.
     */
    public static PublishAudioSource convertPublishAudioSource(com.alipay.mobile.artvc.constants.PublishAudioSource publishAudioSource) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(publishAudioSource, null, redirect, "15",
                    com.alipay.mobile.artvc.constants.PublishAudioSource.class, PublishAudioSource.class);
            if (result.isSupported) {
                return (PublishAudioSource) result.result;
            }
        }
        switch (publishAudioSource) {
            case AUDIO_SOURCE_MIC:
                return PublishAudioSource.AUDIO_SOURCE_MIC;
            case AUDIO_SOURCE_CUSTOM:
                return PublishAudioSource.AUDIO_SOURCE_CUSTOM;
            default:
                return PublishAudioSource.AUDIO_SOURCE_NULL;
        }
    }

    /**
     * Builds an rtccoreapi PublishConfig from an artvc one. Both sources and the video profile go
     * through the enum converters. audio3AType, timeout, the data flag, custom fps, width, height,
     * the bitrate bounds and the tag are copied unchanged. The audio source and the video profile
     * must be non-null because their converters switch on them, while a null video source becomes
     * VIDEO_SOURCE_NULL.
     */
    public static PublishConfig convertPublishConfig(com.alipay.mobile.artvc.params.PublishConfig publishConfig) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(publishConfig, null, redirect, "16",
                    com.alipay.mobile.artvc.params.PublishConfig.class, PublishConfig.class);
            if (result.isSupported) {
                return (PublishConfig) result.result;
            }
        }
        PublishConfig publishConfig2 = new PublishConfig();
        publishConfig2.audioSource = convertPublishAudioSource(publishConfig.audioSource);
        publishConfig2.videoSource = convertPublishVideoSource(publishConfig.videoSource);
        publishConfig2.audio3AType = publishConfig.audio3AType;
        publishConfig2.timeout = publishConfig.timeout;
        publishConfig2.dataEnable = publishConfig.dataEnable;
        publishConfig2.videoCustomFps = publishConfig.videoCustomFps;
        publishConfig2.videoCustomWidth = publishConfig.videoCustomWidth;
        publishConfig2.videoCustomHeight = publishConfig.videoCustomHeight;
        publishConfig2.videoCustomMaxBitrate = publishConfig.videoCustomMaxBitrate;
        publishConfig2.videoCustomMinBitrate = publishConfig.videoCustomMinBitrate;
        publishConfig2.videoProfile = convertVideoProfile(publishConfig.videoProfile);
        publishConfig2.setTag(publishConfig.getTag());
        // Custom audio options are converted only when present, since convertCustomAudioOptions
        // dereferences its argument without a check. Otherwise the target field keeps whatever the
        // new PublishConfig started with.
        if (publishConfig.customAudioOptions != null) {
            publishConfig2.customAudioOptions = convertCustomAudioOptions(publishConfig.customAudioOptions);
        }
        return publishConfig2;
    }

    /**
     * Maps publish event codes by name. Unlisted constants return null rather than a fallback
     * constant, so callers must check for null before using the result.
     */
    public static PublishEventCode convertPublishEventCode(com.alipay.mobile.artvc.constants.PublishEventCode publishEventCode) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(publishEventCode, null, redirect, "17",
                    com.alipay.mobile.artvc.constants.PublishEventCode.class, PublishEventCode.class);
            if (result.isSupported) {
                return (PublishEventCode) result.result;
            }
        }
        switch (publishEventCode) {
            case PUBLISH_START:
                return PublishEventCode.PUBLISH_START;
            case PUBLISH_SUCCESS:
                return PublishEventCode.PUBLISH_SUCCESS;
            case PUBLISH_FAIL:
                return PublishEventCode.PUBLISH_FAIL;
            case PUBLISH_DISCONNECT:
                return PublishEventCode.PUBLISH_DISCONNECT;
            case UNPUBLISH_SUCCESS:
                return PublishEventCode.UNPUBLISH_SUCCESS;
            case UNPUBLISH_FAIL:
                return PublishEventCode.UNPUBLISH_FAIL;
            default:
                return null;
        }
    }

    /**
     * Maps the artvc video source to rtccoreapi. Null is handled explicitly and becomes
     * VIDEO_SOURCE_NULL, so feeds, configs and unpublish requests without a source convert without
     * throwing. Unlisted constants also become VIDEO_SOURCE_NULL.
     */
    public static PublishVideoSource convertPublishVideoSource(com.alipay.mobile.artvc.constants.PublishVideoSource publishVideoSource) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(publishVideoSource, null, redirect, "18",
                    com.alipay.mobile.artvc.constants.PublishVideoSource.class, PublishVideoSource.class);
            if (result.isSupported) {
                return (PublishVideoSource) result.result;
            }
        }
        if (publishVideoSource == null) {
            return PublishVideoSource.VIDEO_SOURCE_NULL;
        }
        switch (publishVideoSource) {
            case VIDEO_SOURCE_CAMERA:
                return PublishVideoSource.VIDEO_SOURCE_CAMERA;
            case VIDEO_SOURCE_SCREEN:
                return PublishVideoSource.VIDEO_SOURCE_SCREEN;
            case VIDEO_SOURCE_CUSTOM:
                return PublishVideoSource.VIDEO_SOURCE_CUSTOM;
            case VIDEO_SOURCE_DATACHANNEL:
                return PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
            default:
                return PublishVideoSource.VIDEO_SOURCE_NULL;
        }
    }

    /**
     * Maps an rtccoreapi cloud-render resolution to the artvc crossplatform enum. The four sizes
     * map by name, and anything else becomes kUnknownResolution. Null throws at the switch, which
     * is why convertRtcRTCCloudRenderVqcInitPreference checks each resolution before calling.
     */
    private static RTCCSEngineDefine.RTCCSVqcVideoResolution convertRTCCSVqcVideoResolution(com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCSVqcVideoResolution rTCCSVqcVideoResolution) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(rTCCSVqcVideoResolution, null, redirect, "19",
                    com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCSVqcVideoResolution.class,
                    RTCCSEngineDefine.RTCCSVqcVideoResolution.class);
            if (result.isSupported) {
                return (RTCCSEngineDefine.RTCCSVqcVideoResolution) result.result;
            }
        }
        switch (rTCCSVqcVideoResolution) {
            case k1080p:
                return RTCCSEngineDefine.RTCCSVqcVideoResolution.k1080p;
            case k720p:
                return RTCCSEngineDefine.RTCCSVqcVideoResolution.k720p;
            case k540p:
                return RTCCSEngineDefine.RTCCSVqcVideoResolution.k540p;
            case k360p:
                return RTCCSEngineDefine.RTCCSVqcVideoResolution.k360p;
            default:
                return RTCCSEngineDefine.RTCCSVqcVideoResolution.kUnknownResolution;
        }
    }

    /**
     * Builds an rtccoreapi cloud-render preference from the artvc crossplatform one, carrying only
     * expectedResolution. When the source resolution is null the target field is not assigned, so
     * it keeps its initial value instead of becoming kUnknownResolution. The preference argument
     * itself must be non-null.
     */
    public static com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCloudRenderPreference convertRTCCloudRenderPreference(RTCCSEngineDefine.RTCCloudRenderPreference rTCCloudRenderPreference) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(rTCCloudRenderPreference, null, redirect, "20",
                    RTCCSEngineDefine.RTCCloudRenderPreference.class,
                    com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCloudRenderPreference.class);
            if (result.isSupported) {
                return (com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCloudRenderPreference) result.result;
            }
        }
        com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCloudRenderPreference rTCCloudRenderPreference2 = new com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCloudRenderPreference();
        if (rTCCloudRenderPreference.expectedResolution != null) {
            rTCCloudRenderPreference2.expectedResolution = convertVqcVideoResolution(rTCCloudRenderPreference.expectedResolution);
        }
        return rTCCloudRenderPreference2;
    }

    /**
     * Copies seventeen statistics fields one by one from the artvc report to the rtccoreapi
     * report, with no scaling or unit change. A field added to either report class is not carried
     * over unless it is assigned here. The input must be non-null.
     */
    public static RealTimeStatisticReport convertRealTimeStatisticReport(com.alipay.mobile.artvc.statistic.RealTimeStatisticReport realTimeStatisticReport) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(realTimeStatisticReport, null, redirect, "21",
                    com.alipay.mobile.artvc.statistic.RealTimeStatisticReport.class, RealTimeStatisticReport.class);
            if (result.isSupported) {
                return (RealTimeStatisticReport) result.result;
            }
        }
        RealTimeStatisticReport realTimeStatisticReport2 = new RealTimeStatisticReport();
        realTimeStatisticReport2.videoSendResolutionHeight = realTimeStatisticReport.videoSendResolutionHeight;
        realTimeStatisticReport2.videoSendResolutionWidth = realTimeStatisticReport.videoSendResolutionWidth;
        realTimeStatisticReport2.recvAudioDecibel = realTimeStatisticReport.recvAudioDecibel;
        realTimeStatisticReport2.availableBandwidth = realTimeStatisticReport.availableBandwidth;
        realTimeStatisticReport2.lostRate = realTimeStatisticReport.lostRate;
        realTimeStatisticReport2.videoSendFps = realTimeStatisticReport.videoSendFps;
        realTimeStatisticReport2.videoRecvBitrate = realTimeStatisticReport.videoRecvBitrate;
        realTimeStatisticReport2.videoRecvFps = realTimeStatisticReport.videoRecvFps;
        realTimeStatisticReport2.audioSendBitrate = realTimeStatisticReport.audioSendBitrate;
        realTimeStatisticReport2.audioRecvBitrate = realTimeStatisticReport.audioRecvBitrate;
        realTimeStatisticReport2.videoLossRate = realTimeStatisticReport.videoLossRate;
        realTimeStatisticReport2.audioLossRate = realTimeStatisticReport.audioLossRate;
        realTimeStatisticReport2.cpu = realTimeStatisticReport.cpu;
        realTimeStatisticReport2.rtt = realTimeStatisticReport.rtt;
        realTimeStatisticReport2.totalSendBitrate = realTimeStatisticReport.totalSendBitrate;
        realTimeStatisticReport2.totalRecvBitrate = realTimeStatisticReport.totalRecvBitrate;
        realTimeStatisticReport2.videoSendBitrate = realTimeStatisticReport.videoSendBitrate;
        return realTimeStatisticReport2;
    }

    /**
     * Creates a new rtccoreapi ResultType from code and errMsg through its constructor. The input
     * must be non-null.
     */
    public static ResultType convertResultType(com.alipay.mobile.artvc.params.ResultType resultType) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(resultType, null, redirect, "22",
                    com.alipay.mobile.artvc.params.ResultType.class, ResultType.class);
            if (result.isSupported) {
                return (ResultType) result.result;
            }
        }
        return new ResultType(resultType.code, resultType.errMsg);
    }

    /**
     * Copies roomId and rtoken from the artvc RoomInfo. Null input returns an empty rtccoreapi
     * RoomInfo, so notifyCloudRenderStart can pass a null room through without a check.
     */
    public static com.alipay.android.phone.multimedia.rtccoreapi.params.RoomInfo convertRoomInfo(RoomInfo roomInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(roomInfo, null, redirect, "23", RoomInfo.class,
                    com.alipay.android.phone.multimedia.rtccoreapi.params.RoomInfo.class);
            if (result.isSupported) {
                return (com.alipay.android.phone.multimedia.rtccoreapi.params.RoomInfo) result.result;
            }
        }
        com.alipay.android.phone.multimedia.rtccoreapi.params.RoomInfo roomInfo2 = new com.alipay.android.phone.multimedia.rtccoreapi.params.RoomInfo();
        if (roomInfo != null) {
            roomInfo2.roomId = roomInfo.roomId;
            roomInfo2.rtoken = roomInfo.rtoken;
        }
        return roomInfo2;
    }

    /**
     * Inverse of convertAudioDevice: maps rtccoreapi AudioDevice to artvc using the same six
     * names, sends unlisted constants to NONE and throws on null. For example, SPEAKER_PHONE
     * round-trips through both methods unchanged.
     */
    public static com.alipay.mobile.artvc.client.AppRTCAudioManager.AudioDevice convertRtcAudioDevice(AppRTCAudioManager.AudioDevice audioDevice) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(audioDevice, null, redirect, "24",
                    AppRTCAudioManager.AudioDevice.class,
                    com.alipay.mobile.artvc.client.AppRTCAudioManager.AudioDevice.class);
            if (result.isSupported) {
                return (com.alipay.mobile.artvc.client.AppRTCAudioManager.AudioDevice) result.result;
            }
        }
        switch (audioDevice) {
            case Init:
                return com.alipay.mobile.artvc.client.AppRTCAudioManager.AudioDevice.Init;
            case EARPIECE:
                return com.alipay.mobile.artvc.client.AppRTCAudioManager.AudioDevice.EARPIECE;
            case SPEAKER_PHONE:
                return com.alipay.mobile.artvc.client.AppRTCAudioManager.AudioDevice.SPEAKER_PHONE;
            case WIRED_HEADSET:
                return com.alipay.mobile.artvc.client.AppRTCAudioManager.AudioDevice.WIRED_HEADSET;
            case BLUETOOTH:
                return com.alipay.mobile.artvc.client.AppRTCAudioManager.AudioDevice.BLUETOOTH;
            case NONE:
                return com.alipay.mobile.artvc.client.AppRTCAudioManager.AudioDevice.NONE;
            default:
                return com.alipay.mobile.artvc.client.AppRTCAudioManager.AudioDevice.NONE;
        }
    }

    /**
     * Inverse of convertAudioListener: wraps an rtccoreapi listener in a new TypeConvertor$1 that
     * holds it, typed as the artvc listener. Null stays null, and each call makes a new wrapper.
     */
    private static com.alipay.mobile.artvc.engine.RtcCustomAudioListener convertRtcAudioListener(RtcCustomAudioListener rtcCustomAudioListener) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(rtcCustomAudioListener, null, redirect, "25", RtcCustomAudioListener.class,
                    com.alipay.mobile.artvc.engine.RtcCustomAudioListener.class);
            if (result.isSupported) {
                return (com.alipay.mobile.artvc.engine.RtcCustomAudioListener) result.result;
            }
        }
        if (rtcCustomAudioListener == null) {
            return null;
        }
        return new TypeConvertor$1(rtcCustomAudioListener);
    }

    /**
     * Inverse of convertAudioSampleRate, with the same rule. Only SAMPLE_RATE_16000 is matched,
     * every other non-null value yields SAMPLE_RATE_48000, and null throws at the switch.
     */
    private static MrtcAudioSampleRate convertRtcAudioSampleRate(AudioSampleRate audioSampleRate) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(audioSampleRate, null, redirect, "26", AudioSampleRate.class,
                    MrtcAudioSampleRate.class);
            if (result.isSupported) {
                return (MrtcAudioSampleRate) result.result;
            }
        }
        switch (audioSampleRate) {
            case SAMPLE_RATE_16000:
                return MrtcAudioSampleRate.SAMPLE_RATE_16000;
            default:
                return MrtcAudioSampleRate.SAMPLE_RATE_48000;
        }
    }

    /**
     * Builds artvc crossplatform cloud-render options. bizName, subBiz, uid and tid go through the
     * constructor, and the remaining settings are assigned afterwards. The logger is wrapped by
     * convertRtcLogger, so a null logger stays null. The input must be non-null.
     */
    public static com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions convertRtcCloudRenderOptions(CloudRenderOptions cloudRenderOptions) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(cloudRenderOptions, null, redirect, "27", CloudRenderOptions.class,
                    com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions.class);
            if (result.isSupported) {
                return (com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions) result.result;
            }
        }
        com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions cloudRenderOptions2 = new com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions(cloudRenderOptions.bizName, cloudRenderOptions.subBiz, cloudRenderOptions.uid, cloudRenderOptions.tid);
        cloudRenderOptions2.enableStereo = cloudRenderOptions.enableStereo;
        cloudRenderOptions2.pushAddress = cloudRenderOptions.pushAddress;
        cloudRenderOptions2.pullAddress = cloudRenderOptions.pullAddress;
        cloudRenderOptions2.pluginAddrId = cloudRenderOptions.pluginAddrId;
        cloudRenderOptions2.enableAudio = cloudRenderOptions.enableAudio;
        // The start callback is not copied. A lambda capturing the source options is installed
        // instead, and when the artvc side reports completion, notifyCloudRenderStart converts the
        // artvc RoomInfo and calls the source's startCallback. That callback is read at that
        // moment, not at conversion time, so one set after conversion is still reached.
        cloudRenderOptions2.startCallback = (code, msg, roomInfo) -> notifyCloudRenderStart(cloudRenderOptions, code, msg, roomInfo);
        cloudRenderOptions2.audioSystemMode = cloudRenderOptions.audioSystemMode;
        cloudRenderOptions2.serverAddr = cloudRenderOptions.serverAddr;
        cloudRenderOptions2.isQuicAddr = cloudRenderOptions.isQuicAddr;
        cloudRenderOptions2.disablePreConnect = cloudRenderOptions.disablePreConnect;
        cloudRenderOptions2.extra = cloudRenderOptions.extra;
        cloudRenderOptions2.logger = convertRtcLogger(cloudRenderOptions.logger);
        return cloudRenderOptions2;
    }

    /**
     * Inverse of convertCustomAudioOptions: localPlay becomes localPreview, and the listener and
     * sample rate go through the reverse converters. The input and its sampleRate must be
     * non-null. convertRtcPublishConfig guards the options object itself.
     */
    private static CustomAudioOptions convertRtcCustomAudioOptions(RtcCustomAudioOptions rtcCustomAudioOptions) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(rtcCustomAudioOptions, null, redirect, "28", RtcCustomAudioOptions.class,
                    CustomAudioOptions.class);
            if (result.isSupported) {
                return (CustomAudioOptions) result.result;
            }
        }
        CustomAudioOptions customAudioOptions = new CustomAudioOptions();
        customAudioOptions.localPreview = rtcCustomAudioOptions.localPlay;
        customAudioOptions.customAudioListener = convertRtcAudioListener(rtcCustomAudioOptions.customAudioListener);
        customAudioOptions.sampleRate = convertRtcAudioSampleRate(rtcCustomAudioOptions.sampleRate);
        return customAudioOptions;
    }

    /**
     * Copies engine options from rtccoreapi to artvc. The business names, audio mode, server
     * address and its QUIC flag, the pre-connect flag and extra are assigned directly. The logger
     * is wrapped by convertRtcLogger, and a null logger stays null. The input must be non-null.
     */
    public static AlipayRtcOptions convertRtcEngineOptions(com.alipay.android.phone.multimedia.rtccoreapi.params.AlipayRtcOptions alipayRtcOptions) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(alipayRtcOptions, null, redirect, "29",
                    com.alipay.android.phone.multimedia.rtccoreapi.params.AlipayRtcOptions.class,
                    AlipayRtcOptions.class);
            if (result.isSupported) {
                return (AlipayRtcOptions) result.result;
            }
        }
        AlipayRtcOptions alipayRtcOptions2 = new AlipayRtcOptions();
        alipayRtcOptions2.bizName = alipayRtcOptions.bizName;
        alipayRtcOptions2.subBiz = alipayRtcOptions.subBiz;
        alipayRtcOptions2.audioSystemMode = alipayRtcOptions.audioSystemMode;
        alipayRtcOptions2.serverAddr = alipayRtcOptions.serverAddr;
        alipayRtcOptions2.isQuicAddr = alipayRtcOptions.isQuicAddr;
        alipayRtcOptions2.disablePreConnect = alipayRtcOptions.disablePreConnect;
        alipayRtcOptions2.extra = alipayRtcOptions.extra;
        alipayRtcOptions2.logger = convertRtcLogger(alipayRtcOptions.logger);
        return alipayRtcOptions2;
    }

    /**
     * Inverse of convertFeedInfo, copying the same fields. The media source goes through
     * convertRtcPublishVideoSource, which turns null into VIDEO_SOURCE_NULL.
     */
    public static com.alipay.mobile.artvc.params.FeedInfo convertRtcFeedInfo(FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(feedInfo, null, redirect, "30", FeedInfo.class,
                    com.alipay.mobile.artvc.params.FeedInfo.class);
            if (result.isSupported) {
                return (com.alipay.mobile.artvc.params.FeedInfo) result.result;
            }
        }
        com.alipay.mobile.artvc.params.FeedInfo feedInfo2 = new com.alipay.mobile.artvc.params.FeedInfo();
        feedInfo2.feedId = feedInfo.feedId;
        feedInfo2.uid = feedInfo.uid;
        feedInfo2.setTag(feedInfo.getTag());
        feedInfo2.mediaSource = convertRtcPublishVideoSource(feedInfo.mediaSource);
        feedInfo2.userType = feedInfo.userType;
        return feedInfo2;
    }

    /**
     * Copies msg, users and msgId into a new artvc Msg4Send without conversion. Since plain
     * assignment copies references, any object-typed value ends up shared by both messages.
     */
    public static Msg4Send convertRtcIMMsg4Send(com.alipay.android.phone.multimedia.rtccoreapi.params.Msg4Send msg4Send) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(msg4Send, null, redirect, "31",
                    com.alipay.android.phone.multimedia.rtccoreapi.params.Msg4Send.class, Msg4Send.class);
            if (result.isSupported) {
                return (Msg4Send) result.result;
            }
        }
        Msg4Send msg4Send2 = new Msg4Send();
        msg4Send2.msg = msg4Send.msg;
        msg4Send2.users = msg4Send.users;
        msg4Send2.msgId = msg4Send.msgId;
        return msg4Send2;
    }

    /**
     * Builds an artvc LocalAudioInfo holding only the converted audio source. A null source throws
     * inside convertRtcPublishAudioSource.
     */
    public static LocalAudioInfo convertRtcLocalAudioInfo(com.alipay.android.phone.multimedia.rtccoreapi.params.LocalAudioInfo localAudioInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(localAudioInfo, null, redirect, "32",
                    com.alipay.android.phone.multimedia.rtccoreapi.params.LocalAudioInfo.class, LocalAudioInfo.class);
            if (result.isSupported) {
                return (LocalAudioInfo) result.result;
            }
        }
        LocalAudioInfo localAudioInfo2 = new LocalAudioInfo();
        localAudioInfo2.audioSource = convertRtcPublishAudioSource(localAudioInfo.audioSource);
        return localAudioInfo2;
    }

    /**
     * A null logger yields null, so options without a logger have none on the artvc side either.
     */
    private static Logger convertRtcLogger(com.alipay.android.phone.multimedia.rtccoreapi.log.Logger logger) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(logger, null, redirect, "33",
                    com.alipay.android.phone.multimedia.rtccoreapi.log.Logger.class, Logger.class);
            if (result.isSupported) {
                return (Logger) result.result;
            }
        }
        if (logger == null) {
            return null;
        }
        // Each level forwards to the same level on the wrapped logger. A new adapter is made per
        // call.
        return new TypeConvertor$3(logger);
    }

    /**
     * Copies msg, isBinary and level unchanged into a new artvc Msg4SendDc. The input must be
     * non-null.
     */
    public static Msg4SendDc convertRtcMsg4Send(com.alipay.android.phone.multimedia.rtccoreapi.params.Msg4SendDc msg4SendDc) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(msg4SendDc, null, redirect, "34",
                    com.alipay.android.phone.multimedia.rtccoreapi.params.Msg4SendDc.class, Msg4SendDc.class);
            if (result.isSupported) {
                return (Msg4SendDc) result.result;
            }
        }
        Msg4SendDc msg4SendDc2 = new Msg4SendDc();
        msg4SendDc2.msg = msg4SendDc.msg;
        msg4SendDc2.isBinary = msg4SendDc.isBinary;
        msg4SendDc2.level = msg4SendDc.level;
        return msg4SendDc2;
    }

    /**
     * Inverse of convertPublishAudioSource: MIC and CUSTOM map by name, anything else becomes
     * AUDIO_SOURCE_NULL, and null throws at the switch. The publish, unpublish and local-audio
     * conversions all depend on this rule.
     */
    public static com.alipay.mobile.artvc.constants.PublishAudioSource convertRtcPublishAudioSource(PublishAudioSource publishAudioSource) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(publishAudioSource, null, redirect, "35", PublishAudioSource.class,
                    com.alipay.mobile.artvc.constants.PublishAudioSource.class);
            if (result.isSupported) {
                return (com.alipay.mobile.artvc.constants.PublishAudioSource) result.result;
            }
        }
        switch (publishAudioSource) {
            case AUDIO_SOURCE_MIC:
                return com.alipay.mobile.artvc.constants.PublishAudioSource.AUDIO_SOURCE_MIC;
            case AUDIO_SOURCE_CUSTOM:
                return com.alipay.mobile.artvc.constants.PublishAudioSource.AUDIO_SOURCE_CUSTOM;
            default:
                return com.alipay.mobile.artvc.constants.PublishAudioSource.AUDIO_SOURCE_NULL;
        }
    }

    /**
     * Inverse of convertPublishConfig. The same scalar fields and the tag are copied first, then
     * the sources, the custom audio options (only when present) and the video profile are
     * converted. The audio source and the video profile must be non-null, because their converters
     * switch on them.
     */
    public static com.alipay.mobile.artvc.params.PublishConfig convertRtcPublishConfig(PublishConfig publishConfig) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(publishConfig, null, redirect, "36", PublishConfig.class,
                    com.alipay.mobile.artvc.params.PublishConfig.class);
            if (result.isSupported) {
                return (com.alipay.mobile.artvc.params.PublishConfig) result.result;
            }
        }
        com.alipay.mobile.artvc.params.PublishConfig publishConfig2 = new com.alipay.mobile.artvc.params.PublishConfig();
        publishConfig2.audio3AType = publishConfig.audio3AType;
        publishConfig2.timeout = publishConfig.timeout;
        publishConfig2.dataEnable = publishConfig.dataEnable;
        publishConfig2.videoCustomFps = publishConfig.videoCustomFps;
        publishConfig2.videoCustomWidth = publishConfig.videoCustomWidth;
        publishConfig2.videoCustomHeight = publishConfig.videoCustomHeight;
        publishConfig2.videoCustomMaxBitrate = publishConfig.videoCustomMaxBitrate;
        publishConfig2.videoCustomMinBitrate = publishConfig.videoCustomMinBitrate;
        publishConfig2.setTag(publishConfig.getTag());
        publishConfig2.audioSource = convertRtcPublishAudioSource(publishConfig.audioSource);
        publishConfig2.videoSource = convertRtcPublishVideoSource(publishConfig.videoSource);
        if (publishConfig.customAudioOptions != null) {
            publishConfig2.customAudioOptions = convertRtcCustomAudioOptions(publishConfig.customAudioOptions);
        }
        publishConfig2.videoProfile = convertRtcVideoProfile(publishConfig.videoProfile);
        return publishConfig2;
    }

    /**
     * Inverse of convertPublishVideoSource, with the same rules: null and unlisted constants
     * become VIDEO_SOURCE_NULL, and the four listed sources map by name.
     */
    public static com.alipay.mobile.artvc.constants.PublishVideoSource convertRtcPublishVideoSource(PublishVideoSource publishVideoSource) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(publishVideoSource, null, redirect, "37", PublishVideoSource.class,
                    com.alipay.mobile.artvc.constants.PublishVideoSource.class);
            if (result.isSupported) {
                return (com.alipay.mobile.artvc.constants.PublishVideoSource) result.result;
            }
        }
        if (publishVideoSource == null) {
            return com.alipay.mobile.artvc.constants.PublishVideoSource.VIDEO_SOURCE_NULL;
        }
        switch (publishVideoSource) {
            case VIDEO_SOURCE_CAMERA:
                return com.alipay.mobile.artvc.constants.PublishVideoSource.VIDEO_SOURCE_CAMERA;
            case VIDEO_SOURCE_SCREEN:
                return com.alipay.mobile.artvc.constants.PublishVideoSource.VIDEO_SOURCE_SCREEN;
            case VIDEO_SOURCE_CUSTOM:
                return com.alipay.mobile.artvc.constants.PublishVideoSource.VIDEO_SOURCE_CUSTOM;
            case VIDEO_SOURCE_DATACHANNEL:
                return com.alipay.mobile.artvc.constants.PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
            default:
                return com.alipay.mobile.artvc.constants.PublishVideoSource.VIDEO_SOURCE_NULL;
        }
    }

    /**
     * Builds the artvc crossplatform VQC init preference. expectedFps, minFps, extra and
     * extraInitProfiles are assigned directly. The expected and minimum resolutions are converted
     * only when non-null, since convertRTCCSVqcVideoResolution throws on null, and otherwise keep
     * the new object's initial values.
     */
    public static RTCCSEngineDefine.RTCCloudRenderVqcInitPreference convertRtcRTCCloudRenderVqcInitPreference(com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCloudRenderVqcInitPreference rTCCloudRenderVqcInitPreference) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(rTCCloudRenderVqcInitPreference, null, redirect, "38",
                    com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCloudRenderVqcInitPreference.class,
                    RTCCSEngineDefine.RTCCloudRenderVqcInitPreference.class);
            if (result.isSupported) {
                return (RTCCSEngineDefine.RTCCloudRenderVqcInitPreference) result.result;
            }
        }
        RTCCSEngineDefine.RTCCloudRenderVqcInitPreference rTCCloudRenderVqcInitPreference2 = new RTCCSEngineDefine.RTCCloudRenderVqcInitPreference();
        rTCCloudRenderVqcInitPreference2.expectedFps = rTCCloudRenderVqcInitPreference.expectedFps;
        if (rTCCloudRenderVqcInitPreference.expectedResolution != null) {
            rTCCloudRenderVqcInitPreference2.expectedResolution = convertRTCCSVqcVideoResolution(rTCCloudRenderVqcInitPreference.expectedResolution);
        }
        if (rTCCloudRenderVqcInitPreference.minResolution != null) {
            rTCCloudRenderVqcInitPreference2.minResolution = convertRTCCSVqcVideoResolution(rTCCloudRenderVqcInitPreference.minResolution);
        }
        rTCCloudRenderVqcInitPreference2.extra = rTCCloudRenderVqcInitPreference.extra;
        rTCCloudRenderVqcInitPreference2.minFps = rTCCloudRenderVqcInitPreference.minFps;
        rTCCloudRenderVqcInitPreference2.extraInitProfiles = rTCCloudRenderVqcInitPreference.extraInitProfiles;
        return rTCCloudRenderVqcInitPreference2;
    }

    /**
     * Copies thirteen join parameters from rtccoreapi to artvc field for field. These include the
     * signature, rtoken, the E2EE flag, e2EEIkm, envType and timeout, with no checks or
     * conversions. The input must be non-null.
     */
    public static JoinRoomParams convertRtcRoomParams(com.alipay.android.phone.multimedia.rtccoreapi.params.JoinRoomParams joinRoomParams) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(joinRoomParams, null, redirect, "39",
                    com.alipay.android.phone.multimedia.rtccoreapi.params.JoinRoomParams.class, JoinRoomParams.class);
            if (result.isSupported) {
                return (JoinRoomParams) result.result;
            }
        }
        JoinRoomParams joinRoomParams2 = new JoinRoomParams();
        joinRoomParams2.appid = joinRoomParams.appid;
        joinRoomParams2.roomId = joinRoomParams.roomId;
        joinRoomParams2.uid = joinRoomParams.uid;
        joinRoomParams2.signature = joinRoomParams.signature;
        joinRoomParams2.rtoken = joinRoomParams.rtoken;
        joinRoomParams2.bizName = joinRoomParams.bizName;
        joinRoomParams2.subBiz = joinRoomParams.subBiz;
        joinRoomParams2.worksapceId = joinRoomParams.worksapceId;
        joinRoomParams2.extraInfo = joinRoomParams.extraInfo;
        joinRoomParams2.enableE2EE = joinRoomParams.enableE2EE;
        joinRoomParams2.e2EEIkm = joinRoomParams.e2EEIkm;
        joinRoomParams2.envType = joinRoomParams.envType;
        joinRoomParams2.timeout = joinRoomParams.timeout;
        return joinRoomParams2;
    }

    /**
     * Builds an artvc SubscribeConfig around a freshly created FeedInfo that receives only feedId
     * and uid. Its tag, media source and user type are not set here. The source info must be
     * non-null, while null options pass through as null via convertRtcSubscribeConfigOption.
     */
    public static SubscribeConfig convertRtcSubscribeConfig(com.alipay.android.phone.multimedia.rtccoreapi.params.SubscribeConfig subscribeConfig) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(subscribeConfig, null, redirect, "40",
                    com.alipay.android.phone.multimedia.rtccoreapi.params.SubscribeConfig.class, SubscribeConfig.class);
            if (result.isSupported) {
                return (SubscribeConfig) result.result;
            }
        }
        SubscribeConfig subscribeConfig2 = new SubscribeConfig();
        subscribeConfig2.info = new com.alipay.mobile.artvc.params.FeedInfo();
        subscribeConfig2.info.feedId = subscribeConfig.info.feedId;
        subscribeConfig2.info.uid = subscribeConfig.info.uid;
        subscribeConfig2.options = convertRtcSubscribeConfigOption(subscribeConfig.options);
        return subscribeConfig2;
    }

    /**
     * Null options return null, so the artvc config carries no options object either.
     */
    public static SubscribeConfig.Option convertRtcSubscribeConfigOption(com.alipay.android.phone.multimedia.rtccoreapi.params.SubscribeConfig.Option option) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(option, null, redirect, "41",
                    com.alipay.android.phone.multimedia.rtccoreapi.params.SubscribeConfig.Option.class,
                    SubscribeConfig.Option.class);
            if (result.isSupported) {
                return (SubscribeConfig.Option) result.result;
            }
        }
        if (option == null) {
            return null;
        }
        SubscribeConfig.Option option2 = new SubscribeConfig.Option();
        option2.recvVideo = option2.recvAudio = option.recvAudio;
        // The data-channel flag and the timeout are copied unchanged onto the new Option.
        option2.recvDatachannel = option.recvDatachannel;
        option2.timeout = option.timeout;
        return option2;
    }

    /**
     * Builds an artvc UnpublishConfig from converted sources. A null video source becomes
     * VIDEO_SOURCE_NULL, but a null audio source throws in convertRtcPublishAudioSource.
     */
    public static UnpublishConfig convertRtcUnpublishConfig(com.alipay.android.phone.multimedia.rtccoreapi.params.UnpublishConfig unpublishConfig) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(unpublishConfig, null, redirect, "42",
                    com.alipay.android.phone.multimedia.rtccoreapi.params.UnpublishConfig.class, UnpublishConfig.class);
            if (result.isSupported) {
                return (UnpublishConfig) result.result;
            }
        }
        UnpublishConfig unpublishConfig2 = new UnpublishConfig();
        unpublishConfig2.videoSource = convertRtcPublishVideoSource(unpublishConfig.videoSource);
        unpublishConfig2.audioSource = convertRtcPublishAudioSource(unpublishConfig.audioSource);
        return unpublishConfig2;
    }

    /**
     * Maps the rtccoreapi video profile to artvc by name across seventeen listed profiles, and
     * anything else becomes PROFILE_DEFAULT. Null throws at the switch, and
     * convertRtcPublishConfig calls this without a check.
     */
    private static VideoProfile convertRtcVideoProfile(com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile videoProfile) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(videoProfile, null, redirect, "43",
                    com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.class, VideoProfile.class);
            if (result.isSupported) {
                return (VideoProfile) result.result;
            }
        }
        switch (videoProfile) {
            case PROFILE_90_160P_15:
                return VideoProfile.PROFILE_90_160P_15;
            case PROFILE_90_160P_30:
                return VideoProfile.PROFILE_90_160P_30;
            case PROFILE_180_320P_15:
                return VideoProfile.PROFILE_180_320P_15;
            case PROFILE_180_320P_30:
                return VideoProfile.PROFILE_180_320P_30;
            case PROFILE_360_640P_15:
                return VideoProfile.PROFILE_360_640P_15;
            case PROFILE_360_640P_30:
                return VideoProfile.PROFILE_360_640P_30;
            case PROFILE_480_640P_15:
                return VideoProfile.PROFILE_480_640P_15;
            case PROFILE_480_640P_30:
                return VideoProfile.PROFILE_480_640P_30;
            case PROFILE_540_960P_15:
                return VideoProfile.PROFILE_540_960P_15;
            case PROFILE_540_960P_30:
                return VideoProfile.PROFILE_540_960P_30;
            case PROFILE_720_1280P_15:
                return VideoProfile.PROFILE_720_1280P_15;
            case PROFILE_720_1280P_30:
                return VideoProfile.PROFILE_720_1280P_30;
            case PROFILE_1080_1920P_15:
                return VideoProfile.PROFILE_1080_1920P_15;
            case PROFILE_1080_1920P_30:
                return VideoProfile.PROFILE_1080_1920P_30;
            case PROFILE_SCREEN_15:
                return VideoProfile.PROFILE_SCREEN_15;
            case PROFILE_SCREEN_30:
                return VideoProfile.PROFILE_SCREEN_30;
            case PROFILE_CUSTOM:
                return VideoProfile.PROFILE_CUSTOM;
            default:
                return VideoProfile.PROFILE_DEFAULT;
        }
    }

    /**
     * Maps the rtccoreapi server type to the artvc ARTVCRoomServerType values: ONLINE to Online,
     * PRE to PreOnline, DEV to Dev, TEST to Test and SANDBOX to Sandbox. Any other constant falls
     * back to Online instead of failing. Null throws at the switch.
     */
    public static ServerType convertServerType(com.alipay.android.phone.multimedia.rtccoreapi.params.ServerType serverType) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(serverType, null, redirect, "44",
                    com.alipay.android.phone.multimedia.rtccoreapi.params.ServerType.class, ServerType.class);
            if (result.isSupported) {
                return (ServerType) result.result;
            }
        }
        switch (serverType) {
            case SERVER_ONLINE:
                return ServerType.ARTVCRoomServerType_Online;
            case SERVER_PRE:
                return ServerType.ARTVCRoomServerType_PreOnline;
            case SERVER_DEV:
                return ServerType.ARTVCRoomServerType_Dev;
            case SERVER_TEST:
                return ServerType.ARTVCRoomServerType_Test;
            case SERVER_SANDBOX:
                return ServerType.ARTVCRoomServerType_Sandbox;
            default:
                return ServerType.ARTVCRoomServerType_Online;
        }
    }

    /**
     * Subscribe counterpart of convertPublishEventCode: the six listed codes map by name, and any
     * other constant returns null, which callers must handle.
     */
    public static SubscribeEventCode convertSubscribeEventCode(com.alipay.mobile.artvc.constants.SubscribeEventCode subscribeEventCode) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(subscribeEventCode, null, redirect, "45",
                    com.alipay.mobile.artvc.constants.SubscribeEventCode.class, SubscribeEventCode.class);
            if (result.isSupported) {
                return (SubscribeEventCode) result.result;
            }
        }
        switch (subscribeEventCode) {
            case SUBSCRIBE_START:
                return SubscribeEventCode.SUBSCRIBE_START;
            case SUBSCRIBE_SUCCESS:
                return SubscribeEventCode.SUBSCRIBE_SUCCESS;
            case SUBSCRIBE_FAIL:
                return SubscribeEventCode.SUBSCRIBE_FAIL;
            case SUBSCRIBE_DISCONNECT:
                return SubscribeEventCode.SUBSCRIBE_DISCONNECT;
            case UNSUBSCRIBE_SUCCESS:
                return SubscribeEventCode.UNSUBSCRIBE_SUCCESS;
            case UNSUBSCRIBE_FAIL:
                return SubscribeEventCode.UNSUBSCRIBE_FAIL;
            default:
                return null;
        }
    }

    /**
     * Inverse of convertRtcUnpublishConfig, with the same null behaviour: a null video source
     * becomes VIDEO_SOURCE_NULL, and a null audio source throws in convertPublishAudioSource.
     */
    public static com.alipay.android.phone.multimedia.rtccoreapi.params.UnpublishConfig convertUnpublishConfig(UnpublishConfig unpublishConfig) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(unpublishConfig, null, redirect, "46", UnpublishConfig.class,
                    com.alipay.android.phone.multimedia.rtccoreapi.params.UnpublishConfig.class);
            if (result.isSupported) {
                return (com.alipay.android.phone.multimedia.rtccoreapi.params.UnpublishConfig) result.result;
            }
        }
        com.alipay.android.phone.multimedia.rtccoreapi.params.UnpublishConfig unpublishConfig2 = new com.alipay.android.phone.multimedia.rtccoreapi.params.UnpublishConfig();
        unpublishConfig2.videoSource = convertPublishVideoSource(unpublishConfig.videoSource);
        unpublishConfig2.audioSource = convertPublishAudioSource(unpublishConfig.audioSource);
        return unpublishConfig2;
    }

    /**
     * Inverse of convertRtcVideoProfile, with the same seventeen names and the PROFILE_DEFAULT
     * fallback. Null throws, and convertPublishConfig calls this without a check.
     */
    private static com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile convertVideoProfile(VideoProfile videoProfile) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(videoProfile, null, redirect, "47", VideoProfile.class,
                    com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.class);
            if (result.isSupported) {
                return (com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile) result.result;
            }
        }
        switch (videoProfile) {
            case PROFILE_90_160P_15:
                return com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.PROFILE_90_160P_15;
            case PROFILE_90_160P_30:
                return com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.PROFILE_90_160P_30;
            case PROFILE_180_320P_15:
                return com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.PROFILE_180_320P_15;
            case PROFILE_180_320P_30:
                return com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.PROFILE_180_320P_30;
            case PROFILE_360_640P_15:
                return com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.PROFILE_360_640P_15;
            case PROFILE_360_640P_30:
                return com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.PROFILE_360_640P_30;
            case PROFILE_480_640P_15:
                return com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.PROFILE_480_640P_15;
            case PROFILE_480_640P_30:
                return com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.PROFILE_480_640P_30;
            case PROFILE_540_960P_15:
                return com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.PROFILE_540_960P_15;
            case PROFILE_540_960P_30:
                return com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.PROFILE_540_960P_30;
            case PROFILE_720_1280P_15:
                return com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.PROFILE_720_1280P_15;
            case PROFILE_720_1280P_30:
                return com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.PROFILE_720_1280P_30;
            case PROFILE_1080_1920P_15:
                return com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.PROFILE_1080_1920P_15;
            case PROFILE_1080_1920P_30:
                return com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.PROFILE_1080_1920P_30;
            case PROFILE_SCREEN_15:
                return com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.PROFILE_SCREEN_15;
            case PROFILE_SCREEN_30:
                return com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.PROFILE_SCREEN_30;
            case PROFILE_CUSTOM:
                return com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.PROFILE_CUSTOM;
            default:
                return com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile.PROFILE_DEFAULT;
        }
    }

    /**
     * Inverse of convertRTCCSVqcVideoResolution, mapping artvc to rtccoreapi: the four sizes map
     * by name, and anything else becomes kUnknownResolution. Its only caller,
     * convertRTCCloudRenderPreference, checks for null first.
     */
    private static com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCSVqcVideoResolution convertVqcVideoResolution(RTCCSEngineDefine.RTCCSVqcVideoResolution rTCCSVqcVideoResolution) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(rTCCSVqcVideoResolution, null, redirect, "48",
                    RTCCSEngineDefine.RTCCSVqcVideoResolution.class,
                    com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCSVqcVideoResolution.class);
            if (result.isSupported) {
                return (com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCSVqcVideoResolution) result.result;
            }
        }
        switch (rTCCSVqcVideoResolution) {
            case k1080p:
                return com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCSVqcVideoResolution.k1080p;
            case k720p:
                return com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCSVqcVideoResolution.k720p;
            case k540p:
                return com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCSVqcVideoResolution.k540p;
            case k360p:
                return com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCSVqcVideoResolution.k360p;
            default:
                return com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCSVqcVideoResolution.kUnknownResolution;
        }
    }

    /**
     * Target of the lambda installed by convertRtcCloudRenderOptions. It forwards the code and
     * message unchanged and converts only the room info.
     */
    private static void notifyCloudRenderStart(CloudRenderOptions cloudRenderOptions, int i, String str, RoomInfo roomInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The patch call receives the four arguments in slots 0 to 3, their types in slots 4
            // to 7 and the void return type in slot 8. A supported patch replaces the forwarding
            // entirely.
            Object[] os = new Object[9];
            os[0] = cloudRenderOptions;
            os[4] = CloudRenderOptions.class;
            os[1] = i;
            os[5] = int.class;
            os[2] = str;
            os[6] = String.class;
            os[3] = roomInfo;
            os[7] = RoomInfo.class;
            os[8] = void.class;
            if (PatchProxy.proxy(os, null, redirect, "49").isSupported) {
                return;
            }
        }
        // convertRoomInfo turns a null room into an empty RoomInfo, so the callback always
        // receives an object. The source options must have a non-null startCallback when this
        // runs.
        cloudRenderOptions.startCallback.event_onCloudRenderStartComplete(i, str, convertRoomInfo(roomInfo));
    }
}
