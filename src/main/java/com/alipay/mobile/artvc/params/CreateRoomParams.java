/*
 * Input for creating a room: caller and business identifiers, a room type, a signature, extra
 * JSON, a timeout, an E2EE switch with its e2EEIkm string, and two fields carrying the Region
 * annotation. The constructor sets defaults, and toString lists most fields but reports e2EEIkm
 * only as whether it is set.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.utilities.Region;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CreateRoomParams {
    /**
     * The type field takes one of these two values.
     */
    public static final int TYPE_LIVE = 3;
    public static final int TYPE_RTC = 2;
    // Hot-patch hook; when set, calls may be redirected to a patch
    public static ChangeQuickRedirect patchRedirect;
    @Region("mpaas")
    public String appid;
    public String uid;
    public String bizName;
    public String subBiz;
    public int type;
    public String signature;
    public JSONObject extraInfo;
    public int timeout;
    public boolean enableE2EE;
    public String e2EEIkm;
    @Region("mpaas")
    public String worksapceId;

    public CreateRoomParams() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.uid = null;
        this.bizName = null;
        this.subBiz = null;
        // The literal 2 matches TYPE_RTC, so a fresh instance is an RTC room until type is set to
        // TYPE_LIVE (3).
        this.type = 2;
        this.signature = null;
        this.appid = null;
        this.worksapceId = null;
        this.enableE2EE = false;
        this.e2EEIkm = null;
        // The timeout defaults to 60 and E2EE starts off. extraInfo is the only field not set
        // here, so it stays null.
        this.timeout = 60;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // appid and worksapceId are left out of this string. e2EEIkm prints as true only when it
        // is non-null and non-empty, so its value never appears.
        return "CreateRoomParams{uid='" + this.uid + '\'' + ", bizName='" + this.bizName + '\'' + ", subBiz='" + this.subBiz + '\'' + ", type=" + this.type + ", signature='" + this.signature + '\'' + ", extraInfo=" + this.extraInfo + ", timeout=" + this.timeout + ", enableE2EE=" + this.enableE2EE + ", e2EEIkm=" + (this.e2EEIkm != null && !this.e2EEIkm.isEmpty()) + '}';
    }
}
