/*
 * Runnable that subscribes the client to every feed in a list with default settings. Unlike the
 * auto-subscribe path, it does not consult isAutoSubscribe() or the client's autoSubscribeConfig.
 * Each FeedInfo gets a freshly constructed SubscribeConfig whose only set field is info, and
 * subscribe is called in list order. Patch redirect hooks can replace the constructor and each
 * method.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$26 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeRedirect;
    final List feedIdList;
    final AlipayRtcClient client;
    /**
     * With a patch redirect the fields come from the returned ConstructorCode slots; otherwise the
     * arguments are kept as given.
     */
    public AlipayRtcClient$26(AlipayRtcClient anon, List feedIdList) {
        if (changeRedirect != null) {
            Object[] objArr = {anon, feedIdList};
            ConstructorCode proxy = PatchProxy.proxy(changeRedirect, "0", objArr);
            if (proxy != null) {
                this.client = (AlipayRtcClient) proxy.getFieldValue(0);
                this.feedIdList = (List) proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.client = anon;
        this.feedIdList = feedIdList;
    }

    private void __run_stub_private() {
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "2", void.class).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "autoSubscribeForSpecialUsers. inner");
        // A null list throws NullPointerException here; an empty list only leaves the log line
        // behind.
        if (this.feedIdList.size() > 0) {
            // Elements are cast to FeedInfo as the loop reaches them, so a wrong element type
            // throws ClassCastException after earlier feeds were already subscribed.
            for (FeedInfo feedInfo : (List<FeedInfo>) feedIdList) {
                // A new config per feed keeps the feeds from sharing one mutable info field.
                SubscribeConfig subscribeConfig = new SubscribeConfig();
                subscribeConfig.info = feedInfo;
                this.client.subscribe(subscribeConfig);
            }
        }
    }

    public void __run_stub() {
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when run interception is enabled
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != AlipayRtcClient$26.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$26.class, this);
        }
    }
}
