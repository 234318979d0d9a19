/*
 * Gives the build's fixed host defaults: App has a private constructor and one shared instance, so
 * currentApp always returns the same object, and its hardware 3A flag is set once and never
 * changes at run time.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class DefaultConfig {

    /**
     * Defaults of the host app this SDK is built for. This build is the Alipay one
     * (AlipayRtcEngine.getDebugInfo("isMpaas") answers "false").
     */
    public static class App {
        // Picked: hardware 3A off, as RTCCSAudioManager.SetMM3aCfg sets for 3A mode 0.
        private static final App CURRENT = new App(false);

        private final boolean useHardware3A;

        private App(boolean useHardware3A) {
            this.useHardware3A = useHardware3A;
        }

        public static App currentApp() {
            return CURRENT;
        }

        public boolean useHardware3A() {
            return useHardware3A;
        }
    }
}
