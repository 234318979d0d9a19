/*
 * Point-to-point signalling payload for a session: a type string, SDP text, a list of candidates
 * and the sender's stream id. Each Candidate holds an id, a candidate string and an integer label.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component",Product = "MRTC")
public class P2PInfo {
    public String sessionId;
    public String type;
    public String sdp;
    public List<Candidate> candidates;
    public String streamId; //发送p2p消息端的流id

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component",Product = "MRTC")
    public static class Candidate {
        public String id;
        public String candidate;
        public int label;
    }

    public P2PInfo() {
        // Starts candidates empty so callers can add to it without a null check.
        candidates = new ArrayList<>();
    }

    @Override
    public String toString() {
        // Candidates print through each Candidate's toString, which is Object's default because
        // Candidate declares none.
        return "P2PInfo{" +
                "sessionId='" + sessionId + '\'' +
                ", type='" + type + '\'' +
                ", sdp='" + sdp + '\'' +
                ", candidates=" + candidates +
                ", streamId='" + streamId + '\'' +
                '}';
    }
}
