/*
 * Opens a WebSocket connection for an address string through socketcraft's DefaultWebSocketClient
 * and passes the connection's events and logs back through two adapters. The constructor stores
 * the address and callback and wraps the logger. connect() must run first: it parses the address,
 * builds the client with a fresh callback adapter and chooses a plain or SSL connect from the
 * scheme prefix. Before that, the client stays null, so disconnect() does nothing and both send
 * methods return false. Connection failures are reported through onError with code -1005 and
 * ERROR_CAN_RETRY rather than thrown.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.android.phone.mobilesdk.socketcraft.api.DefaultWebSocketClient;
import com.alipay.android.phone.mobilesdk.socketcraft.api.WebSocketCallback;
import com.alipay.android.phone.mobilesdk.socketcraft.platform.logcat.SCLogCatInterface;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

@MpaasClassInfo(ExportJarName = "api", Product = "MRTC", Level = "base-component", BundleName = "mobile-artvcs-arm")
public class WssChannelSocketcraft implements IWebSocketChannelInterface {
    public static ChangeQuickRedirect 支;

    /**
     * Set in the constructor and used as the tag for every log line this class writes.
     */
    private String TAG;

    private SCLogCatInterface logcatImpl;
    protected WssCallbackInterface wssCallbackInterface;
    protected String mServerAddr;

    protected DefaultWebSocketClient alipayWebSocketChannel;

    /**
     * Within this class it is only assigned false. It is read by connect(), which logs it and
     * copies it into the room reporter stats, and by toString().
     */
    protected boolean enableQuic;

    /**
     * If the redirect returns a ConstructorCode, only afterSuper runs. No field here is assigned,
     * so TAG, the callback and the address keep their default null values.
     */
    public WssChannelSocketcraft(WssLogcatInterface logcat, WssCallbackInterface callback, String url) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{logcat, callback, url});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        TAG = "WssChannelSocketcraft";
        // Stays null until connect() reaches createSocketcraft; until then disconnect() does nothing
        // and both send methods return false.
        alipayWebSocketChannel = null;
        enableQuic = false;
        // The logger is wrapped immediately so that a socketcraft-facing SCLogCatInterface exists
        // before any client is created.
        logcatImpl = this.getLogcatImpl(logcat);
        wssCallbackInterface = callback;
        mServerAddr = url;
        Log.I(TAG, "alipayWebSocketChannel new");
    }

    /**
     * Returns a new adapter on every call. Because createSocketcraft calls it for each client,
     * every client gets its own adapter, all bound to the same wssCallbackInterface.
     */
    private WebSocketCallback getCallbackImpl(WssCallbackInterface wssCallbackInterface) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(wssCallbackInterface, this, redirect, "4",
                    WssCallbackInterface.class, WebSocketCallback.class);
            if (result.isSupported) {
                return (WebSocketCallback) result.result;
            }
        }
        return new WssChannelSocketcraft$1(this, wssCallbackInterface);
    }

    private SCLogCatInterface getLogcatImpl(WssLogcatInterface wssLogcatInterface) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(wssLogcatInterface, this, redirect, "5",
                    WssLogcatInterface.class, SCLogCatInterface.class);
            if (result.isSupported) {
                return (SCLogCatInterface) result.result;
            }
        }
        return new WssChannelSocketcraft$2(this, wssLogcatInterface);
    }

    /**
     * The steps run in a fixed order: parse the URI, record the QUIC flag in the stats, create the
     * client, then connect by scheme. An unparsable address stops the method before the stats
     * write. A null address makes the URI constructor throw NullPointerException, which is not
     * caught here.
     */
    @Override
    public void connect() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        Log.D(TAG, "connect");
        boolean isOverQuic = this.enableQuic;

        Log.I(TAG, "isOverQuic:" + (isOverQuic ? 1 : 0));
        URI serverUri = null;
        try {
            serverUri = new URI(mServerAddr);
        } catch (URISyntaxException e) {
            Log.E(TAG, "serverUri invalid, " + e.getMessage());
        }
        // serverUri is null only when the URI constructor threw URISyntaxException. The failure is
        // reported as retryable, even though the address will not change between attempts.
        if (serverUri == null) {
            if (wssCallbackInterface != null) {
                wssCallbackInterface.onError(-1005, "server addr invalid, " + mServerAddr,
                    WssCallbackInterface.WssCondition.ERROR_CAN_RETRY);
            }
            return;
        }

        // The flag is recorded before the client exists, so it is written even when the connection
        // attempt later fails.
        StatsGlobalReportManager.getInstance().roomReporter.isOverQuic = isOverQuic;
        try {
            // A false result ends connect() silently, with no error callback. The base
            // createSocketcraft returns true unless redirected.
            if (!createSocketcraft(serverUri)) {
                return;
            }

            if (mServerAddr.startsWith("ws://")) {
                alipayWebSocketChannel.connect();
            } else if (mServerAddr.startsWith("wss://")) {
                alipayWebSocketChannel.connectWithSSL();
            } else {
                if (wssCallbackInterface != null) {
                    wssCallbackInterface.onError(-1005, "url error, not ws::// or wss://, url = " + mServerAddr,
                        WssCallbackInterface.WssCondition.ERROR_CAN_RETRY);
                }
            }
        } catch (Exception e) {
            // Any exception from building the client or starting the connection is reported once
            // with code -1005 as retryable, and connect() then carries on to the final logs.
            if (wssCallbackInterface != null) {
                wssCallbackInterface.onError(-1005, "connect error, " + e.getMessage(),
                    WssCallbackInterface.WssCondition.ERROR_CAN_RETRY);
            }
        }

        // These logs run after every path through the try block, including the error branches.
        // They do not run after the invalid-URI return.
        Log.W("stats|Quic", isOverQuic + "");
        Log.W("debug", "enableQuic:" + enableQuic);
    }

    /**
     * Any earlier client reference is overwritten without being closed. The new client is sent an
     * empty header map and this instance's callback adapter, and it is not connected here.
     */
    public boolean createSocketcraft(URI serverUri) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(serverUri, this, redirect, "2", URI.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        DefaultWebSocketClient client = new DefaultWebSocketClient(serverUri, new HashMap<String, String>(1),
            getCallbackImpl(wssCallbackInterface));
        DexAOPEntry.java_lang_Runnable_newInstance_Created(client);
        alipayWebSocketChannel = client;

        return true;
    }

    /**
     * Closes the current client if one exists. The field is not cleared, so later sends depend on
     * the client's isOpen() result.
     */
    @Override
    public void disconnect() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        if (alipayWebSocketChannel != null) {
            alipayWebSocketChannel.close();
        }
    }

    /**
     * Returns true only when a client exists, reports isOpen(), and send does not throw. On any
     * other path it logs a warning with either the default text or the exception's message and
     * returns false; it never throws.
     */
    @Override
    public boolean sendByteMessage(byte[] msg) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(msg, this, redirect, "6", byte[].class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Used as the warning text when there is no client or it is not open. It is replaced by
        // the exception message when send throws.
        String errmsg = "aWss isOpen == false";
        if (alipayWebSocketChannel != null && alipayWebSocketChannel.isOpen()) {
            try {
                alipayWebSocketChannel.send(msg);
                return true;
            } catch (Exception e) {
                errmsg = e.getMessage();
            }
        }
        Log.W(TAG, errmsg);
        return false;
    }

    /**
     * The text-frame counterpart of sendByteMessage, with the same checks, result and logging.
     */
    @Override
    public boolean sendMessage(String msg) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(msg, this, redirect, "7", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        String errmsg = "aWss isOpen == false";
        if (alipayWebSocketChannel != null && alipayWebSocketChannel.isOpen()) {
            try {
                alipayWebSocketChannel.send(msg);
                return true;
            } catch (Exception e) {
                errmsg = e.getMessage();
            }
        }
        Log.W(TAG, errmsg);
        return false;
    }

    /**
     * Appends the QUIC flag to Object's default string, for example
     * "…WssChannelSocketcraft@1a2b/enableQuic=false".
     */
    public String toString() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return super.toString() + "/enableQuic=" + this.enableQuic;
    }
}
