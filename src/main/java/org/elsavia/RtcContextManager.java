/*
 * Keeps a process-wide, thread-safe map from instance id to RtcContext, filled and emptied by
 * RtcContext itself at construction and in destroy. Callers look a context up by id or, when they
 * lack an id, take any registered one.
 */
package org.elsavia;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(ExportJarName="api", BundleName="mobile-artvcs-arm", Product="MRTC", Level="base-component")
public class RtcContextManager {
    private static final String TAG = "RtcContextManager";

    private static final ConcurrentHashMap<Long, RtcContext> contextMap = new ConcurrentHashMap<>();

    public static RtcContext getContext(long instanceId) {
        RtcContext ctx = contextMap.get(instanceId);
        Log.D(TAG, "getContext: instanceId=" + instanceId + ", found=" + (ctx != null));
        return ctx;
    }

    public static RtcContext getFirstContext() {
        if (!contextMap.isEmpty()) {
            // ConcurrentHashMap iteration follows no insertion order, so with several contexts
            // registered the one returned is not necessarily the oldest. If the map empties after
            // the check, orElse yields null.
            return contextMap.values().stream().findFirst().orElse(null);
        }
        return null;
    }

    /**
     * Unlike getFirstContext, this throws IllegalStateException instead of returning null when
     * nothing is registered.
     */
    public static RtcContext getGlobalContext() {
        RtcContext ctx = getFirstContext();
        if (ctx == null) {
            throw new IllegalStateException("No RtcContext registered. Please register context first.");
        }
        return ctx;
    }

    public static void registerContext(long instanceId, RtcContext context) {
        if (context == null) {
            throw new IllegalArgumentException("RtcContext cannot be null");
        }
        // A context already under the same id is displaced from the map without being destroyed.
        RtcContext old = contextMap.put(instanceId, context);
        if (old != null) {
            Log.W(TAG, "registerContext: replaced existing context for instanceId=" + instanceId);
        } else {
            Log.D(TAG, "registerContext: instanceId=" + instanceId + ", totalContexts=" + contextMap.size());
        }
    }

    public static RtcContext unregisterContext(long instanceId) {
        // Returns null for an unknown id, so repeated unregistering only logs.
        RtcContext removed = contextMap.remove(instanceId);
        Log.D(TAG, "unregisterContext: instanceId=" + instanceId + ", removed=" + (removed != null) + ", remaining=" + contextMap.size());
        return removed;
    }
}
