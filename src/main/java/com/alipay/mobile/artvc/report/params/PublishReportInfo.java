/*
 * Mutable record of one publish session. It collects room identity, audio and video settings,
 * signaling and peer connection results, and per-step values into public fields that callers
 * assign directly. No method checks or derives anything. toString renders every field but one on a
 * single line.
 */
package com.alipay.mobile.artvc.report.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component", Product = "MRTC")
public class PublishReportInfo {
    public String uid = "";
    public String roomId = "";
    //业务名
    public String bizName = "";
    public String subBiz = "";
    /**
     * This field and the numeric fields after it default to -44444, except sendRemoveCandidate,
     * which defaults to -4444. toString prints these defaults unchanged for any field never
     * assigned, while unassigned string fields print as empty.
     */
    public int roomType = -44444;
    public int roomRole = -44444;
    public int roomEngine = -44444;

    public int roomResult = -44444;
    public int videoEnable = -44444;
    public int audioEnable = -44444;
    public String resolution = "";
    public int fps = -44444;
    public int bitrate = -44444;

    public int signalResult = -44444;
    public int peerConnectionResult = -44444;
    public String feedId = "";

    /**
     * beginTimeStamp and sendOfferTime are longs, but the step fields that follow are ints. Any
     * value stored in a step field must fit the int range, and a long needs an explicit cast to be
     * stored there.
     */
    public long beginTimeStamp = -44444;
    //接口返回时间
    public int createOrJoinResponse = -44444;
    public int publish = -44444;
    public int publishResponse = -44444;
    public int sendOffer = -44444;
    public int sendCandidate = -44444;
    public int sendRemoveCandidate = -4444;
    public int recvAnswer = -44444;
    public int recvCandidate = -44444;
    public int pcConnectComplete = -44444;

    public int pcClosed = -44444;
    public int pcClosedCode = -44444;

    // is use bloxRender flag
    public int useBloxRender = -44444;
    // audio record retry times
    public int audioRecordRetryTimes = -44444;
    //发送offer的时间戳
    public long sendOfferTime = -44444;
    /**
     * toString prints audioRecordRetryTimes under the label audioRecordTimes and leaves out
     * sendOfferTime, so that value can only be read from the field.
     */
    @Override
    public String toString() {
        return "PublishReportInfo{" +
                "uid='" + uid + '\'' +
                ", roomId='" + roomId + '\'' +
                ", bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", roomType=" + roomType +
                ", roomRole=" + roomRole +
                ", roomEngine=" + roomEngine +
                ", roomResult=" + roomResult +
                ", videoEnable=" + videoEnable +
                ", audioEnable=" + audioEnable +
                ", resolution='" + resolution + '\'' +
                ", fps=" + fps +
                ", bitrate=" + bitrate +
                ", signalResult=" + signalResult +
                ", peerConnectionResult=" + peerConnectionResult +
                ", feedId='" + feedId + '\'' +
                ", beginTimeStamp=" + beginTimeStamp +
                ", createOrJoinResponse=" + createOrJoinResponse +
                ", publish=" + publish +
                ", publishResponse=" + publishResponse +
                ", sendOffer=" + sendOffer +
                ", sendCandidate=" + sendCandidate +
                ", sendRemoveCandidate=" + sendRemoveCandidate +
                ", recvAnswer=" + recvAnswer +
                ", recvCandidate=" + recvCandidate +
                ", pcConnectComplete=" + pcConnectComplete +
                ", pcClosed=" + pcClosed +
                ", pcClosedCode=" + pcClosedCode +
                ", useBloxRender=" + useBloxRender +
                ", audioRecordTimes=" + audioRecordRetryTimes +
                '}';
    }
}
