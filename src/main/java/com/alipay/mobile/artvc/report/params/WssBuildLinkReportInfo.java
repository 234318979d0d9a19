/*
 * Holds the result, type, time, user id and business names of one wss link setup as public mutable
 * fields for reporting, with toString giving a readable dump.
 */
package com.alipay.mobile.artvc.report.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * wss建链信息类
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WssBuildLinkReportInfo {

    /**
     * wss连接结果
     */
    public int wssLinkResult;

    /**
     * wss连接结果描述
     */
    public String wssLinkResultMsg;

    /**
     * wss连接类型
     */
    public int wssLinkType;

    /**
     * wss连接时间
     */
    public String wssLinkTime;

    /**
     * 用户mrtc用户id
     */
    public String mrtcUid;

    /**
     * 业务名上报
     */
    public String bizName;

    /**
     * 子类型
     */
    public String subBiz;

    /**
     * Ints start at -44444 and the result message, time and uid at empty strings, while bizName
     * and subBiz stay null until assigned.
     */
    public WssBuildLinkReportInfo() {
        this.wssLinkResult = -44444;
        this.wssLinkResultMsg = "";
        this.wssLinkType = -44444;
        this.wssLinkTime = "";
        this.mrtcUid = "";
        this.bizName = null;
        this.subBiz = null;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, ints included, and a null bizName or subBiz
        // prints as 'null'.
        return "WssBuildLinkReportInfo{" +
                "wssLinkResult='" + wssLinkResult + '\'' +
                ", wssLinkResultMsg='" + wssLinkResultMsg + '\'' +
                ", wssLinkType='" + wssLinkType + '\'' +
                ", wssLinkTime='" + wssLinkTime + '\'' +
                ", mrtcUid='" + mrtcUid + '\'' +
                ", bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                '}';
    }
}
