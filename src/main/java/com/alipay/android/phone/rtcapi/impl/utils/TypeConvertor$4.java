/*
 * Builds fifteen int arrays once, when the class is initialized, and each one turns an enum
 * constant into a small case number. Each array is indexed by a constant's ordinal() and holds the
 * 1-based position at which that constant is listed in the static block. Several enums exist in
 * two same-named forms from different packages, one artvc and one rtccoreapi or rtcapi, and each
 * form gets its own table because the same constant name may sit at a different ordinal in each.
 * Slots that are never written keep Java's default of 0. Each write is wrapped on its own, so a
 * constant absent from the runtime enum is simply left at 0. The tables are filled only by the
 * static block and are read by indexing, so no call order is needed beyond the class having been
 * loaded.
 */
package com.alipay.android.phone.rtcapi.impl.utils;

import com.alipay.android.phone.multimedia.rtcapi.interf.bean.AudioSampleRate;
import com.alipay.android.phone.multimedia.rtccoreapi.constants.PublishAudioSource;
import com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile;
import com.alipay.android.phone.multimedia.rtccoreapi.params.ServerType;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.params.MrtcAudioSampleRate;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Ordinal lookup tables used when switching over enum constants; constants missing at runtime are skipped.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class TypeConvertor$4 {
    /**
     * Declared here but never assigned in this class, so it stays null unless code outside this
     * class sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Unlike the other tables, this one is created in its field initializer. Java runs field
     * initializers and static blocks in textual order, so the array already exists when the first
     * write in the static block indexes it. Its length equals the number of constants in the
     * runtime enum, so every valid ordinal of that enum is in range.
     */
    static final int[] $SwitchMap$com$alipay$mobile$artvc$crossplatform$api$RTCCSEngineDefine$RTCCSVqcVideoResolution = new int[RTCCSEngineDefine.RTCCSVqcVideoResolution.values().length];
    /**
     * Each field name spells out the full package path of the enum whose ordinals index it, which
     * keeps apart the same-named enums from different packages. This table and those below start
     * with no value and are created at the head of their own section in the static block, just
     * before their slots are filled.
     */
    static final int[] $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$cloudrender$RTCCSEngineDefine$RTCCSVqcVideoResolution;
    /**
     * Paired with the next field: both cover an AudioDevice enum with the same six constant names,
     * one from the artvc client package and one from the rtccoreapi client package.
     */
    static final int[] $SwitchMap$com$alipay$mobile$artvc$client$AppRTCAudioManager$AudioDevice;
    static final int[] $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$client$AppRTCAudioManager$AudioDevice;
    /**
     * Of the publish-source and profile tables, the artvc and rtccoreapi forms each get a field,
     * while ServerType has a single rtccoreapi table and no counterpart.
     */
    static final int[] $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource;
    static final int[] $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$params$ServerType;
    static final int[] $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$PublishAudioSource;
    static final int[] $SwitchMap$com$alipay$mobile$artvc$constants$PublishAudioSource;
    static final int[] $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$PublishVideoSource;
    /**
     * Only the artvc event-code enums have tables, one for subscribe events and one for publish
     * events.
     */
    static final int[] $SwitchMap$com$alipay$mobile$artvc$constants$SubscribeEventCode;
    static final int[] $SwitchMap$com$alipay$mobile$artvc$constants$PublishEventCode;
    static final int[] $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile;
    static final int[] $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile;
    /**
     * The two sample-rate tables pair the rtcapi bean enum with the artvc params enum.
     */
    static final int[] $SwitchMap$com$alipay$android$phone$multimedia$rtcapi$interf$bean$AudioSampleRate;
    static final int[] $SwitchMap$com$alipay$mobile$artvc$params$MrtcAudioSampleRate;

    static {
        // Every write sits in its own try, so a NoSuchFieldError for one missing constant skips
        // only that slot and the following statements still run. Only NoSuchFieldError is caught.
        // Any other error raised while loading an enum class leaves the static initializer and
        // fails class initialization.
        try {
            // Numbering follows the order of listing, not the enum's own ordinals. If k1080p had
            // ordinal 2, this would store 1 at index 2, and a lookup with k1080p.ordinal() would
            // return 1.
            $SwitchMap$com$alipay$mobile$artvc$crossplatform$api$RTCCSEngineDefine$RTCCSVqcVideoResolution[RTCCSEngineDefine.RTCCSVqcVideoResolution.k1080p.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$crossplatform$api$RTCCSEngineDefine$RTCCSVqcVideoResolution[RTCCSEngineDefine.RTCCSVqcVideoResolution.k720p.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // With the same scheme k540p reads 3 wherever its ordinal falls, so reordering
            // constants inside the enum does not change the number it reads.
            $SwitchMap$com$alipay$mobile$artvc$crossplatform$api$RTCCSEngineDefine$RTCCSVqcVideoResolution[RTCCSEngineDefine.RTCCSVqcVideoResolution.k540p.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$crossplatform$api$RTCCSEngineDefine$RTCCSVqcVideoResolution[RTCCSEngineDefine.RTCCSVqcVideoResolution.k360p.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // kUnknownResolution gets a number of its own, 5, rather than the 0 left in unlisted
            // slots. It can therefore be told apart from a constant this table does not list.
            $SwitchMap$com$alipay$mobile$artvc$crossplatform$api$RTCCSEngineDefine$RTCCSVqcVideoResolution[RTCCSEngineDefine.RTCCSVqcVideoResolution.kUnknownResolution.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Same five resolution names as the table above, but for the cloudrender enum in the
        // rtccoreapi package. That enum's values().length sets the size, and its ordinals need not
        // match the artvc enum's, which is why it has a separate table.
        $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$cloudrender$RTCCSEngineDefine$RTCCSVqcVideoResolution = new int[com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCSVqcVideoResolution.values().length];
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$cloudrender$RTCCSEngineDefine$RTCCSVqcVideoResolution[com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCSVqcVideoResolution.k1080p.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$cloudrender$RTCCSEngineDefine$RTCCSVqcVideoResolution[com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCSVqcVideoResolution.k720p.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$cloudrender$RTCCSEngineDefine$RTCCSVqcVideoResolution[com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCSVqcVideoResolution.k540p.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$cloudrender$RTCCSEngineDefine$RTCCSVqcVideoResolution[com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCSVqcVideoResolution.k360p.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // The numbers match the artvc table entry for entry, so kUnknownResolution reads 5 in
            // both tables.
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$cloudrender$RTCCSEngineDefine$RTCCSVqcVideoResolution[com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.RTCCSEngineDefine.RTCCSVqcVideoResolution.kUnknownResolution.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Six audio routes are numbered 1 to 6 in the listed order, with Init first and NONE last.
        // NONE therefore reads 6, while a constant missing from this list reads 0.
        $SwitchMap$com$alipay$mobile$artvc$client$AppRTCAudioManager$AudioDevice = new int[AppRTCAudioManager.AudioDevice.values().length];
        try {
            $SwitchMap$com$alipay$mobile$artvc$client$AppRTCAudioManager$AudioDevice[AppRTCAudioManager.AudioDevice.Init.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$client$AppRTCAudioManager$AudioDevice[AppRTCAudioManager.AudioDevice.EARPIECE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$client$AppRTCAudioManager$AudioDevice[AppRTCAudioManager.AudioDevice.SPEAKER_PHONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$client$AppRTCAudioManager$AudioDevice[AppRTCAudioManager.AudioDevice.WIRED_HEADSET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$client$AppRTCAudioManager$AudioDevice[AppRTCAudioManager.AudioDevice.BLUETOOTH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // NONE is an ordinary listed constant here. Passing a null AudioDevice instead would
            // throw NullPointerException at ordinal() before the array is touched.
            $SwitchMap$com$alipay$mobile$artvc$client$AppRTCAudioManager$AudioDevice[AppRTCAudioManager.AudioDevice.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The rtccoreapi AudioDevice table mirrors the artvc one entry for entry, so EARPIECE
        // reads 2 in both, even if the two enums declare it at different ordinals.
        $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$client$AppRTCAudioManager$AudioDevice = new int[com.alipay.android.phone.multimedia.rtccoreapi.client.AppRTCAudioManager.AudioDevice.values().length];
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$client$AppRTCAudioManager$AudioDevice[com.alipay.android.phone.multimedia.rtccoreapi.client.AppRTCAudioManager.AudioDevice.Init.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$client$AppRTCAudioManager$AudioDevice[com.alipay.android.phone.multimedia.rtccoreapi.client.AppRTCAudioManager.AudioDevice.EARPIECE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$client$AppRTCAudioManager$AudioDevice[com.alipay.android.phone.multimedia.rtccoreapi.client.AppRTCAudioManager.AudioDevice.SPEAKER_PHONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$client$AppRTCAudioManager$AudioDevice[com.alipay.android.phone.multimedia.rtccoreapi.client.AppRTCAudioManager.AudioDevice.WIRED_HEADSET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$client$AppRTCAudioManager$AudioDevice[com.alipay.android.phone.multimedia.rtccoreapi.client.AppRTCAudioManager.AudioDevice.BLUETOOTH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$client$AppRTCAudioManager$AudioDevice[com.alipay.android.phone.multimedia.rtccoreapi.client.AppRTCAudioManager.AudioDevice.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The imported simple name PublishVideoSource refers to the artvc constants enum. The
        // rtccoreapi enum of the same name is spelled out in full further down.
        $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource = new int[PublishVideoSource.values().length];
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_SCREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_DATACHANNEL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // VIDEO_SOURCE_NULL is a listed constant with case number 5, distinct from 0. Looking
            // up a null reference itself would throw at ordinal() before any table is read.
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Five server environments are numbered 1 to 5 in listed order, from SERVER_ONLINE to
        // SERVER_SANDBOX. For example, SERVER_DEV reads 3.
        $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$params$ServerType = new int[ServerType.values().length];
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$params$ServerType[ServerType.SERVER_ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$params$ServerType[ServerType.SERVER_PRE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$params$ServerType[ServerType.SERVER_DEV.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$params$ServerType[ServerType.SERVER_TEST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$params$ServerType[ServerType.SERVER_SANDBOX.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Here the short name PublishAudioSource resolves through the import to the rtccoreapi
        // enum, the reverse of the video-source case. The artvc enum of the same name follows with
        // its full name.
        $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$PublishAudioSource = new int[PublishAudioSource.values().length];
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$PublishAudioSource[PublishAudioSource.AUDIO_SOURCE_MIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$PublishAudioSource[PublishAudioSource.AUDIO_SOURCE_CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$PublishAudioSource[PublishAudioSource.AUDIO_SOURCE_NULL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Same three names and the same numbers 1 to 3 as the table above, so AUDIO_SOURCE_CUSTOM
        // reads 2 in either table.
        $SwitchMap$com$alipay$mobile$artvc$constants$PublishAudioSource = new int[com.alipay.mobile.artvc.constants.PublishAudioSource.values().length];
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishAudioSource[com.alipay.mobile.artvc.constants.PublishAudioSource.AUDIO_SOURCE_MIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishAudioSource[com.alipay.mobile.artvc.constants.PublishAudioSource.AUDIO_SOURCE_CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishAudioSource[com.alipay.mobile.artvc.constants.PublishAudioSource.AUDIO_SOURCE_NULL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The rtccoreapi video-source table repeats the artvc numbering, so VIDEO_SOURCE_SCREEN
        // reads 2 in both and VIDEO_SOURCE_DATACHANNEL reads 4 in both.
        $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$PublishVideoSource = new int[com.alipay.android.phone.multimedia.rtccoreapi.constants.PublishVideoSource.values().length];
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$PublishVideoSource[com.alipay.android.phone.multimedia.rtccoreapi.constants.PublishVideoSource.VIDEO_SOURCE_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$PublishVideoSource[com.alipay.android.phone.multimedia.rtccoreapi.constants.PublishVideoSource.VIDEO_SOURCE_SCREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$PublishVideoSource[com.alipay.android.phone.multimedia.rtccoreapi.constants.PublishVideoSource.VIDEO_SOURCE_CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$PublishVideoSource[com.alipay.android.phone.multimedia.rtccoreapi.constants.PublishVideoSource.VIDEO_SOURCE_DATACHANNEL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$PublishVideoSource[com.alipay.android.phone.multimedia.rtccoreapi.constants.PublishVideoSource.VIDEO_SOURCE_NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Subscribe events are numbered 1 to 6 in listed order, with the four subscribe outcomes
        // before the two unsubscribe outcomes. For example, SUBSCRIBE_FAIL reads 3.
        $SwitchMap$com$alipay$mobile$artvc$constants$SubscribeEventCode = new int[SubscribeEventCode.values().length];
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$SubscribeEventCode[SubscribeEventCode.SUBSCRIBE_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$SubscribeEventCode[SubscribeEventCode.SUBSCRIBE_SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$SubscribeEventCode[SubscribeEventCode.SUBSCRIBE_FAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$SubscribeEventCode[SubscribeEventCode.SUBSCRIBE_DISCONNECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$SubscribeEventCode[SubscribeEventCode.UNSUBSCRIBE_SUCCESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$SubscribeEventCode[SubscribeEventCode.UNSUBSCRIBE_FAIL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Publish events follow the same shape as the subscribe table: PUBLISH_START through
        // UNPUBLISH_FAIL read 1 to 6. PUBLISH_DISCONNECT therefore reads 4, just as
        // SUBSCRIBE_DISCONNECT does in its own table.
        $SwitchMap$com$alipay$mobile$artvc$constants$PublishEventCode = new int[PublishEventCode.values().length];
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishEventCode[PublishEventCode.PUBLISH_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishEventCode[PublishEventCode.PUBLISH_SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishEventCode[PublishEventCode.PUBLISH_FAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishEventCode[PublishEventCode.PUBLISH_DISCONNECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishEventCode[PublishEventCode.UNPUBLISH_SUCCESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishEventCode[PublishEventCode.UNPUBLISH_FAIL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Eighteen video profiles are numbered 1 to 18. The fourteen sized profiles come first in
        // pairs of _15 and _30 variants, in ascending order of the first number in their names.
        // The two screen profiles follow, then PROFILE_CUSTOM at 17 and PROFILE_DEFAULT at 18.
        $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile = new int[VideoProfile.values().length];
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile[VideoProfile.PROFILE_90_160P_15.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile[VideoProfile.PROFILE_90_160P_30.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile[VideoProfile.PROFILE_180_320P_15.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile[VideoProfile.PROFILE_180_320P_30.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile[VideoProfile.PROFILE_360_640P_15.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // For entries 1 to 16, odd numbers land on the _15 variants and even numbers on the
            // _30 variants. PROFILE_360_640P_30 is the sixth constant listed and reads 6.
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile[VideoProfile.PROFILE_360_640P_30.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile[VideoProfile.PROFILE_480_640P_15.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile[VideoProfile.PROFILE_480_640P_30.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile[VideoProfile.PROFILE_540_960P_15.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile[VideoProfile.PROFILE_540_960P_30.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile[VideoProfile.PROFILE_720_1280P_15.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile[VideoProfile.PROFILE_720_1280P_30.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile[VideoProfile.PROFILE_1080_1920P_15.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile[VideoProfile.PROFILE_1080_1920P_30.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile[VideoProfile.PROFILE_SCREEN_15.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile[VideoProfile.PROFILE_SCREEN_30.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile[VideoProfile.PROFILE_CUSTOM.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            // PROFILE_DEFAULT is numbered like any other constant, so it reads 18 rather than the
            // 0 held by unlisted constants.
            $SwitchMap$com$alipay$android$phone$multimedia$rtccoreapi$constants$VideoProfile[VideoProfile.PROFILE_DEFAULT.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // The artvc VideoProfile table repeats the same 18 names with the same numbers.
        // PROFILE_720_1280P_30 therefore reads 12 in both tables, whatever ordinal each enum gives
        // it.
        $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile = new int[com.alipay.mobile.artvc.constants.VideoProfile.values().length];
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile[com.alipay.mobile.artvc.constants.VideoProfile.PROFILE_90_160P_15.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile[com.alipay.mobile.artvc.constants.VideoProfile.PROFILE_90_160P_30.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile[com.alipay.mobile.artvc.constants.VideoProfile.PROFILE_180_320P_15.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile[com.alipay.mobile.artvc.constants.VideoProfile.PROFILE_180_320P_30.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile[com.alipay.mobile.artvc.constants.VideoProfile.PROFILE_360_640P_15.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile[com.alipay.mobile.artvc.constants.VideoProfile.PROFILE_360_640P_30.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile[com.alipay.mobile.artvc.constants.VideoProfile.PROFILE_480_640P_15.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile[com.alipay.mobile.artvc.constants.VideoProfile.PROFILE_480_640P_30.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile[com.alipay.mobile.artvc.constants.VideoProfile.PROFILE_540_960P_15.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile[com.alipay.mobile.artvc.constants.VideoProfile.PROFILE_540_960P_30.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile[com.alipay.mobile.artvc.constants.VideoProfile.PROFILE_720_1280P_15.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile[com.alipay.mobile.artvc.constants.VideoProfile.PROFILE_720_1280P_30.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile[com.alipay.mobile.artvc.constants.VideoProfile.PROFILE_1080_1920P_15.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile[com.alipay.mobile.artvc.constants.VideoProfile.PROFILE_1080_1920P_30.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile[com.alipay.mobile.artvc.constants.VideoProfile.PROFILE_SCREEN_15.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile[com.alipay.mobile.artvc.constants.VideoProfile.PROFILE_SCREEN_30.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            // PROFILE_CUSTOM reads 17 here as in the rtccoreapi table. A constant that one enum
            // has and the other lacks would leave only the lacking table's slot at 0.
            $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile[com.alipay.mobile.artvc.constants.VideoProfile.PROFILE_CUSTOM.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$VideoProfile[com.alipay.mobile.artvc.constants.VideoProfile.PROFILE_DEFAULT.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // Only two sample rates are listed: SAMPLE_RATE_16000 reads 1 and SAMPLE_RATE_48000 reads
        // 2. Any other constant of the rtcapi AudioSampleRate enum keeps 0.
        $SwitchMap$com$alipay$android$phone$multimedia$rtcapi$interf$bean$AudioSampleRate = new int[AudioSampleRate.values().length];
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtcapi$interf$bean$AudioSampleRate[AudioSampleRate.SAMPLE_RATE_16000.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$android$phone$multimedia$rtcapi$interf$bean$AudioSampleRate[AudioSampleRate.SAMPLE_RATE_48000.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The artvc params MrtcAudioSampleRate enum gets the same two numbers, so its 16000 and
        // 48000 constants line up with their rtcapi namesakes. This is the last table filled,
        // after which class initialization finishes.
        $SwitchMap$com$alipay$mobile$artvc$params$MrtcAudioSampleRate = new int[MrtcAudioSampleRate.values().length];
        try {
            $SwitchMap$com$alipay$mobile$artvc$params$MrtcAudioSampleRate[MrtcAudioSampleRate.SAMPLE_RATE_16000.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$params$MrtcAudioSampleRate[MrtcAudioSampleRate.SAMPLE_RATE_48000.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
