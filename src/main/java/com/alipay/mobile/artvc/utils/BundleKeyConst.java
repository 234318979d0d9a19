/*
 * Shared string key constants, plus integer event codes in the nested Event interface. As
 * interface fields they are implicitly public, static and final.
 */
package com.alipay.mobile.artvc.utils;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface BundleKeyConst {
    String Key_ServerInfo = "serverInfo";
    String Key_DumpType = "dumpType";
    String Key_DumpFilePath = "dumpFilePath";
    String Key_UseFrontCamera = "useFrontCamera";
    String Key_CacheDumpAudioCount = "cacheDumpAudioCount";
    String Key_CacheDumpVideoCount = "cacheDumpVideoCount";
    String Key_EnableFeedbackDataChannel = "enableFeedbackDataChannel";
    String Key_Mode = "mode";
    /**
     * The constant's name and its value differ; lookups match on the value "audio3AType".
     */
    String Key_AI3A_Ready = "audio3AType";
    String Key_FlowSchemeId = "flowSchemeId";
    String Key_DisableAudioDevice = "disableAudioDevice";
    String Key_DefaultTidIndex = "tidIndex";
    /**
     * Spelled with a lowercase k, unlike the other keys, so references must use this exact name.
     */
    String key_DefaultRole = "role";
    String Key_RoleList = "extra_role_list";
    String Key_SupportPreCamera = "supportPreCamera";
    String Key_AudioFocus = "AUDIOFOCUS";
    String Key_PreloadMode = "preloadMode";
    String Key_UseBlox = "useBlox";
    String Key_DisableRecordingOnStart = "disableRecordingOnStart";
    String Key_SceneCode = "sceneCode";
    String Key_AudioDuplexMode= "audioDuplexMode";


    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface Event {
        public static final int EVENT_T2 = 1;
        public static final int EVENT_RPC = 2;
        public static final int EVENT_INIT_3A = 1001;
        public static final int EVENT_TYPE_3A = 1002;
    }
}
