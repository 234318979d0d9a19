/*
 * Holds the settings for inviting one peer to a point-to-point session: invitee uid, signalling
 * channel type, timeout, media flags and caller-supplied JSON; the constructor fills in the
 * defaults.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 发起点对点会话邀请 InviteParams
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component",Product = "MRTC")
public class InviteParams {
    //点对点消息传递通道类型
    public static final int ChannelType_Websocket = 0; //websocket 通道
    public static final int ChannelType_AlipayPush = 1; //push 通道

    //待被邀请者的 uid
    public String inviteeUid;

    //点对点消息传递通道类型（单点信息）
    public int channelType;

    //超时时间（被邀请方，超过此时间，无响应，则认为邀请无效(取消状态)）
    public int timeout;

    //是否有视频，默认为true
    public boolean videoEnable;

    //是否有音频，默认为true
    public boolean audioEnable;

    //外部传入的参数
    public JSON extraInfo;

    /**
     * Defaults are the websocket channel, a timeout of 60, and both video and audio on; inviteeUid
     * and extraInfo stay null until the caller sets them.
     */
    public InviteParams() {
        channelType = ChannelType_Websocket;
        timeout = 60;
        videoEnable = true;
        audioEnable = true;
    }

}
