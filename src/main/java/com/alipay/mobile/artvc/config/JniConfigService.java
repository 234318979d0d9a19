/*
 * Provides two static settings: the dump root path from ToolUtils and a boolean switch read from
 * the "rtc_dynamic_jni_registration_enable" config. The switch is worked out on the first call and
 * cached in the static isDynamic field, so later calls skip the config lookup. Each method first
 * defers to PatchProxy when the static redirect is set.
 */
package com.alipay.mobile.artvc.config;

import android.text.TextUtils;

import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm",Level="base-component",ExportJarName="api",Product="MRTC")
public class JniConfigService {
    private static final String TAG = "[MRTC] JniConfigService";

    //延迟值
    private static volatile Boolean isDynamic;
    public static ChangeQuickRedirect 支;

    public JniConfigService() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 获取dump 根路径
     */
    public static String getDumpRootPath(){
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The path is not checked or created here; it is only logged and returned.
        String rtcDumpRootPath = ToolUtils.getRtcDumpRootPath();
        Log.D(TAG,"getDumpRootPath path："+rtcDumpRootPath);
        return rtcDumpRootPath;
    }
    /**
     * 判断是否存在jniRegistration，延迟设计
     */
    public static boolean isDynamicJniRegistration(){
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // r is only logged; the return value always comes from isDynamic.
        boolean r = true;
        String configValue;
        Log.I(TAG,"isDynamicJniRegistration inAlipay："+r);
        // Null means not yet computed; nothing in this class resets it, so the first answer is
        // kept for later calls.
        if(isDynamic !=null){
            Log.I(TAG,"isDynamicJniRegistration isDynamic exist, return "+isDynamic);
            return isDynamic;
        }else{
            isDynamic = true;
            configValue = ToolUtils.getAlipayConfigBySimpleGetter("rtc_dynamic_jni_registration_enable");
            // A missing or empty value keeps the default true.
            if(TextUtils.isEmpty(configValue)){// 配置不存在
                isDynamic = true;
            }else{
                // Only "true", case ignored, keeps it on; e.g. "TRUE" gives true, while "1" or
                // "false" gives false.
                if( "true".equalsIgnoreCase(configValue)){//配置为true
                    isDynamic = true;
                }else{
                    isDynamic  = false ;
                }
                Log.I(TAG,"isDynamicJniRegistration isDynamic："+isDynamic );
            }
            return isDynamic;
        }

    }

}
