/*
 * Frames short messages for a datagram-style channel so that a lost packet can be recovered from
 * the next one, and drops duplicates on receipt. send numbers each message, keeps the newest 20 in
 * a queue and passes all of them to getCompMsg. getCompMsg packs them as a header of per-message
 * lengths and indexes, followed by the deflated payload, and the packet goes out through the
 * DcInterface. input reverses this framing and hands the listener only the messages whose index is
 * above the highest one already delivered. setDcInterface must be called before send, and
 * setOnMessageListener before any input carries a new message.
 */
package com.alipay.mobile.artvc.client.dc;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.ResultType;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * 消息有序、可靠的Dc传输层
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OrderedDc {
    private static final String TAG = "OrderedDc";
    private static final boolean comp=true;//压缩
    public static boolean enable = true;
    /**
     * Each packet carries at most this many recent messages. Keeping the count this small also
     * fits it in the single header byte, which input reads as signed and rejects if negative.
     */
    private static final int numFecLen = 20;//每次发放包数

    private DcInterface dcInterface;
    /**
     * Messages stay in ascending index order. Because every packet repeats the older queued
     * messages, one lost packet is covered by the next, as long as fewer than 20 messages were
     * sent in between.
     */
    private LinkedList<MsgBlock> sendQueue = new LinkedList<>();
    /**
     * getNewIndex pre-increments this value, so the first message gets index 1.
     */
    private int index = 0;//发送消息index
    /**
     * Twenty messages of up to 255 bytes can total 5100 bytes, so getCompMsg falls back to a fresh
     * array when this buffer is too small.
     */
    byte[] buffer = new byte[4*1024];//压缩前拼接buffer，最大4k
    /**
     * This starts at 0, so the sender's first index of 1 is delivered.
     */
    private int maxRecvIdx = 0;//接收assist消息缓存最新消息id

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface DcInterface {
        ResultType send(byte[] arr);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface OnMessageListener {
        void onMessage(byte[] msg);

    }

    OnMessageListener onMessageListener = null;

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    private static class MsgBlock {
        int index;
        byte[] data;
    }

    /**
     * Renders each byte as two lowercase hex digits followed by a space, e.g. {0x0A, -1} becomes
     * "0a ff ".
     */
    public static String bytes2Str(byte[] bs){
        StringBuilder sb = new StringBuilder();
        for(byte b : bs){
            String tmp = Integer.toHexString(b & 0xFF);
            if(tmp.length()==1) sb.append("0");
            sb.append(tmp).append(" ");
        }
        return sb.toString();
    }

    public static byte[] compress(byte[] input, int len, int off)  throws IOException {
        Deflater compresser = new Deflater();
        compresser.setInput(input, off, len);
        compresser.finish();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        try {
            while (!compresser.finished()) {
                int i = compresser.deflate(buf);
                bos.write(buf, 0, i);
            }

            compresser.end();
        } finally {
            bos.close();
        }
        return bos.toByteArray();
    }
    /**
     * Writes the value little-endian, e.g. 258 becomes 02 01 00 00.
     */
    public static void copyIntToBuffer(int i, byte[] buffer, int idx) {
        buffer[idx] = (byte) (i & 0xff);
        buffer[idx + 1] = (byte) ((i >> 8) & 0xff);
        buffer[idx + 2] = (byte) ((i >> 16) & 0xff);
        buffer[idx + 3] = (byte) ((i >> 24) & 0xff);
    }
    public static byte[] decompress(byte[] output, int off, int len) throws IOException {
        return decompress(output, off, len, Integer.MAX_VALUE);
    }

    /**
     * Inflation stops when the output reaches maxLen, when inflate returns 0 because it needs more
     * input or a dictionary, or when it throws. In every case the bytes inflated so far are
     * returned.
     */
    private static byte[] decompress(byte[] output, int off, int len, int maxLen) throws IOException {
        Inflater decompresser = new Inflater();
        decompresser.setInput(output, off, len);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        try {
            while (!decompresser.finished() && bos.size() < maxLen) {
                int i = decompresser.inflate(buf, 0, Math.min(buf.length, maxLen - bos.size()));
                if (i == 0) {
                    break;
                }
                bos.write(buf, 0, i);
            }
            decompresser.end();
        } catch (Exception e) {
            // 解压失败时返回已解出的数据
        } finally {
            bos.close();
        }
        return bos.toByteArray();
    }

    /**
     * For two messages of lengths 3 and 5 with indexes 7 and 8, the result is [2, 3, 5, 07 00 00
     * 00, 08 00 00 00] followed by the deflated 8 concatenated bytes: an 11-byte header.
     */
    private byte[] getCompMsg(List<MsgBlock> queue) {
        int ts = 0;
        for (MsgBlock mb : queue) {
            ts += mb.data.length;
        }
        // Only the first ts bytes are compressed, so stale bytes left in the reused buffer beyond
        // that point are ignored.
        byte[] buf = ts > buffer.length ? new byte[ts] : buffer;
        ts = 0;
        for (MsgBlock mb : queue) {
            System.arraycopy(mb.data, 0, buf, ts, mb.data.length);
            ts += mb.data.length;
        }
        byte[] output = null;

        byte[] resp ;

        try {
            long start = System.currentTimeMillis();
            output = compress(buf, ts, 0);
            long use = System.currentTimeMillis() - start;
            // 格式: 消息数 | 各消息长度(1字节) | 各消息index(4字节) | 压缩数据
            resp = new byte[1 +queue.size() + queue.size()*4 +output.length];
            resp[0] = (byte) queue.size();
            int idx = 0;
            for (MsgBlock mb: queue) {
                // The cast keeps the full value because send rejects messages over 255 bytes, and
                // input reads the byte back masked with 0xff.
                resp[1+idx] = (byte) mb.data.length;
                idx++;
            }

            idx = 0;
            for (MsgBlock mb: queue) {
                copyIntToBuffer(mb.index, resp, 1+queue.size()+idx*4);
                idx++;
            }
            System.arraycopy(output, 0, resp, 1+queue.size()+queue.size()*4,output.length);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        StringBuilder sb = new StringBuilder();
        for (MsgBlock mb: queue) {
            sb.append(mb.index+" ");
        }
        Log.D(TAG, "send od indexs="+sb);

        return resp;
    }

    /**
     * Reads the little-endian layout written by copyIntToBuffer.
     */
    public static int getInt(byte[] buffer, int idx) {
        return (buffer[idx] & 0xff) + ((buffer[idx + 1] & 0xff) << 8) + ((buffer[idx + 2] & 0xff) << 16) + ((buffer[idx + 3] & 0xff) << 24);
    }

    private int getNewIndex() {
        return ++index;
    }

    public void input(byte[] arr) {//接收压缩包
        int idx = 0;//data偏移
        int idx1 = 0;
        if (arr == null || arr.length < 1) {
            return;
        }
        int num = (int) arr[0];//assist数量
        // The packet must hold at least the count byte, num length bytes and num 4-byte indexes;
        // otherwise it is dropped.
        if (num < 0 || arr.length < 1 + num * 5) {
            Log.D(TAG, "recv od invalid header, len=" + arr.length);
            return;
        }
        int[] idArr = new int[num];
        int[] idLen = new int[num];

        for(int i=0;i<num;i++){
            idLen[i] = arr[idx+1] & 0xff;
            idx++;
        }
        idx1 = 1+num;
        for(int i=0;i<num;i++){
            idArr[i] = getInt(arr, idx1);
            idx1 += 4;
        }
        idx = idx1;
        byte[] output = null;
        int totalLen = 0;
        for (int i = 0; i < num; i++) {
            totalLen += idLen[i];
        }

        try {
            long start = System.currentTimeMillis();
            // Inflation is capped at the declared total, so a payload cannot expand past what the
            // header announces.
            output = decompress(arr, idx, arr.length-idx, totalLen);
            long use = System.currentTimeMillis() - start;

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < num; i++) {
                sb.append(idArr[i]+" ");
            }
            Log.D(TAG, "recv od indexs="+sb);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // If inflation fell short of the declared lengths, the whole packet is discarded and no
        // partial messages are delivered.
        if (output.length < totalLen) {
            Log.D(TAG, "recv od invalid data, len=" + output.length + ", expect=" + totalLen);
            return;
        }

        byte[][] tmpMsg = new byte[num][];
        int ts = 0;
        for (int i = 0; i < num; i++) {
            tmpMsg[i] = new byte[idLen[i]];
            System.arraycopy(output, ts, tmpMsg[i], 0, idLen[i]);
            ts += idLen[i];
        }

        for (int i=0; i < num;i++) {
            byte []oneMsg = tmpMsg[i];
            int mIndex = idArr[i];
            // Since indexes in a packet ascend, this filter delivers each message once and in
            // order. For example, with maxRecvIdx at 6, a packet holding 5 to 8 delivers only 7
            // and 8 and leaves maxRecvIdx at 8.
            if(mIndex>maxRecvIdx){//实时上报
                maxRecvIdx = mIndex;
                Log.D(TAG, "maxRecvIdx="+maxRecvIdx);
                onMessage(oneMsg);
            }
        }
    }

    /**
     * The listener has to be set before input delivers anything, since it is called without a null
     * check.
     */
    private void onMessage(byte[] msg) {
        onMessageListener.onMessage(msg);
    }


    public ResultType send(String msg) {
        return send(msg.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A message is queued even when the channel later fails, so it is still repeated in the next
     * packets.
     */
    public ResultType send(byte[] msg) {
        // The header gives each message one length byte, so a longer message cannot be framed.
        if (msg.length > 0xff) {
            return new ResultType(-1, "msg longer than 255 bytes");
        }
        MsgBlock msgBlock = new MsgBlock();
        msgBlock.index = getNewIndex();
        msgBlock.data = msg;
        sendQueue.add(msgBlock);
        // The oldest messages are dropped first, so the queue and the header count never exceed
        // numFecLen.
        while(sendQueue.size()>numFecLen) {
            sendQueue.remove(0);
        }
        byte[] h = getCompMsg(sendQueue);

        // The channel's result is returned unchanged.
        return dcInterface.send(h);
    }

    public void setDcInterface(DcInterface dcInterface) {
        this.dcInterface = dcInterface;
    }

    public void setOnMessageListener(OnMessageListener onMessageListener) {
        this.onMessageListener = onMessageListener;
    }
}
