/*
 * Mutable record of one subscribe session. It collects room identity, which media are received,
 * signaling and peer connection results, and per-step values, including the first frame, into
 * public fields that callers assign directly. toString renders most of these fields on a single
 * line.
 */
package com.alipay.mobile.artvc.report.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component", Product = "MRTC")
public class SubscribeReportInfo {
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
    public int recvAudio = -44444;
    public int recvVideo = -44444;

    public int signalResult = -44444;
    public int peerConnectionResult = -44444;
    public String feedId = "";

    /**
     * beginTimeStamp is the only long here, and every step field that follows is an int. Values
     * stored in the step fields must fit the int range, and a long needs an explicit cast.
     */
    public long beginTimeStamp = -44444;
    //接口返回时间
    public int createOrJoinResponse = -44444;

    public int recvFeed = -44444;
    public int subscribe = -44444;
    public int subscribeResponse = -44444;
    public int recvOffer = -44444;
    public int recvCandidate = -44444;
    public int sendAnswer = -44444;
    public int sendCandidate = -44444;
    public int sendRemoveCandidate = -4444;
    public int pcConnectComplete = -44444;

    //首帧时间
    public int firstFrame = -44444;
    public int pcClosed = -44444;
    public int pcClosedCode = -44444;

    // is use bloxRender flag
    public int useBloxRender = -44444;
    /**
     * toString leaves out useBloxRender, so that flag can only be read from the field itself.
     */
    @Override
    public String toString() {
        return "SubscribeReportInfo{" +
                "uid='" + uid + '\'' +
                ", roomId='" + roomId + '\'' +
                ", bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", roomType=" + roomType +
                ", roomRole=" + roomRole +
                ", roomEngine=" + roomEngine +
                ", roomResult=" + roomResult +
                ", recvAudio=" + recvAudio +
                ", recvVideo=" + recvVideo +
                ", signalResult=" + signalResult +
                ", peerConnectionResult=" + peerConnectionResult +
                ", feedId='" + feedId + '\'' +
                ", beginTimeStamp=" + beginTimeStamp +
                ", createOrJoinResponse=" + createOrJoinResponse +
                ", recvFeed=" + recvFeed +
                ", subscribe=" + subscribe +
                ", subscribeResponse=" + subscribeResponse +
                ", recvOffer=" + recvOffer +
                ", recvCandidate=" + recvCandidate +
                ", sendAnswer=" + sendAnswer +
                ", sendCandidate=" + sendCandidate +
                ", sendRemoveCandidate=" + sendRemoveCandidate +
                ", pcConnectComplete=" + pcConnectComplete +
                ", firstFrame=" + firstFrame +
                ", pcClosed=" + pcClosed +
                ", pcClosedCode=" + pcClosedCode +
                '}';
    }
}
