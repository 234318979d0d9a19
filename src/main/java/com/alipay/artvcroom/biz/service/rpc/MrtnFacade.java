/*
 * Declares one remote call, signal, under the same operation name as MrtcFacade.signal but taking
 * and returning MrtnContentPB instead of MrtcContentPB.
 */
package com.alipay.artvcroom.biz.service.rpc;

import com.alipay.artvcroom.biz.service.rpc.model.MrtnContentPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "base-component", Product = "MRTC")
public interface MrtnFacade {
    @OperationType("alipay.mrtn.signal")
    @SignCheck
    MrtnContentPB signal(MrtnContentPB mrtnContentPB);
}
