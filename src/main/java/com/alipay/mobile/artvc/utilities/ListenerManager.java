/*
 * Keeps two process-wide registries keyed first by an instance id string and then by a name: one
 * holds a listener object per name, the other a ListenerEvents watcher for that name. Each public
 * method takes an RtcContext, locks ListenerManager.class and picks the instance id through
 * unsupportMultiIns. That id is "-999" when the context is null or the name is not one of the
 * per-instance class names, and the context's own id otherwise. Storing a listener fires its
 * watcher's onAdd, and a new watcher gets onAdd at once if a listener is already stored.
 * Unregistering a listener or clearing an instance fires onRemove.
 */
package com.alipay.mobile.artvc.utilities;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.artvc.client.ReportEventToServerListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioTrackListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ListenerManager {
    /**
     * Instance id → (name → listener). Per-instance maps are made on first use and dropped whole
     * by clear. The outer map and the default inner maps are ConcurrentHashMap, so a null id, name
     * or listener throws NullPointerException.
     */
    private static final Map<String, Map<String, Object>> instanceListenerMap = new ConcurrentHashMap<>();
    /**
     * Instance id → (name → ListenerEvents watcher). An entry here can exist with no matching
     * listener entry and vice versa, so readers check each of the two maps for null.
     */
    private static final Map<String, Map<String, ListenerEvents>> instanceEventMap = new ConcurrentHashMap<>();
    /**
     * Class names allowed a separate registry per RtcContext. Only the static block fills this
     * map, so unsupportMultiIns sends any other name, including a simple class name, to the global
     * instance.
     */
    private static final Map<String, Boolean> supportInstanceMap = new HashMap<>();
    /**
     * Used as its decimal string "-999", the instance id of the shared registry.
     */
    public static final long GLOBAL_INSTANCE = -999;
    public static final String TAG = "ListenerManager";

    // Hot-patch hook: when set, calls are routed through PatchProxy
    public static ChangeQuickRedirect quickRedirect;

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface ListenerEvents {
        void onAdd(Object args);

        void onRemove();
    }
    
    static {
        // Keys are Class.getName() values, so callers must pass these same fully qualified names
        // to get per-instance routing.
        supportInstanceMap.put(AlipayRtcEngineAudioTrackListener.class.getName(), true);

        supportInstanceMap.put(ReportEventToServerListener.class.getName(), true);
        supportInstanceMap.put(AudioListener.class.getName(), true);
    }

    /**
     * Used by ListenerManager$$ExternalSyntheticLambda0. The key only reaches the proxy, because
     * createEventMap ignores it when building the map.
     */
    public static Map newEventMap(String key) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            // Every method here passes its own index string to PatchProxy. When the result
            // isSupported, that result replaces the method's normal body.
            PatchProxyResult proxy = PatchProxy.proxy(key, null, changeQuickRedirect, "0", String.class, Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
        }
        return createEventMap(key);
    }

    public static Map newListenerMap(String key) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(key, null, changeQuickRedirect, "1", String.class, Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
        }
        return createListenerMap(key);
    }

    public ListenerManager() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "3");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
    
    /**
     * Clears every instance. It walks instanceListenerMap's keys while clear(String) removes them,
     * which ConcurrentHashMap's weakly consistent iterator allows without
     * ConcurrentModificationException. Instances that have only an event map get no onRemove calls
     * but are still dropped by the final instanceEventMap.clear().
     */
    @Deprecated
    private static void clear() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(null, changeQuickRedirect, "4", void.class).isSupported) {
            return;
        }
        Log.I(TAG, "clear");
        for (String instanceId : instanceListenerMap.keySet()) {
            clear(instanceId);
        }
        instanceListenerMap.clear();
        instanceEventMap.clear();
    }

    /**
     * Fires onRemove only for names that have both a stored listener and a watcher; watchers with
     * no listener are dropped without a call. Both instance entries are removed even when only one
     * of the two maps existed. Its callers reach it while holding the class lock.
     */
    private static void clear(String instanceId) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null
                && PatchProxy.proxy(instanceId, null, changeQuickRedirect, "5", String.class, void.class).isSupported) {
            return;
        }
        Log.I(TAG, "clear instanceId=" + instanceId);
        Map<String, Object> listenerMap = instanceListenerMap.get(instanceId);
        Map<String, ListenerEvents> eventMap = instanceEventMap.get(instanceId);

        if (listenerMap != null && eventMap != null) {
            for (Map.Entry<String, Object> entry : listenerMap.entrySet()) {
                ListenerEvents listenerEvents = eventMap.get(entry.getKey());
                if (listenerEvents != null) {
                    listenerEvents.onRemove();
                }
            }
            listenerMap.clear();
            eventMap.clear();
        }
        instanceListenerMap.remove(instanceId);
        instanceEventMap.remove(instanceId);
    }

    /**
     * A null context wipes every instance, including "-999". A non-null context clears only that
     * context's id and leaves the global registry alone, even for names routed there.
     */
    public static void clear(RtcContext context) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null
                && PatchProxy.proxy(context, null, changeQuickRedirect, "6", RtcContext.class, void.class).isSupported) {
            return;
        }
        synchronized (ListenerManager.class) {
            if (context == null) {
                clear();
            } else {
                String instanceId = getInstanceId(context);
                clear(instanceId);
            }
        }
    }

    private static String getGlobalInstanceId() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "7", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return String.valueOf(GLOBAL_INSTANCE);
    }

    /**
     * Returns null for a null context. The public methods never pass null here: unsupportMultiIns
     * sends a null context to the global id first, and clear(RtcContext) handles null itself.
     */
    public static String getInstanceId(RtcContext context) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, changeQuickRedirect, "8", RtcContext.class, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }

        if (context == null) {
            return null;
        } else {
            return String.valueOf(context.getInstanceId());
        }
    }

    /**
     * Global-instance lookup. It is also the fallback when the two-argument form gets a null
     * instance id.
     */
    private static Object getListenerByName(String name) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(name, null, changeQuickRedirect, "9", String.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return getListenerByName(getGlobalInstanceId(), name);
    }

    private static Object getListenerByName(String instanceId, String name) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(
                    new Object[]{instanceId, name, String.class, String.class, Object.class},
                    null, changeQuickRedirect, "10");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Falls back to the global registry, because a null key would make the ConcurrentHashMap
        // get throw.
        if (instanceId == null) {
            return getListenerByName(name);
        }
        Map<String, Object> listenerMap = instanceListenerMap.get(instanceId);

        // No map means nothing was ever stored for this instance, or it was cleared, so null is
        // returned just as for a missing name.
        if (listenerMap == null) {
            return null;
        }
        return listenerMap.get(name);
    }

    public static Object getListenerByName(RtcContext context, String name) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(
                    new Object[]{context, name, RtcContext.class, String.class, Object.class},
                    null, changeQuickRedirect, "11");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Example: the AudioListener class name with a non-null context reads that context's map,
        // while any other name, or a null context, reads "-999".
        synchronized (ListenerManager.class) {
            if (unsupportMultiIns(context, name)) {
                return getListenerByName(name);
            }
            String instanceId = getInstanceId(context);
            return getListenerByName(instanceId, name);
        }
    }

    /**
     * The key is ignored. Each instance gets a fresh, empty ConcurrentHashMap, which rejects null
     * names and values.
     */
    private static Map createEventMap(String key) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(key, null, changeQuickRedirect, "12", String.class, Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
        }
        return new ConcurrentHashMap<>();
    }

    private static Map createListenerMap(String key) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(key, null, changeQuickRedirect, "13", String.class, Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
        }
        return new ConcurrentHashMap<>();
    }

    @Deprecated
    private static void registEvent(String name, ListenerEvents listener) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null
                && PatchProxy.proxy(new Object[]{name, listener, String.class, ListenerEvents.class, void.class},
                null, changeQuickRedirect, "14").isSupported) {
            return;
        }
        registEvent(getGlobalInstanceId(), name, listener);
    }

    /**
     * Stores the watcher, replacing any earlier one for the name without calling its onRemove. If
     * a listener is already stored, it is handed to onAdd at once, so a late watcher still sees
     * it. Example: registListenerByName(ctx, n, L) followed by registEvent(ctx, n, E) calls
     * E.onAdd(L) here.
     */
    private static void registEvent(String instanceId, String name, ListenerEvents listener) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null
                && PatchProxy.proxy(new Object[]{instanceId, name, listener, String.class, String.class,
                ListenerEvents.class, void.class}, null, changeQuickRedirect, "15").isSupported) {
            return;
        }
        Log.I(TAG, "registEvent instanceId=" + instanceId + " name=" + name);
        ToolSet.assertTrue(instanceId != null && name != null && listener != null, "registEvent");

        Map<String, ListenerEvents> eventMap = (Map<String, ListenerEvents>) instanceEventMap.computeIfAbsent(instanceId,
                new ListenerManager$$ExternalSyntheticLambda0());
        eventMap.put(name, listener);

        // Read after the put, so a listener stored before this call is delivered now.
        Object registedListener = getListenerByName(instanceId, name);
        if (registedListener != null && listener != null) {
            listener.onAdd(registedListener);
        }
    }

    /**
     * Resolves the instance id the same way as getListenerByName and registListenerByName. A
     * watcher and the listener it waits for meet only when both calls use the same context-or-null
     * and name.
     */
    public static void registEvent(RtcContext context, String name, ListenerEvents listener) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null
                && PatchProxy.proxy(new Object[]{context, name, listener, RtcContext.class, String.class,
                ListenerEvents.class, void.class}, null, changeQuickRedirect, "16").isSupported) {
            return;
        }

        synchronized (ListenerManager.class) {
            String instanceId = null;
            if (unsupportMultiIns(context, name)) {
                instanceId = getGlobalInstanceId();
            } else {
                instanceId = getInstanceId(context);
            }
            registEvent(instanceId, name, listener);
        }
    }

    @Deprecated
    private static void registListenerByName(String name, Object listener) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null
                && PatchProxy.proxy(new Object[]{name, listener, String.class, Object.class, void.class},
                null, changeQuickRedirect, "17").isSupported) {
            return;
        }
        Log.I(TAG, "registListenerWithName" + " name=" + name + " listener=" + listener);

        ToolSet.assertTrue(name != null && listener != null, "registListenerByName");
        registListenerByName(getGlobalInstanceId(), name, listener);
    }

    /**
     * Stores or replaces the listener, then passes the new listener to the name's watcher, if any.
     * Re-registering the same object skips the old-listener step but fires onAdd again.
     */
    private static void registListenerByName(String instanceId, String name, Object listener) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null
                && PatchProxy.proxy(new Object[]{instanceId, name, listener, String.class, String.class,
                Object.class, void.class}, null, changeQuickRedirect, "18").isSupported) {
            return;
        }
        Log.I(TAG, "registListenerWithName" + " instanceId=" + instanceId + " name=" + name + " listener=" + listener);
        ToolSet.assertTrue(instanceId != null && name != null && listener != null, "registListenerByName");

        Map<String, Object> listenerMap = (Map<String, Object>) instanceListenerMap.computeIfAbsent(instanceId,
                new ListenerManager$$ExternalSyntheticLambda1());

        // 旧值存在且要被替换 → 通知旧监听器
        Object old = listenerMap.get(name);
        // Only a replaced YuvFrameListenerAdapter is told of its removal; other old objects are
        // overwritten without a call. An exception from its onRemove is logged and does not stop
        // the new registration.
        if (old != null && old != listener) {
            try {
                if (old instanceof com.alipay.mobile.artvc.video.YuvFrameListenerAdapter) {
                    Log.I(TAG, "registListenerByName: notifying old listener onRemove for name=" + name);
                    ((com.alipay.mobile.artvc.video.YuvFrameListenerAdapter) old).onRemove();
                }
            } catch (Exception e) {
                Log.E(TAG, "registListenerByName: old listener onRemove error: " + e.getMessage());
                Log.E(TAG, ToolSet.getStackTraceString(e));
            }
        }

        // Stored before the watcher runs, so a getListenerByName call made inside onAdd already
        // returns the new listener.
        listenerMap.put(name, listener);

        // No event map means no watcher yet; the listener stays stored and a later registEvent
        // delivers it.
        Map<String, ListenerEvents> eventMap = instanceEventMap.get(instanceId);
        if (eventMap == null) {
            return;
        }
        ListenerEvents listenerEvents = eventMap.get(name);
        if (listenerEvents != null) {
            listenerEvents.onAdd(listener);
        }
    }

    public static void registListenerByName(RtcContext context, String name, Object listener) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null
                && PatchProxy.proxy(new Object[]{context, name, listener, RtcContext.class, String.class,
                Object.class, void.class}, null, changeQuickRedirect, "19").isSupported) {
            return;
        }
        synchronized (ListenerManager.class) {
            Log.I(TAG, "registListenerWithName" + " context=null?" + (context == null) + " name=" + name + " listener=" + listener);
            String instanceId = null;
            if (unsupportMultiIns(context, name)) {
                instanceId = getGlobalInstanceId();
            } else {
                instanceId = getInstanceId(context);
            }
            registListenerByName(instanceId, name, listener);
        }
    }

    /**
     * Names with no entry give false, which routes them to the global instance.
     */
    private static boolean supportInstance(String name) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(name, null, changeQuickRedirect, "20", String.class, boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        Boolean b = supportInstanceMap.get(name);
        return b == null ? false : b;
    }

    @Deprecated
    private static void unRegistEvent(String name) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null
                && PatchProxy.proxy(name, null, changeQuickRedirect, "21", String.class, void.class).isSupported) {
            return;
        }
        unRegistEvent(getGlobalInstanceId(), name);
    }

    /**
     * Removes the watcher without calling its onRemove, unlike unregistListenerByName, and leaves
     * the stored listener untouched.
     */
    private static void unRegistEvent(String instanceId, String name) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null
                && PatchProxy.proxy(new Object[]{instanceId, name, String.class, String.class, void.class},
                null, changeQuickRedirect, "22").isSupported) {
            return;
        }
        Log.I(TAG, "unRegistEvent instanceId=" + instanceId + " name=" + name);
        ToolSet.assertTrue(instanceId != null && name != null, "unRegistEvent");
        Map<String, ListenerEvents> eventMap = instanceEventMap.get(instanceId);
        if (eventMap == null) {
            return ;
        }
        ListenerEvents event = eventMap.get(name);
        if (event == null) {
            return ;
        }
        eventMap.remove(name);
    }

    public static void unRegistEvent(RtcContext context, String name) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null
                && PatchProxy.proxy(new Object[]{context, name, RtcContext.class, String.class, void.class},
                null, changeQuickRedirect, "23").isSupported) {
            return;
        }
        synchronized (ListenerManager.class) {
            String instanceId = null;
            if (unsupportMultiIns(context, name)) {
                instanceId = getGlobalInstanceId();
            } else {
                instanceId = getInstanceId(context);
            }
            unRegistEvent(instanceId, name);
        }
    }

    private static boolean unregistListenerByName(String name) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(name, null, changeQuickRedirect, "24", String.class, boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        Log.I(TAG, "unregistListenerByName" + " name=" + name);
        ToolSet.assertTrue(name != null, "unregistListenerByName");
        return unregistListenerByName(getGlobalInstanceId(), name);
    }

    /**
     * Returns true only when a listener was stored under the name. The name's watcher, if any,
     * gets onRemove and is removed even when no listener is stored, but only if the instance has a
     * listener map. With no listener map, nothing is touched and false comes back.
     */
    private static boolean unregistListenerByName(String instanceId, String name) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(
                    new Object[]{instanceId, name, String.class, String.class, boolean.class},
                    null, changeQuickRedirect, "25");
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        Log.I(TAG, "unregistListenerByName" + " instanceId=" + instanceId + " name=" + name);
        ToolSet.assertTrue(instanceId != null && name != null, "unregistListenerByName");
        Map<String, Object> listenerMap = instanceListenerMap.get(instanceId);
        Map<String, ListenerEvents> eventMap = instanceEventMap.get(instanceId);
        if (listenerMap == null) {
            Log.I(TAG, "unregistListenerByName false - instance not found");
            return false;
        }

        // The watcher is told before the listener leaves the map, so its onRemove can still read
        // the listener through getListenerByName.
        if (eventMap != null) {
            ListenerEvents event = eventMap.get(name);
            if (event != null) {
                event.onRemove();
                eventMap.remove(name);
            }
        }

        if (listenerMap.containsKey(name)) {
            listenerMap.remove(name);
            Log.I(TAG, "unregistListenerByName true");
            return true;
        }
        Log.I(TAG, "unregistListenerByName false");
        return false;
    }

    public static boolean unregistListenerByName(RtcContext context, String name) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(
                    new Object[]{context, name, RtcContext.class, String.class, boolean.class},
                    null, changeQuickRedirect, "26");
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // A null context or a non-per-instance name goes through the one-argument form. That form
        // asserts and logs once more, then runs the same path with "-999".
        synchronized (ListenerManager.class) {
            if (unsupportMultiIns(context, name)) {
                return unregistListenerByName(name);
            }
            String instanceId = getInstanceId(context);
            return unregistListenerByName(instanceId, name);
        }
    }

    /**
     * True means use the global id. Example: a non-null context with ReportEventToServerListener's
     * class name gives false, so the name is per-instance; a null context with that same name
     * gives true, so it goes global.
     */
    private static boolean unsupportMultiIns(RtcContext context, final String name) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(
                    new Object[]{context, name, RtcContext.class, String.class, boolean.class},
                    null, changeQuickRedirect, "27");
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        if (context == null || !supportInstance(name)) {
            return true;
        }
        return false;
    }
}
