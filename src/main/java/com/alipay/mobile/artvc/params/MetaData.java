/*
 * Extra meta message carrying a content priority and a quality priority.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 附加的meta消息
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component",Product = "MRTC")
public class MetaData {
    //内容优先级，默认-1
    public int contentPriority;
    //画质优先级，默认-1
    public int qualityPriority;

    /**
     * Both priorities start at -1 rather than Java's default of 0, as the field comments state.
     */
    public MetaData(){
        contentPriority = -1;
        qualityPriority = -1;
    }
}
