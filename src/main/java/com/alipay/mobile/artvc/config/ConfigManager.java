/*
 * Keeps one registry of sub-configs per key and feeds them from two sources. One is the host's
 * config service, connected through createConfig once a sub-config is registered and the host
 * framework exists; the other is room replies passed to updateConfigFromRoom. Both paths end in
 * parse, which locks one sub-config while it reads the text. Registration, connection and fetching
 * take the manager lock; delivery and room updates do not, and rely on the concurrent map and
 * copy-on-write lists instead. Room replies also set a background config per business pair, which
 * getConfig reads and clean drops.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.alipayConfig.AlipayConfig;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSGrayConfig;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.websocket.WebSocketProcessor;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of the sub-configs. Each sub-config is filed under its getAlipayConfigKey(); the host's
 * config service (through AlipayConfig) hands every value of a key to each sub-config filed under
 * it, and a room's create/join reply may override the sub-configs whose updateFromRoom() is true.
 * Until a value arrives a sub-config keeps its own defaults.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ConfigManager {
    private static final String TAG = "ConfigManager";

    /**
     * Created under the class lock on the first getInstance call and never replaced.
     */
    private static ConfigManager instance;

    /**
     * What a room's config says about sending while the app is in background, for the business
     * that entered the room.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class BackgroundConfig {
        /**
         * Each field changes only when a room reply carries its key; otherwise it keeps the
         * constructor default.
         */
        public boolean stopAudioSendInBackground;
        public boolean stopCameraSendInBackground;

        public BackgroundConfig() {
            // The camera stops by default (the host may keep it with "disableMuteLocalVideoWhenBG"),
            // the microphone keeps sending.
            stopAudioSendInBackground = false;
            stopCameraSendInBackground = true;
        }

        @Override
        public String toString() {
            return "BackgroundConfig{" +
                    "stopAudioSendInBackground=" + stopAudioSendInBackground +
                    ", stopCameraSendInBackground=" + stopCameraSendInBackground +
                    '}';
        }
    }

    /**
     * Sub-config keyed MRTC_CommonConfig (key picked). Both switches are off until the config
     * sends 1.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class CommonConfig implements SubConfigInterface {
        /**
         * Also the top-level key a room reply would use, but updateFromRoom returning false keeps
         * room values away from this sub-config.
         */
        public static final String alipayConfigKey = "MRTC_CommonConfig";
        public boolean textureView;
        public boolean alipayWssChannel;

        public CommonConfig() {
            textureView = false;
            alipayWssChannel = false;
        }

        @Override
        public String getAlipayConfigKey() {
            return alipayConfigKey;
        }

        @Override
        public boolean parseConfig(String config) {
            // An absent key keeps the current value.
            JSONObject json = JSON.parseObject(config);
            // Only the number 1 turns a switch on; 0, 2 or any other number turns it off. Example:
            // {"textureView":1} sets textureView true and leaves alipayWssChannel untouched.
            if (json.containsKey("textureView")) {
                textureView = json.getIntValue("textureView") == 1;
            }
            if (json.containsKey("alipayWssChannel")) {
                alipayWssChannel = json.getIntValue("alipayWssChannel") == 1;
            }
            Log.I(TAG, "parseConfig, result = " + this.toString());
            // Always true; text that does not parse as an object throws before any field changes,
            // and parse in the manager logs it.
            return true;
        }

        @Override
        public boolean updateFromRoom() {
            return false;
        }

        @Override
        public String toString() {
            return "CommonConfig{" +
                    "textureView=" + textureView +
                    ", alipayWssChannel=" + alipayWssChannel +
                    '}';
        }
    }

    /**
     * A business and sub-business pair, the index of the background configs.
     */
    private static final class ConfigIndex {
        private final String bizName;
        private final String subBiz;

        /**
         * Either part may be null: equals and hashCode go through Objects, so (null, null) is a
         * key like any other.
         */
        ConfigIndex(String bizName, String subBiz) {
            this.bizName = bizName;
            this.subBiz = subBiz;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ConfigIndex)) {
                return false;
            }
            ConfigIndex other = (ConfigIndex) o;
            return Objects.equals(bizName, other.bizName) && Objects.equals(subBiz, other.subBiz);
        }

        @Override
        public int hashCode() {
            return Objects.hash(bizName, subBiz);
        }
    }

    /**
     * Held for the manager's lifetime, so their weak references in the registry never clear;
     * registerAllConfig files them all.
     */
    private final AudioRecordArguments audioRecordArguments = new AudioRecordArguments();
    private final BloxExperiment bloxExperiment = new BloxExperiment();
    private final CommonConfig commonConfig = new CommonConfig();
    private final RTCCSGrayConfig crossplatformGrayConfig = new RTCCSGrayConfig();
    private final FloatingWindowConfig floatingWindowConfig = new FloatingWindowConfig();
    private final ScreenCaptureServiceConfig screenCaptureServiceConfig = new ScreenCaptureServiceConfig();
    private final SigOptimizationConfig sigOptimizationConfig = new SigOptimizationConfig();
    private final VideoEncodeDecodeConfigs videoEncodeDecodeConfigs = new VideoEncodeDecodeConfigs();

    /**
     * Key to the sub-configs filed under it. Held weakly: a sub-config registered for one engine or
     * one call (WssGrayConfig, LockWhenNearConfig, AudioRecordMuteConfig) leaves the registry once
     * its owner lets it go; the ones above are held by their fields.
     */
    private final Map<String, List<WeakReference<SubConfigInterface>>> subConfigs = new ConcurrentHashMap<>();

    /**
     * One entry per business pair, replaced by each room reply for that pair and emptied by clean.
     */
    private final Map<ConfigIndex, BackgroundConfig> backgroundConfigs = new ConcurrentHashMap<>();

    /**
     * The host's config source: AlipayConfig when the host framework is there, null otherwise (then
     * every sub-config keeps its defaults).
     */
    private Config config;

    /**
     * Set by the first registerAllConfig and never reset, clean included.
     */
    private boolean allRegistered;

    private ConfigManager() {
    }

    public static synchronized ConfigManager getInstance() {
        // The first caller builds it; later callers get the same object.
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public AudioRecordArguments getAudioRecordArguments() {
        return audioRecordArguments;
    }

    public BloxExperiment getBloxExperiment() {
        return bloxExperiment;
    }

    public CommonConfig getCommonConfig() {
        return commonConfig;
    }

    public RTCCSGrayConfig getCrossplatformGrayConfig() {
        return crossplatformGrayConfig;
    }

    public FloatingWindowConfig getFloatingWindowConfig() {
        return floatingWindowConfig;
    }

    public ScreenCaptureServiceConfig getScreenCaptureServiceConfig() {
        return screenCaptureServiceConfig;
    }

    public SigOptimizationConfig getSigOptimizationConfig() {
        return sigOptimizationConfig;
    }

    public VideoEncodeDecodeConfigs getVideoEncodeDecodeConfigs() {
        return videoEncodeDecodeConfigs;
    }

    /**
     * The background config that the last room config of this business gave, or the defaults.
     * Never null.
     */
    public BackgroundConfig getConfig(String bizName, String subBiz) {
        // A miss builds a new default object that is not stored, so changing it has no effect on
        // later calls.
        BackgroundConfig backgroundConfig = backgroundConfigs.get(new ConfigIndex(bizName, subBiz));
        if (backgroundConfig == null) {
            backgroundConfig = new BackgroundConfig();
        }
        Log.I(TAG, "getConfig, bizName = " + bizName + ", subBiz = " + subBiz + ", " + backgroundConfig);
        return backgroundConfig;
    }

    /**
     * Registers the sub-configs above once. With fetchNow, a later call reads the current values
     * of every registered key again.
     */
    public synchronized void registerAllConfig(boolean fetchNow) {
        Log.I(TAG, "registerAllConfig, fetchNow = " + fetchNow + ", allRegistered = " + allRegistered);
        // Repeat calls never file again; with fetchNow they only refetch or retry the connection.
        if (allRegistered) {
            if (fetchNow) {
                if (config == null) {
                    createConfig();
                } else {
                    // Setting the listener again fetches every key registered so far.
                    config.setListener(this::updateConfig);
                }
            }
            return;
        }
        allRegistered = true;
        // Filed before the connection is made, so createConfig below finds and subscribes all
        // their keys.
        SubConfigInterface[] all = new SubConfigInterface[]{audioRecordArguments, bloxExperiment, commonConfig,
                crossplatformGrayConfig, floatingWindowConfig, screenCaptureServiceConfig, sigOptimizationConfig,
                videoEncodeDecodeConfigs};
        for (SubConfigInterface subConfig : all) {
            file(subConfig);
        }
        if (config == null) {
            createConfig();
        } else {
            // A connection already exists from an earlier registerSubConfig, so the built-in keys
            // are subscribed on it one by one.
            for (SubConfigInterface subConfig : all) {
                config.setNewConfigKey(subConfig.getAlipayConfigKey());
            }
        }
    }

    /**
     * Files the sub-config under its key and fetches that key's current value. Off the main thread
     * the value is parsed before this returns.
     */
    public synchronized void registerSubConfig(SubConfigInterface subConfig) {
        if (subConfig == null) {
            return;
        }
        String key = subConfig.getAlipayConfigKey();
        Log.I(TAG, "registerSubConfig, key = " + key + ", subConfig = " + subConfig);
        // Registering the same object twice files it once; file compares by identity.
        file(subConfig);
        if (config == null) {
            // A new connection subscribes every filed key, this one included.
            createConfig();
        } else {
            config.setNewConfigKey(key);
        }
    }

    /**
     * Applies a room's create/join reply config: each top-level key goes to the sub-configs filed
     * under it whose updateFromRoom() is true, and stopAudioSendInBackground /
     * stopCameraSendInBackground become the background config of this business.
     */
    public void updateConfigFromRoom(String config, String bizName, String subBiz) {
        Log.I(TAG, "updateConfigFromRoom, bizName = " + bizName + ", subBiz = " + subBiz + ", config = " + config);
        JSONObject json = null;
        try {
            json = JSON.parseObject(config);
        } catch (Exception e) {
            Log.E(TAG, "updateConfigFromRoom, parse failed, " + e.getMessage());
        }
        // Text that does not parse, or null text, counts as an empty object, so the business still
        // gets a default background config that replaces any earlier one.
        if (json == null) {
            json = new JSONObject();
        }

        // Starts from defaults, not from the pair's earlier entry, so a key missing from this
        // reply reverts to its default. Example: a reply with only stopAudioSendInBackground true
        // gives audio true and camera true.
        BackgroundConfig backgroundConfig = new BackgroundConfig();
        try {
            if (json.containsKey("stopAudioSendInBackground")) {
                backgroundConfig.stopAudioSendInBackground = json.getBooleanValue("stopAudioSendInBackground");
            }
            if (json.containsKey("stopCameraSendInBackground")) {
                backgroundConfig.stopCameraSendInBackground = json.getBooleanValue("stopCameraSendInBackground");
            }
        } catch (Exception e) {
            // A value that cannot be read as a boolean stops reading there; fields not yet read
            // keep their defaults, and the config is stored anyway.
            Log.E(TAG, "updateConfigFromRoom, background failed, " + e.getMessage());
        }
        backgroundConfigs.put(new ConfigIndex(bizName, subBiz), backgroundConfig);

        // No lock is held here; the concurrent map and copy-on-write lists let this loop run while
        // another thread files a sub-config, without a ConcurrentModificationException.
        for (Map.Entry<String, List<WeakReference<SubConfigInterface>>> entry : subConfigs.entrySet()) {
            String key = entry.getKey();
            if (!json.containsKey(key)) {
                continue;
            }
            // Passed on as text, the same form parseConfig gets from the host.
            String value = json.getString(key);
            for (WeakReference<SubConfigInterface> reference : entry.getValue()) {
                SubConfigInterface subConfig = reference.get();
                // Cleared references are skipped; file prunes them the next time it runs for this
                // key.
                if (subConfig != null && subConfig.updateFromRoom()) {
                    parse(subConfig, key, value);
                }
            }
        }
    }

    /**
     * Forgets what rooms said about background sending and the signalling channel choice read
     * from the common config; the registered sub-configs stay.
     */
    public void clean() {
        Log.I(TAG, "clean");
        // allRegistered and every sub-config's values stay as they are.
        backgroundConfigs.clear();
        WebSocketProcessor.cleanWssConfig();
    }

    /**
     * Runs only under the manager lock, so creating a key's list and adding to it cannot race
     * another filing. Cleared references are pruned in one removeAll after the scan, since a
     * copy-on-write list's iterator cannot remove.
     */
    private void file(SubConfigInterface subConfig) {
        String key = subConfig.getAlipayConfigKey();
        List<WeakReference<SubConfigInterface>> list = subConfigs.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subConfigs.put(key, list);
        }
        List<WeakReference<SubConfigInterface>> gone = new ArrayList<>();
        boolean present = false;
        for (WeakReference<SubConfigInterface> reference : list) {
            SubConfigInterface filed = reference.get();
            if (filed == null) {
                gone.add(reference);
            } else if (filed == subConfig) {
                present = true;
            }
        }
        list.removeAll(gone);
        if (!present) {
            list.add(new WeakReference<>(subConfig));
        }
    }

    /**
     * Only the Alipay host has a config service (com.alipay.mobile.base.config.ConfigService); a
     * failure leaves config null, and the next registration tries again.
     */
    private void createConfig() {
        // Reached only under the manager lock with config null.
        if (!ToolSet.isLauncherApplicationAgentExists()) {
            return;
        }
        try {
            Config created = new AlipayConfig();
            // The listener goes first, so no value can arrive before it is set.
            created.setListener(this::updateConfig);
            config = created;
            // Subscribes every key filed so far, so sub-configs registered before any connection
            // still get their values.
            for (String key : subConfigs.keySet()) {
                created.setNewConfigKey(key);
            }
        } catch (Throwable e) {
            Log.W(TAG, "createConfig failed, sub-configs keep their defaults, " + e);
        }
    }

    /**
     * A value of a key from the host's config service.
     */
    private void updateConfig(String key, String value) {
        // Called by the host's service for each subscribed key; takes no manager lock, only each
        // sub-config's own monitor inside parse.
        List<WeakReference<SubConfigInterface>> list = subConfigs.get(key);
        // A key with no filed sub-config is logged and dropped.
        if (list == null) {
            Log.W(TAG, "updateConfig, no sub-config for key = " + key);
            return;
        }
        for (WeakReference<SubConfigInterface> reference : list) {
            SubConfigInterface subConfig = reference.get();
            if (subConfig != null) {
                parse(subConfig, key, value);
            }
        }
    }

    /**
     * Locking the sub-config keeps a host update and a room reply from parsing into the same
     * object at once. Any error from parseConfig is only logged; fields it set before throwing
     * stay set.
     */
    private static void parse(SubConfigInterface subConfig, String key, String value) {
        try {
            boolean result;
            synchronized (subConfig) {
                result = subConfig.parseConfig(value);
            }
            Log.I(TAG, "parse, key = " + key + ", result = " + result + ", " + subConfig);
        } catch (Throwable e) {
            Log.E(TAG, "parse failed, key = " + key + ", value = " + value + ", " + e.getMessage());
        }
    }
}
