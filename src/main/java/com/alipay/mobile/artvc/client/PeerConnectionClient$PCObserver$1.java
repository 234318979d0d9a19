/*
 * Listens to one DataChannel on behalf of a PCObserver and relays its events to the owning
 * client's onMessageListener when one is set. Buffered-amount changes are only logged. State
 * changes are logged, then turned into an integer code for the listener. Incoming messages are
 * copied from their ByteBuffer into a byte array. Any Throwable raised while handling a message is
 * reported through the owning client's reportError and logged instead of propagating.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

import org.elsavia.DataChannel;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class PeerConnectionClient$PCObserver$1 implements DataChannel.Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The channel whose label and state each callback reads.
     */
    final DataChannel dc;
    final PeerConnectionClient.PCObserver pcObserver;

    public PeerConnectionClient$PCObserver$1(PeerConnectionClient.PCObserver observer, DataChannel channel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{observer, channel});
            if (proxy != null) {
                // Both fields are final, so the patched path must also assign them; their values
                // come from the proxy, with field index 0 as the observer and 1 as the channel.
                this.pcObserver = (PeerConnectionClient.PCObserver) proxy.getFieldValue(0);
                this.dc = (DataChannel) proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.pcObserver = observer;
        this.dc = channel;
    }

    @Override
    public void onBufferedAmountChange(long amount) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(Long.valueOf(amount), this, redirect, "1", long.class, void.class).isSupported) {
            // Only the label and current state are logged; the amount argument does not appear in
            // the message.
            Log.D("PCRTCClient", "Datachannel buffered amount changed: " + this.dc.label() + ": " + this.dc.state());
        }
    }

    @Override
    public void onStateChange() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            Log.D("PCRTCClient", "Datachannel state changed: " + this.dc.label() + ": " + this.dc.state());
            if (this.pcObserver.this$0.onMessageListener != null) {
                // CONNECTING maps to 0, OPEN to 1, CLOSING to 2, CLOSED to 3, and any other state
                // also to 0. For example, an OPEN channel reports 1.
                int i = this.dc.state() == DataChannel.State.CONNECTING ? 0 : this.dc.state() == DataChannel.State.OPEN ? 1 : this.dc.state() == DataChannel.State.CLOSING ? 2 : this.dc.state() == DataChannel.State.CLOSED ? 3 : 0;
                // This callback always passes false as the third argument.
                this.pcObserver.this$0.onMessageListener.onDatachannelState(this.dc.label(), i, false);
            }
        }
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(buffer, this, redirect, "2", DataChannel.Buffer.class, void.class).isSupported) {
            try {
                ByteBuffer byteBuffer = buffer.data;
                // The array is sized by capacity, not remaining. get(bytes) throws
                // BufferUnderflowException if fewer bytes remain, and the catch below reports it.
                // Example: capacity 16, position 0 and limit 16 give a 16-byte array.
                byte[] bytes = new byte[byteBuffer.capacity()];
                byteBuffer.get(bytes);
                Log.D("PCRTCClient", "onMessage~ bytes:" + bytes.length);
                // Read once into a local, so the null check and the call use the same listener
                // reference.
                OnMessageListener onMessageListener = this.pcObserver.this$0.onMessageListener;
                if (onMessageListener != null) {
                    // The binary flag from the buffer is passed along with the bytes.
                    onMessageListener.onDataChannelRecv(bytes, buffer.binary);
                }
            } catch (Throwable e) {
                // Failures in the copy or in the listener both end up here, with a "datachannel
                // onMessage:" prefix added to the message.
                this.pcObserver.this$0.reportError("datachannel onMessage:" + e.getMessage());
                Log.E("PCRTCClient", e.getMessage());
            }
        }
    }
}
