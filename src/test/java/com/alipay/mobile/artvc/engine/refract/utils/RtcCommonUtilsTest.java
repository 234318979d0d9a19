/*
 * Checks how RtcCommonUtils.useNewEngine picks the engine. It returns false for null options and
 * for options that carry no signal. A "newEngine" extra of "1", the AI_Simple mode, or a
 * RTCCSSwitchConfig entry in the host's ConfigService that lists both the bizName and the subBiz
 * each turns it true.
 */
package com.alipay.mobile.artvc.engine.refract.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class RtcCommonUtilsTest {

    @Test
    public void engineChoiceFollowsModeExtraAndTheHostsSwitchConfig() {
        // The framework must be set up before its ConfigService can be looked up below.
        LauncherApplicationAgent.init(RuntimeEnvironment.getApplication());
        ConfigService configs = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName());
        AlipayRtcOptions options = new AlipayRtcOptions();
        options.bizName = "demo";
        options.subBiz = "call";
        // Null options, and options with no extra, no mode and no matching config, both keep the
        // old engine.
        assertFalse(RtcCommonUtils.useNewEngine(null));
        assertFalse(RtcCommonUtils.useNewEngine(options));

        options.extra = new HashMap<>();
        options.extra.put("newEngine", "0");
        assertFalse(RtcCommonUtils.useNewEngine(options));
        options.extra.put("newEngine", "1");
        assertTrue(RtcCommonUtils.useNewEngine(options));
        // The extra is cleared so the next true comes from the mode alone.
        options.extra = null;
        options.mode = AlipayRtcOptions.Mode.AI_Simple;
        assertTrue(RtcCommonUtils.useNewEngine(options));
        // The mode is reset so the config case below is tested on its own.
        options.mode = null;

        try {
            // Both lists match "demo"/"call", so the result is true; after subBiz becomes "other"
            // it is false, so both entries must match.
            configs.putConfig("RTCCSSwitchConfig", "{\"bizName\":[\"demo\"],\"subbiz\":[\"call\"]}");
            assertTrue(RtcCommonUtils.useNewEngine(options));
            options.subBiz = "other";
            assertFalse(RtcCommonUtils.useNewEngine(options));
        } finally {
            // Runs even when an assertion fails, so the switch does not stay on with
            // "demo"/"call".
            configs.putConfig("RTCCSSwitchConfig", "{}");
        }
    }
}
