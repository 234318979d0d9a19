/*
 * Races several sockets to one address and shows only the winner as a single link, with its own
 * state gating every socket event. The shared state is mState, wsIndex and wsConnList. Each
 * socket's events carry the list and index they were created with, so chooseThisConnection,
 * isConnectingFail and checkState can tell stale events from current ones by list identity.
 * connect() resets all three, disconnect() pins state at CLOSED and wsIndex at -2, and clear()
 * replaces the callback after that.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One signalling link made of parallel sockets to the same address. connect() opens
 * CONNECTION_COUNT sockets through WssChannelFactory; the first one to connect is kept (wsIndex)
 * and the others are dropped. Socket events are posted to handlerWrapper by WssVirtualChannel$2
 * and only those of the kept socket go up to the callback. Must be used on the handlerWrapper
 * thread.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WssVirtualChannel {
    private static final String TAG = "WssVirtualChannel";
    /**
     * Sockets opened per connect(). The vendor's number is not known; two let the faster one win.
     */
    private static final int CONNECTION_COUNT = 2;

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public enum WebSocketConnectionState {
        CONNECTING,
        CONNECTED,
        CLOSED,
        ERROR
    }

    IHandlerWrapper handlerWrapper;
    /**
     * Index in wsConnList of the socket in use; -1 until one has connected, -2 after disconnect()
     * so that no late event of the closed sockets goes up.
     */
    volatile Integer wsIndex = -1;
    /**
     * connect() sets CONNECTING and disconnect() sets CLOSED. sendMessage sends only in CONNECTED,
     * and checkState lets message events through only in CONNECTED.
     */
    volatile WebSocketConnectionState mState = WebSocketConnectionState.CLOSED;

    private final String mServerAddr;
    private final boolean enableQuic;
    private final boolean useAlipayWss;
    private final WssChannelFactory channelFactory = new WssChannelFactory();
    private WssCallbackInterface mCallback;
    /**
     * Sockets of the current connect(), by index. A slot is null once its socket failed or was
     * dropped. Each connect() makes a new list, so events of older sockets never touch it.
     */
    private List<IWebSocketChannelInterface> wsConnList = new ArrayList<IWebSocketChannelInterface>();

    /**
     * Starts connecting at once.
     */
    public WssVirtualChannel(String serverAddr, IHandlerWrapper handlerWrapper, WssCallbackInterface callback,
                             Boolean enableQuic, boolean useAlipayWss) {
        this.mServerAddr = serverAddr;
        this.handlerWrapper = handlerWrapper;
        this.mCallback = callback;
        // A null enableQuic counts as false instead of failing on unboxing.
        this.enableQuic = Boolean.TRUE.equals(enableQuic);
        this.useAlipayWss = useAlipayWss;
        // Runs last, because connect() reads every field set above.
        connect();
    }

    /**
     * Drops whatever sockets are left and opens a new set.
     */
    public void connect() {
        LogI(TAG, "connect addr=" + mServerAddr + " enableQuic=" + enableQuic + " useAlipayWss=" + useAlipayWss);
        // Closing first means a repeated connect() never leaves sockets of the earlier set open;
        // their slots are nulled in the old list, which those sockets' events still hold.
        closeConnections();
        // -1 reopens the race, since chooseThisConnection keeps a socket only while wsIndex is -1.
        wsIndex = -1;
        mState = WebSocketConnectionState.CONNECTING;
        // Filled with nulls first so that set(i, ...) below has a slot at every index; with
        // CONNECTION_COUNT 2 the list starts as [null, null].
        List<IWebSocketChannelInterface> list = new ArrayList<IWebSocketChannelInterface>();
        for (int i = 0; i < CONNECTION_COUNT; i++) {
            list.add(null);
        }
        // Published before any socket exists, so list == wsConnList holds for every event of this
        // set.
        wsConnList = list;
        for (int i = 0; i < CONNECTION_COUNT; i++) {
            // Events are posted to handlerWrapper, so none runs before the slot is filled.
            list.set(i, channelFactory.createAndConnect(new WssVirtualChannel$2(this, i, list, mCallback), mServerAddr, enableQuic, useAlipayWss));
        }
    }

    /**
     * Closes every socket. Their late events fail checkState and are dropped.
     */
    public void disconnect() {
        LogI(TAG, "disconnect state=" + mState + " wsIndex=" + wsIndex);
        // State turns CLOSED before the sockets close, so any event they raise is already refused.
        // -2 differs from -1, so chooseThisConnection cannot keep a socket afterward either.
        mState = WebSocketConnectionState.CLOSED;
        wsIndex = -2;
        closeConnections();
    }

    /**
     * Called after disconnect() when the channel is given up: the sockets' lists are emptied and
     * a later connect() reports to no one.
     */
    public void clear() {
        // Empties the current list in place. chooseThisConnection's size check then skips every
        // index, and isConnectingFail on that list returns true.
        wsConnList.clear();
        mCallback = new WssVirtualChannel$1(this);
    }

    private void closeConnections() {
        // Reads the field once, so the loop works on one list even if wsConnList is replaced.
        List<IWebSocketChannelInterface> list = wsConnList;
        for (int i = 0; i < list.size(); i++) {
            IWebSocketChannelInterface conn = list.get(i);
            if (conn != null) {
                // The slot is nulled before disconnect(), so isConnectingFail already counts this
                // socket as gone.
                list.set(i, null);
                conn.disconnect();
            }
        }
    }

    /**
     * Keeps the socket at index if none was kept yet for the current connect(); otherwise that
     * socket is closed.
     */
    void chooseThisConnection(int index, List list) {
        // The socket is kept only if its event comes from the current connect(), the link is still
        // connecting, and no socket has won yet. Example: with sockets 0 and 1, socket 1 connects
        // first, sets wsIndex to 1 and closes socket 0. A later connected event from socket 0
        // fails the wsIndex test and finds its slot already null.
        if (list == wsConnList && mState == WebSocketConnectionState.CONNECTING && wsIndex.intValue() == -1) {
            wsIndex = index;
            LogI(TAG, "chooseThisConnection " + index);
            for (int i = 0; i < wsConnList.size(); i++) {
                IWebSocketChannelInterface other = wsConnList.get(i);
                if (i != index && other != null) {
                    wsConnList.set(i, null);
                    other.disconnect();
                }
            }
        } else if (index < list.size()) {
            IWebSocketChannelInterface conn = (IWebSocketChannelInterface) list.get(index);
            LogI(TAG, "drop connection " + index + " wsIndex=" + wsIndex);
            if (conn != null) {
                list.set(index, null);
                conn.disconnect();
            }
        }
    }

    /**
     * True when every socket of the current connect() has failed.
     */
    boolean isConnectingFail(List list) {
        // A stale list never counts as failed, so old sockets cannot report failure for the
        // current connect().
        if (list != wsConnList) {
            return false;
        }
        // Any non-null slot means a socket is still trying: [null, sock] gives false, and [null,
        // null] gives true.
        for (Object conn : list) {
            if (conn != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether a socket event may go up in the present state. Events as the socket tasks number
     * them: 1 connected, 3 message, 5 error, 6 close.
     */
    boolean checkState(int event) {
        // Read once, so the switch and the log see the same state.
        WebSocketConnectionState state = mState;
        boolean ok;
        switch (event) {
            // Connected passes only while connecting and a message only once connected. Error and
            // close pass in both states, so a failure during the race still goes up.
            case 1:
                ok = state == WebSocketConnectionState.CONNECTING;
                break;
            case 3:
                ok = state == WebSocketConnectionState.CONNECTED;
                break;
            case 5:
            case 6:
                ok = state == WebSocketConnectionState.CONNECTING || state == WebSocketConnectionState.CONNECTED;
                break;
            default:
                ok = false;
                break;
        }
        if (!ok) {
            LogI(TAG, "checkState event=" + event + " refused in state " + state);
        }
        return ok;
    }

    public boolean sendMessage(String msg) {
        IWebSocketChannelInterface conn = null;
        // Read once; -1 and -2 fail the >= 0 test, so nothing is sent before a winner exists or
        // after disconnect().
        int index = wsIndex.intValue();
        if (mState == WebSocketConnectionState.CONNECTED && index >= 0 && index < wsConnList.size()) {
            conn = wsConnList.get(index);
        }
        // Also reached when the winner's slot has been nulled.
        if (conn == null) {
            LogI(TAG, "sendMessage not connected, state=" + mState);
            return false;
        }
        return conn.sendMessage(msg);
    }

    public String getServerAddr() {
        return mServerAddr;
    }

    public boolean isConnected() {
        return mState == WebSocketConnectionState.CONNECTED;
    }

    public boolean isConnecting() {
        return mState == WebSocketConnectionState.CONNECTING;
    }

    public boolean isDisconnected() {
        // ERROR counts as disconnected, like CLOSED; CONNECTING counts as neither connected nor
        // disconnected.
        return mState == WebSocketConnectionState.CLOSED || mState == WebSocketConnectionState.ERROR;
    }

    void LogV(String tag, String msg) {
        // The hashCode tells apart log lines from several channels.
        Log.V(tag, msg + " @" + hashCode());
    }

    void LogI(String tag, String msg) {
        Log.I(tag, msg + " @" + hashCode());
    }
}
