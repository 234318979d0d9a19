/*
 * Keeps a list of floating-window rules parsed from a JSON array under "FloatingWindowConfig" and
 * answers, for a bizName and subBiz pair, which rule applies. parseConfig replaces the list with
 * one FloatingWindowConfigParams per array element, in array order. getParams scans that list for
 * the first substring match, then for a default rule, and finally builds a fresh params object
 * whose floatingWindow is true. Querying before any parse therefore yields only that fallback.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName="mobile-artvcs-arm",Level="base-component",ExportJarName="api",Product="MRTC")
public class FloatingWindowConfig implements SubConfigInterface {
    public static final String alipayConfigKey ="FloatingWindowConfig";
    private static final String TAG = "FloatingWindowConfig";
    public static ChangeQuickRedirect 支;

    /**
     * One rule: the bizName and subBiz it covers and whether the floating window is on. Names stay
     * null unless parseConfig fills them, and a null name only matches a null query.
     */
    @MpaasClassInfo(BundleName="mobile-artvcs-arm",Level="base-component",ExportJarName="api",Product="MRTC")
    public static class FloatingWindowConfigParams {
        public static ChangeQuickRedirect 支;
        public String bizName;
        public String subBiz;
        public boolean floatingWindow;

        public FloatingWindowConfigParams() {
            ChangeQuickRedirect redirect = 支;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            // True here, so the last-resort object from getParams turns the window on, while
            // parsed rules default to off.
            floatingWindow = true;
        }

        @Override
        public String toString() {
            ChangeQuickRedirect redirect = 支;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
            return "FloatingWindowConfig{" +
                    "bizName='" + bizName + '\'' +
                    ", subBiz='" + subBiz + '\'' +
                    ", floatingWindow=" + floatingWindow +
                    '}';
        }
    };

    /**
     * Holds rules in JSON array order; getParams stops at the first match, so earlier entries win
     * over later ones.
     */
    private List<FloatingWindowConfigParams> paramsList ;

    public FloatingWindowConfig() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        paramsList = new ArrayList<FloatingWindowConfigParams>();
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


    public FloatingWindowConfigParams getParams(String bizName, String subBiz) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[]{bizName, subBiz, String.class, String.class, FloatingWindowConfigParams.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                return (FloatingWindowConfigParams) result.result;
            }
        }
        Log.D(TAG,"FloatingWindowConfigParams bizName="+bizName+" subBiz="+subBiz);
        FloatingWindowConfigParams r = null;
        try{
            for (FloatingWindowConfigParams pms : paramsList) {
                // Matching uses contains, not equality: a rule bizName "videoCall" matches the
                // query "video" and also "", since every string contains "". A rule subBiz of
                // MRTC_FW_ALL, in any case, matches every subBiz including null, but bizName must
                // still match.
                if (  (
                        (pms.bizName==null && bizName==null)
                        || (pms.bizName!=null && bizName!=null && pms.bizName.contains(bizName))
                     ) && (
                         (pms.subBiz==null && subBiz==null)
                         || (pms.subBiz!=null && subBiz!=null && pms.subBiz.contains(subBiz))
                         || ("MRTC_FW_ALL".equalsIgnoreCase(pms.subBiz))
                     )
                  ) {
                    //匹配到了自己 ，找自己
                    r = pms;
                    break;
                }

            }

            // Runs only when no specific rule matched; the catch-all is a rule whose bizName and
            // subBiz both equal MRTC_FW_Default, case ignored.
            if (r == null) {
                for (FloatingWindowConfigParams pms : paramsList) {
                    if ("MRTC_FW_Default".equalsIgnoreCase(pms.bizName) && "MRTC_FW_Default".equalsIgnoreCase(pms.subBiz)) {
                        //匹配到了兜底 ， 找兜底
                        r = pms;
                        break;
                    }
                }
            }
        }catch (Exception e){
            // A failure while scanning is logged, and whatever r held is kept.
            Log.E(TAG,"getParams failed, "+e.getMessage());
        }

        //如果都没有 ，配置错了
        if (r==null) {
            // Reached when neither pass matched or the scan failed, so the body below always
            // returns an object.
            r = new FloatingWindowConfigParams();
        }
        return r;
    }



    @Override
    public boolean parseConfig(String jsonStr) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(jsonStr, this, redirect, "3", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        try{

            // Expects the array wrapped under the same key, e.g.
            // {"FloatingWindowConfig":[{"bizName":"a","subbiz":"b","floatingWindow":1}]}, with the
            // lowercase field name "subbiz".
            JSONArray configArray = JSON.parseObject(jsonStr).getJSONArray(alipayConfigKey);
            // Malformed JSON throws before this clear and keeps the old rules; a missing array key
            // gives null above, so the list is cleared, size() throws and no rules remain.
            paramsList.clear();
            for(int i=0;i< configArray.size() ; i++){
                    JSONObject configObject = configArray.getJSONObject(i) ;
                    FloatingWindowConfigParams paramsItem = new FloatingWindowConfigParams();
                    paramsItem.bizName = configObject.getString("bizName");
                    paramsItem.subBiz = configObject.getString("subbiz");
                    // Only 1 turns the window on; a missing field reads as 0, so it is off, unlike
                    // the constructor default of true.
                    paramsItem.floatingWindow = (  configObject.getIntValue("floatingWindow")==1 );
                    // If a later element fails, the elements already added stay in the list while
                    // parseConfig returns false.
                    paramsList.add(paramsItem );
            }
            Log.I(TAG,"parseConfig, result = " + this.toString());
        }catch (Exception e){
            Log.E(TAG,"parseConfig failed, "+e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "FloatingWindowConfig{" +
                "paramsList=" + paramsList +
                '}';
    }

    @Override
    public boolean updateFromRoom() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Returns false, with no state change.
        return false;
    }
}
