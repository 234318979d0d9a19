/*
 * Declares a room service's remote calls as an interface with eleven methods. Each method takes
 * and returns an MrtcContentPB, so callers build one request message and read the reply in the
 * same type. The @OperationType value names the remote operation a method maps to. Every method
 * also carries @SignCheck.
 */
package com.alipay.artvcroom.biz.service.rpc;

import com.alipay.artvcroom.biz.service.rpc.model.MrtcContentPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "base-component", Product = "MRTC")
public interface MrtcFacade {
    @OperationType("alipay.mrtn.bind")
    @SignCheck
    MrtcContentPB bind(MrtcContentPB mrtcContentPB);

    @OperationType("alipay.mrtn.connect")
    @SignCheck
    MrtcContentPB connect(MrtcContentPB mrtcContentPB);

    @OperationType("alipay.mrtn.connectAndBind")
    @SignCheck
    MrtcContentPB connectAndBind(MrtcContentPB mrtcContentPB);

    @OperationType("alipay.artvcroom.mcc.createSession")
    @SignCheck
    MrtcContentPB createMccSession(MrtcContentPB mrtcContentPB);

    @OperationType("alipay.artvcroom.mrtc.exit")
    @SignCheck
    MrtcContentPB exit(MrtcContentPB mrtcContentPB);

    /**
     * exit and exit1 differ only in operation name, one under the mrtc prefix and one under mcc.
     * reportStat and reportStat1 split the same way.
     */
    @OperationType("alipay.artvcroom.mcc.exit")
    @SignCheck
    MrtcContentPB exit1(MrtcContentPB mrtcContentPB);

    @OperationType("alipay.artvcroom.mrtc.initPubSubWebRTC")
    @SignCheck
    MrtcContentPB initPubSubWebRTC(MrtcContentPB mrtcContentPB);

    @OperationType("alipay.artvcroom.mrtc.reconnect")
    @SignCheck
    MrtcContentPB reconnect(MrtcContentPB mrtcContentPB);

    @OperationType("alipay.artvcroom.mrtc.reportStat")
    @SignCheck
    MrtcContentPB reportStat(MrtcContentPB mrtcContentPB);

    @OperationType("alipay.artvcroom.mcc.reportStat")
    @SignCheck
    MrtcContentPB reportStat1(MrtcContentPB mrtcContentPB);

    @OperationType("alipay.mrtn.signal")
    @SignCheck
    MrtcContentPB signal(MrtcContentPB mrtcContentPB);
}
