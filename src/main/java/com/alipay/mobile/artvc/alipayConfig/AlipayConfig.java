/*
 * Pulls string settings for registered keys from the platform ConfigService and passes each value
 * to one ConfigInterface listener. Keys are collected through setConfigKey or setConfigKeys.
 * setListener then fetches every key, while setNewConfigKey registers and fetches a single key. A
 * fetch runs on the calling thread unless that is the main thread, in which case a Runnable
 * carries it to TaskService. Later pushes arrive through the AlipayConfig$1 listener added in the
 * constructor, and they also end in updateConfig.
 */
package com.alipay.mobile.artvc.alipayConfig;

import android.os.Looper;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.config.Config;
import com.alipay.mobile.artvc.config.ConfigInterface;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xmedia.common.biz.thread.TaskService;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayConfig extends Config {
    private static final String TAG = "AlipayConfig";
    public static ChangeQuickRedirect changeQuickRedirect;
    private ConfigService configService = null;
    /**
     * Registered keys, guarded by their own monitor when keys are added; duplicates are kept, so a
     * key added twice is fetched twice by getConfigs.
     */
    ArrayList<String> keys = new ArrayList<>();

    /**
     * Stays null until setListener runs, and updateConfig discards values until then.
     */
    private ConfigInterface listener = null;

    /**
     * Built during field initialization, so it already exists when the constructor registers it
     * with ConfigService.
     */
    private ConfigService.ConfigChangeListener configChangeListener = new AlipayConfig$1(this);

    /**
     * Static bridge called by AlipayConfig$$ExternalSyntheticLambda0 on the worker thread; it
     * reaches getAndUpdateConfig through _lambda$getConfig$0.
     */
    public static void $r8$lambda$i5LUWWIt0tU3IvqoB9rWG7Hvr9U(AlipayConfig config, String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(new Object[]{config, key, AlipayConfig.class, String.class, void.class}, null, redirect, "0").isSupported) {
            return;
        }
        config._lambda$getConfig$0(key);
    }

    public AlipayConfig() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Hot-patch hook: a patch may take over the rest of the constructor
            ConstructorCode code = PatchProxy.proxy(redirect, "3");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The service is found by interface name, and the change listener is added right away so
        // pushes can arrive as soon as construction ends.
        configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        configService.addConfigChangeListener(configChangeListener);
    }

    private void getAndUpdateConfig(String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(key, this, redirect, "4", String.class, void.class).isSupported) {
            return;
        }
        // Reads the value synchronously on the current thread; a null result is logged but not
        // forwarded.
        String value = configService.getConfig(key);
        Log.I(TAG, "getConfig, key = " + key + ", value = " + value);
        if (value != null)
        updateConfig(key, value);
    }

    private void getConfig(String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(key, this, redirect, "5", String.class, void.class).isSupported) {
            return;
        }
        Log.I(TAG, "getConfig, key = " + key);
        // A call from any thread other than the main looper's runs the lookup inline, so
        // updateConfig fires before getConfig returns; a main-thread call only submits a task.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            getAndUpdateConfig(key);
        } else {
            // On the main thread the lookup is moved to a worker thread
            TaskService service = TaskService.INS;
            AlipayConfig$$ExternalSyntheticLambda0 task = new AlipayConfig$$ExternalSyntheticLambda0(this, key);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            service.execute(task);
        }
    }

    private void getConfigs() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }
        Log.I(TAG, "getConfigs, keys = " + keys);

        // On the main thread this loop only submits tasks to TaskService, so it may return before
        // any value has been delivered.
        for (String key : keys) {
            getConfig(key);
        }
    }

    private void _lambda$getConfig$0(String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(key, this, redirect, "7", String.class, void.class).isSupported) {
            return;
        }
        getAndUpdateConfig(key);
    }

    final void updateConfig(String key, String value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(new Object[]{key, value, String.class, String.class, void.class}, this, redirect, "12").isSupported) {
            return;
        }
        // Records the time of the first config arrival for stats, and only while isInvalid judges
        // the stored time unset, so later arrivals do not move it.
        if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().instanceReporter.onAlipayConfigT)) {
            StatsGlobalReportManager.getInstance().instanceReporter.onAlipayConfigT = System.currentTimeMillis();
        }
        // Before setListener has run there is no one to notify; setListener fetches every
        // registered key itself.
        ConfigInterface current = listener;
        if (current == null) {
            return;
        }
        current.updateConfig(key, value);
    }

    @Override
    public void setConfigKey(String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(key, this, redirect, "8", String.class, void.class).isSupported) {
            return;
        }
        // Shares its monitor with AlipayConfig$1.onConfigChange, so a push sees the key either
        // fully added or not at all.
        synchronized (keys) {
            keys.add(key);
        }
    }

    @Override
    public void setConfigKeys(List<String> setKeys) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(setKeys, this, redirect, "9", List.class, void.class).isSupported) {
            return;
        }
        synchronized (keys) {
            keys.addAll(setKeys);
        }
    }

    @Override
    public void setListener(ConfigInterface listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(listener, this, redirect, "10", ConfigInterface.class, void.class).isSupported) {
            return;
        }
        // Keys must be registered before this call: keys added later with setConfigKey are fetched
        // only through setNewConfigKey or a push.
        this.listener = listener;
        getConfigs();
    }

    @Override
    public void setNewConfigKey(String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(key, this, redirect, "11", String.class, void.class).isSupported) {
            return;
        }
        // Registers the key and then fetches it at once; if no listener is set yet, the value is
        // dropped, but a later setListener fetches it again.
        setConfigKey(key);
        getConfig(key);
    }
}
