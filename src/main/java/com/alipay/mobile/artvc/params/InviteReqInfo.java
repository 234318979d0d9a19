/*
 * Carries one invite request and stamps each instance at construction with a task id drawn from a
 * shared counter, seeded with the class-load time in milliseconds.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 统一 invite 入参
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component",Product = "MRTC")
public class InviteReqInfo {

    private static long currentTime = System.currentTimeMillis();

    //生成递增的邀请task id
    private static String getTaskId(){
        // Locking on the class makes the read-increment-return atomic, so concurrent constructors
        // get distinct ids; for example, a seed of 1000 yields "1001", then "1002".
        synchronized (InviteReqInfo.class){
            currentTime = currentTime + 1;
            return "" + currentTime;
        }
    }


    public boolean videoEnable;
    public boolean audioEnable;
    public int channelType; //发起点对点会话邀请 channel
    public String inviteeUid;   //待被邀请者的 uid
    public JSON extraInfo;  //外部邀请入参
    public String sessionId;

    //内部添加使用 - 方便会话id管理
    public String inviteTaskId;

    public InviteReqInfo() {
        inviteTaskId = getTaskId();
    }


}
