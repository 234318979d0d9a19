package com.alipay.mobile.artvc.engine;

import com.alipay.mobile.artvc.params.InviteInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 邀请相关回调
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Level = "base-component", Product = "MRTC")
public interface AlipayRtcEngineInviteListener {

    /**
     * 邀请响应结果回调。<br/>
     *
     * @param code    :  结果码。<br/>
     * @param message :  结果描述信息。<br/>
     */
    void onInviteResponse(String messageId, int code, String message);


    /*
     * 邀请回调通知
     * @param inviteInfo:邀请信息。<br/>
     */
    void onInviteNotify(InviteInfo inviteInfo);

    /**
     * @param replyOfInviteInfo:被邀请回复信息。<br/>
     */
    void onReplyOfInviteNotify(ReplyOfInviteInfo replyOfInviteInfo);

    /**
     * 被邀请回复接口回调。<br/>
     *
     * @param replyMessageId
     * @param code           :  结果码。<br/>
     * @param message        :  结果描述信息。<br/>
     */
    void onReplyResponse(String replyMessageId, int code, String message);

}
