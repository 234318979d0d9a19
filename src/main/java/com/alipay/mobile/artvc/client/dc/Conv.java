/*
 * Byte-array conversion hooks for data sent to and received from the network. Each static method
 * first offers the call to the patch proxy and uses the proxy's result only when it is marked
 * supported. Otherwise toNet and fromNet return the very array passed in, so a round trip is an
 * identity. main pushes a sample array through toNet and then fromNet, and prints both results
 * separated by a line of equals signs.
 */
package com.alipay.mobile.artvc.client.dc;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class Conv {
    private static final boolean enableConv = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    public Conv() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static byte[] fromNet(byte[] bys) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(bys, null, redirect, "1", byte[].class, byte[].class);
            if (result.isSupported) {
                return (byte[]) result.result;
            }
        }
        // This returns the same reference, not a copy, so a null input comes back as null.
        return bys;
    }

    public static byte[] toNet(byte[] bys) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(bys, null, redirect, "3", byte[].class, byte[].class);
            if (result.isSupported) {
                return (byte[]) result.result;
            }
        }
        return bys;
    }

    public static void main(String[] args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(args, null, redirect, "2", String[].class, void.class).isSupported) {
            // (byte) 128 wraps to -128 and Byte.MAX_VALUE is 127, so the sample covers both ends
            // of the signed byte range.
            byte[] bys = new byte[]{(byte) 0, (byte) 1, (byte) 2, (byte) 3, (byte) 128, Byte.MAX_VALUE, (byte) 0, (byte) 0, (byte) 1};
            byte[] two = toNet(bys);
            // fromNet receives toNet's output. With no redirect, two and res are the same array
            // and both loops print identical values.
            byte[] res = fromNet(two);
            for (byte _b : two) {
                System.out.println(_b);
            }
            System.out.println("====");
            for (byte _b2 : res) {
                System.out.println(_b2);
            }
        }
    }
}
