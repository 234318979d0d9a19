/*
 * Plain enums with no logic, shared as type tags; only Action carries state.
 */
package com.alipay.mobile.artvc.engine.refract.interf;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Kinds shared by the engine factory, the engines and their listeners.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RtcType {

    /**
     * The engine implementation behind an AlipayRtcEngine.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public enum Engine {
        RTC_Origin_Engine,
        RTC_New_Engine,
        Cloud_Render_Engine
    }

    /**
     * How an instance is held by RtcEngineInsManager. DEFAULT is the type of a RtcContext that no
     * engine has claimed yet.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public enum EngineIns {
        DEFAULT,
        MUTEX_RTC,
        MUTEX_CLOUD_RENDER,
        MULTI_INS_RTC
    }

    /**
     * Life-cycle actions an engine reports to its IRtcEngineActionListener. actionInsId is written
     * by the engine just before it notifies, so it names the engine of the latest notification.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public enum Action {
        ACTION_NONE,
        ACTION_CREATE,
        ACTION_START,
        ACTION_STOP,
        ACTION_DESTROY;

        /**
         * Enum constants are single shared objects, so this is one value per action for the whole
         * process; it is neither final nor volatile, and each notification overwrites it.
         */
        public long actionInsId;
    }
}
