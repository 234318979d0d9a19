/*
 * Media recording request: business, room and user identifiers, SDP, server and token, plus the
 * cipher suite with send and receive master and salt keys. All fields are public and the class has
 * no logic.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api" ,Level = "base-component" ,Product = "MRTC")
public class RecordMediaReqInfo {
    public String sessionId;
    public String bizName;
    public String subBiz;
    public String roomId;
    public String uid;
    public String sdp;
    public String server;
    public String token;
    public String cipherSuite;
    public String sendMasterKey;
    public String sendSaltKey;
    public String recvMasterKey;
    public String recvSaltKey;
}
