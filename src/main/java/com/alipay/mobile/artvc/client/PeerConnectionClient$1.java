/*
 * Receives remote audio buffers from the RemoteAudioSink callback, copies each one into a byte
 * array held by a single AlipayRtcAudioInfo, and hands that object to this$0's
 * remoteAudioListener. The constructor stores the owning PeerConnectionClient, or takes it from
 * the patch redirect's field values when a redirect builds the instance. While the listener is
 * null, only a debug line is logged and nothing is copied.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcAudioInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.elsavia.RemoteAudioSink;

/**
 * Forwards remote audio track data to the client's remote audio listener.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class PeerConnectionClient$1 extends RemoteAudioSink
{
	public static ChangeQuickRedirect 支;
	/**
	 * One info object serves every callback, so a listener that keeps a reference sees its data
	 * replaced by the next buffer.
	 */
	AlipayRtcAudioInfo alipayRtcAudioInfo = new AlipayRtcAudioInfo();
	final PeerConnectionClient this$0;

    public PeerConnectionClient$1(PeerConnectionClient peerConnectionClient) {
		super();
		// Hot-patch hook: a patched constructor supplies the field values itself.
		ChangeQuickRedirect redirect = 支;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{peerConnectionClient});
			if (code != null) {
				this.this$0 = (PeerConnectionClient) code.getFieldValue(0);
				code.afterSuper(this);
				return;
			}
		}
		this.this$0 = peerConnectionClient;
	}


	@Override
public void onData(ByteBuffer audio) {
			ChangeQuickRedirect redirect = 支;
			if (redirect != null && PatchProxy.proxy(audio, this, redirect, "1", ByteBuffer.class, void.class).isSupported) {
				return;
			}
			Log.D("PCRTCClient", "RemoteAudioSink ondata " + audio.capacity() + " remoteAudioListener=" + this$0.remoteAudioListener);
			// The copy below reads from position 0 up to the full capacity, because flip moves the
			// position to 0 and the limit is then widened to the capacity, whatever the position
			// was on arrival.
			if(this$0.remoteAudioListener!=null){

				((Buffer) audio).flip();
				((Buffer) audio).limit(audio.capacity());
				// The array is reallocated only when the buffer size changes, e.g. repeated
				// 1920-byte buffers reuse one array, and a later 960-byte buffer replaces it with
				// a new 960-byte array.
				if(alipayRtcAudioInfo.data == null || alipayRtcAudioInfo.data.length != audio.capacity()){
					alipayRtcAudioInfo.data = new byte[audio.capacity()];
				}
				audio.get(alipayRtcAudioInfo.data);

				this$0.remoteAudioListener.onWebRtcAudioTrackData(alipayRtcAudioInfo);
			}
		}
}
