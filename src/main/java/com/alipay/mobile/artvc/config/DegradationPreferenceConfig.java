/*
 * Turns the JSON sub-config under MRTC_DPConfig into an enable flag plus optional degradation
 * preferences for camera, custom and screen sources. parseConfig resets enable to 1, overrides it
 * from the JSON, and replaces a source's preference only when its key appears, using getEnum to
 * map the text to an enum constant. getFieldTrials and isEnable then derive their answers from
 * enable, and callers read the public preference fields directly. Each method first defers to
 * PatchProxy when the static redirect is set.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtpParameters;

@MpaasClassInfo(BundleName="mobile-artvcs-arm",Level="base-component",ExportJarName="api",Product="MRTC")
public class DegradationPreferenceConfig implements SubConfigInterface{
    private static final String TAG = "DPConfig";
    private static final String alipayConfigKey ="MRTC_DPConfig";
    public static ChangeQuickRedirect 支;
    /**
     * 1 means enabled and is the default; 0 makes getFieldTrials return the disable trial; any
     * other number, say 2, makes isEnable false yet still yields an empty field-trial string.
     */
    private int enable;
    /**
     * Null means no preference for that source; a later parse without the key keeps the earlier
     * value, while an invalid name sets it back to null.
     */
    public RtpParameters.DegradationPreference camera;
    public RtpParameters.DegradationPreference custom;
    public RtpParameters.DegradationPreference screen;

    public DegradationPreferenceConfig() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        enable = 1;
        camera = null;
        custom = null;
        screen = null;
    }

    /**
     * Reads a degradation preference by its enum name, e.g.
     *     "camera":"MAINTAIN_RESOLUTION",
     *     "screen":"MAINTAIN_FRAMERATE",
     *     "custom":"MAINTAIN_RESOLUTION"
     */
    private RtpParameters.DegradationPreference getEnum(JSONObject configObject,String key){
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[]{configObject, key, JSONObject.class, String.class, RtpParameters.DegradationPreference.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                return (RtpParameters.DegradationPreference) result.result;
            }
        }

        // valueOf needs the exact constant name, case included, so "maintain_resolution" throws;
        // the exception is logged and passed to ToolSet.assertTrue, and null is returned. A null
        // configObject fails the same way.
        try {
            if(configObject.containsKey(key)){
                return RtpParameters.DegradationPreference.valueOf(configObject.getString(key));
            }

        }catch (Exception e){
            Log.W(TAG,"key:"+e);
            ToolSet.assertTrue(false,"getEnum key:"+key+" e:"+e);
        }
        // Also reached when the key is absent.
        return null;
    }

    @Override
    public String getAlipayConfigKey() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return alipayConfigKey;
    }

    public String getFieldTrials(){
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        String fieldTrialStr = "";
        // For example, enable 0 gives "WebRTC-Preference-Experiment/Disabled/", while 1 or 2 gives
        // an empty string, meaning no trial.
        if(enable==0){
            fieldTrialStr = "WebRTC-Preference-Experiment/Disabled/";
        }
        return fieldTrialStr;
    }

    public boolean isEnable() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return (enable ==1);
    }

    @Override
    public boolean parseConfig(String jsonStr) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(jsonStr, this, redirect, "5", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }

        Log.D(TAG,"DPConfig = "+jsonStr);
        // Parse errors aren't caught here, so malformed JSON propagates to the caller instead of
        // returning false.
        JSONObject configObject = JSON.parseObject(jsonStr);
        // Reset before reading so a config without "enable" re-enables an instance that a previous
        // parse disabled; e.g. {"camera":"MAINTAIN_FRAMERATE"} leaves enable at 1.
        enable = 1;//default enable
        Integer enableValue = configObject.getInteger("enable");
        if (enableValue != null) {
            enable = enableValue;
        }
        // Logged for diagnosis only; getFieldTrials changes no state.
        Log.D(TAG,"DPConfig r = "+getFieldTrials());

        // A present but unknown name stores null through getEnum, clearing any earlier preference
        // for that source.
        if(configObject.containsKey("camera")){
            camera =  getEnum(configObject,"camera");
        }
        if(configObject.containsKey("custom")){
            custom=  getEnum(configObject,"custom");
        }
        if(configObject.containsKey("screen")){
            screen=  getEnum(configObject,"screen");
        }
        // Returns true even when an enum name was rejected.
        return true;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "DegradationPreferenceConfig{" +
                "enable=" + enable +
                ", camera=" + camera +
                ", custom=" + custom +
                ", screen=" + screen +
                '}';
    }

    @Override
    public boolean updateFromRoom() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }

        // Always true here, with no state change.
        return true;
    }
}
