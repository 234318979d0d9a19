/*
 * Holds two name lists for Camera2 and answers whether a given business and sub-business pair may
 * use it. fastjson fills the lists from the JSON keys "bizName" and "subbiz". Both lists default
 * to empty arrays, so every pair is rejected until configuration fills them.
 */
package com.alipay.mobile.artvc.cloud;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;

/**
 * Camera2云控开关
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class Camera2ControlConfig {

    /**
     * 是否启用Camera2业务列表
     */
    @JSONField(name = "bizName")
    public String[] bizName = new String[0];

    /**
     * subBiz二级业务列表
     */
    @JSONField(name = "subbiz")
    public String[] subbiz = new String[0];

    /**
     * Returns true as soon as an entry equals match or is the wildcard "all". A null or empty list
     * gives false. A null match can still pass through an "all" entry.
     */
    private boolean checkContains(String[] values, String match) {
        if (values == null || values.length == 0) {
            return false;
        }
        for (String str : values) {
            if (str.equals(match) || "all".equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both lists must accept their value. For example, bizName ["all"] with subbiz ["live"] gives
     * true for ("pay", "live") but false for ("pay", "call").
     */
    public boolean isUseCamera2(String biz, String subBiz) {
        boolean bizSupport = checkContains(bizName, biz);
        boolean subBizSupport = checkContains(subbiz, subBiz);
        return bizSupport && subBizSupport;
    }

    @Override
    public String toString() {
        return "Camera2ControlConfig{" +
                "bizName=" + Arrays.toString(bizName) +
                ", subbiz=" + Arrays.toString(subbiz) +
                '}';
    }
}
