/*
 * Request holder for creating a room: app and workspace ids (both carrying the Region annotation),
 * business name and sub-business, a room type, a signature, the user id and extra JSON. The
 * constructor sets nothing, so roomType starts at 0 and the rest start at null.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utilities.Region;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CreateRoomReqInfo {
    // Hot-patch hook; when set, calls may be redirected to a patch
    public static ChangeQuickRedirect patchRedirect;
    @Region("mpaas")
    public String appId;
    public String bizName;
    public JSONObject extra;
    public int roomType;
    public String signature;
    public String subBiz;
    public String uid;
    @Region("mpaas")
    public String workspaceId;

    /**
     * The constructor body is only the patch hook check.
     */
    public CreateRoomReqInfo() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }
}
