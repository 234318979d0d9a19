/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. A video frame: a
 * buffer with rotation and timestamp, plus the fork's timing fields, metadata and user data.
 */
package org.elsavia;

import com.alipay.mobile.artvc.params.CameraSettings;
import com.alipay.mobile.artvc.params.MetaData;

import java.nio.ByteBuffer;

public class VideoFrame {

    /**
     * Has no retain, toI420 or cropAndScale, unlike WebRTC's VideoFrame.Buffer, so a buffer here
     * cannot be converted, cropped or given another reference.
     */
    public interface Buffer {
        int getWidth();

        int getHeight();

        void release();
    }

    public interface I420Buffer extends Buffer {
        ByteBuffer getDataY();

        ByteBuffer getDataU();

        ByteBuffer getDataV();

        int getStrideY();

        int getStrideU();

        int getStrideV();
    }

    public long startServerTime;
    public long startLocalTime;
    public long invokeLocalTime;
    public long handleThreadLocalTime;
    public MetaData metaData;
    public CameraSettings cameraSettings;

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;
    private String userData;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this(buffer, rotation, timestampNs, null);
    }

    public VideoFrame(Buffer buffer, int rotation, long timestampNs, String userData) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
        this.userData = userData;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    public int getRotatedWidth() {
        return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight();
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth();
    }

    public void release() {
        buffer.release();
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public boolean isEmptyUserData() {
        return userData == null || userData.isEmpty();
    }
}
