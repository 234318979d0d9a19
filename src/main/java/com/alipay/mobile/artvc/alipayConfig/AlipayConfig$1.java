/*
 * Listens for ConfigService changes on behalf of one AlipayConfig. It exposes that object's keys
 * list through getKeys and checks the same list on every change. A change is logged first. It is
 * then forwarded to AlipayConfig.updateConfig only when the key is registered and the value is
 * non-null, and that check is made while holding the keys list's lock.
 */
package com.alipay.mobile.artvc.alipayConfig;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayConfig$1 implements ConfigService.ConfigChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Comes from the constructor argument, or from the patch's field 0 when a patch takes over
     * construction; it is read for keys and updateConfig.
     */
    final AlipayConfig this$0;

    public AlipayConfig$1(AlipayConfig configChangeListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{configChangeListener});
            if (code != null) {
                this.this$0 = (AlipayConfig) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = configChangeListener;
    }

    public List<String> getKeys() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", List.class);
            if (result.isSupported) {
                return (List<String>) result.result;
            }
        }
        return this.this$0.keys;
    }

    public void onConfigChange(String key, String value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(new Object[]{key, value, String.class, String.class, void.class}, this, redirect, "2").isSupported) {
            return;
        }
        Log.I("AlipayConfig", "onConfigChange, key = " + key + ", value = " + value);
        // Locking keys uses the same monitor as setConfigKey and setConfigKeys, so a key cannot be
        // added halfway through the contains check; updateConfig also runs under this lock.
        synchronized (this.this$0.keys) {
            if (this.this$0.keys.contains(key)) {
                // A null value is dropped rather than passed on, leaving whatever the listener
                // last received in place.
                if (value != null) {
                    this.this$0.updateConfig(key, value);
                }
            }
        }
    }
}
