/*
 * Request body for an invitation reply. It has the same data as ReplyOfInviteParam but names the
 * media flags audioEnable and videoEnable, the app ID appId and the extension field extra. It has
 * no constructor, so the booleans start false and the strings null.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.artvc.utilities.Region;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api" ,Level = "base-component" ,Product = "MRTC")
public class ReplyOfInviteReqInfo {
    //业务标示
    public String bizName;

    //子业务标示
    public String subBiz;

    //房间id
    public String roomId;

    //接受方userId
    public String uid;

    //邀请方
    public String inviterUid;

    //回复邀请时0: 接受
    //1: 离线
    //2: 显式拒绝
    public int reply;

    //对应邀请id
    public String inviteTaskId;

    // 推流时是否打开麦克风
    public boolean audioEnable;

    // 推流时是否打开摄像头
    public boolean videoEnable;

    //mPaaS应用ID
    @Region("mpaas")
    public String appId;

    //mPaaS工作区ID
    @Region("mpaas")
    public String workspaceId;

    //可选字段
    public JSON extra;
}
