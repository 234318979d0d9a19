/*
 * Wraps one message received on a data channel: the FeedInfo it belongs to, the raw bytes, a
 * binary flag, a publish-stream flag, an ssn and a role. Instances come from the constructor or
 * from the static create factory. The factory first offers the call to an installed hot patch and
 * otherwise calls the constructor with the same arguments. Fields are stored as given, with the
 * byte array kept by reference and nothing validated.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class DataChannelRecvData {
    // 热修复补丁的重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedInfo feedInfo;
    public byte[] msg;
    public boolean isBinary;
    public boolean isPublishStream;

    public long ssn;
    public String role;

    public DataChannelRecvData(FeedInfo feedInfo, byte[] msg, boolean isBinary, boolean isPublishStream, long ssn, String role) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The six arguments go to the patch in declaration order; if it supplies constructor
            // code, the assignments below are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{feedInfo, msg, isBinary, isPublishStream, ssn, role});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.feedInfo = feedInfo;
        this.msg = msg;
        this.isBinary = isBinary;
        this.isPublishStream = isPublishStream;
        this.ssn = ssn;
        this.role = role;
    }

    public static DataChannelRecvData create(FeedInfo feedInfo, byte[] msg, boolean isBinary, boolean isPublishStream, long ssn, String role){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // 前6项为参数, 随后6项为参数类型, 最后一项为返回类型
            Object[] args = new Object[13];
            args[0] = feedInfo;
            args[6] = FeedInfo.class;
            args[1] = msg;
            args[7] = byte[].class;
            args[2] = isBinary;
            args[8] = boolean.class;
            args[3] = isPublishStream;
            args[9] = boolean.class;
            args[4] = ssn;
            args[10] = long.class;
            args[5] = role;
            args[11] = String.class;
            args[12] = DataChannelRecvData.class;
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "1");
            // Only a supported result is returned; otherwise a new instance is built from the same
            // arguments.
            if (result.isSupported) {
                return (DataChannelRecvData) result.result;
            }
        }
        return new DataChannelRecvData(feedInfo, msg, isBinary, isPublishStream, ssn, role);
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Arrays.toString lists every byte, so a 1,000-byte message adds a thousand numbers to the
        // string, and a null msg prints as null.
        return "DataChannelRecvData{" +
                "feedInfo=" + feedInfo +
                ", msg=" + Arrays.toString(msg) +
                ", isBinary=" + isBinary +
                ", isPublishStream=" + isPublishStream +
                ", ssn=" + ssn +
                ", role='" + role +
                '}';
    }
}
