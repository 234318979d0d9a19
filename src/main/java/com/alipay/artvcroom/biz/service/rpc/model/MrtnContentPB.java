/*
 * Holds one protobuf string field, content, with tag 1, as a Wire message. Instances are created
 * empty, copied, or filled by tag through fillTagValue. Both equals and the cached hashCode look
 * only at content. In every method, a non-null changeQuickRedirect gives PatchProxy the first
 * chance to supply the result.
 */
package com.alipay.artvcroom.biz.service.rpc.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "base-component", Product = "MRTC")
public final class MrtnContentPB extends Message {
	public static final String DEFAULT_CONTENT = "";

	/**
	 * While null, no call is offered to PatchProxy; the numbered strings "0" to "4" tell the proxy
	 * which member is running.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	public static final int TAG_CONTENT = 1;

	/**
	 * Carries wire tag 1, the same value as TAG_CONTENT; null means the field was not set.
	 */
	@ProtoField(tag=1, type = Datatype.STRING) public String content;

	public MrtnContentPB() {
		super();
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// Hot-patch hook: a patch may take over the rest of the constructor
			ConstructorCode code = PatchProxy.proxy(redirect, "0");
			if (code != null) {
				code.afterSuper(this);
			}
		}
	}

	/**
	 * Copies the String reference, not its characters; a null source leaves content null.
	 */
	public MrtnContentPB(MrtnContentPB pb) {
		super();
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// Hot-patch hook: a patch may take over the rest of the constructor
			ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{pb});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		if (pb != null) {
			content = pb.content;
		}
	}

	/**
	 * Only tag 1 changes state; any other tag returns this untouched. A value that is not a String
	 * for tag 1 fails the cast with ClassCastException.
	 */
	public MrtnContentPB fillTagValue(int _tag, Object _value) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{_tag, _value, int.class, Object.class, MrtnContentPB.class}, this, redirect, "3");
			if (result.isSupported) {
				return (MrtnContentPB) result.result;
			}
		}
		if (_tag == TAG_CONTENT) {
			content = (String) _value;
		}
		return this;
	}

	@Override
	public boolean equals(Object _object) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(_object, this, redirect, "2", Object.class, boolean.class);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
		}
        if (_object == this) {
			return true;
		}
        // With the class final, only another MrtnContentPB can pass this check.
        if ((_object == null) || (!MrtnContentPB.class.isAssignableFrom(_object.getClass()))) {
			return false;
		}
		// Equality rests on content alone, compared through Message's two-argument equals.
		return equals(content, ((MrtnContentPB) _object).content);
	}

	@Override
	public int hashCode() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", int.class);
			if (result.isSupported) {
				return (Integer) result.result;
			}
		}
		// Zero marks an uncached hash, so content whose hashCode is 0, or null content, is hashed
		// again on each call instead of being served from the cache.
		int _hash = super.hashCode;
		if (_hash == 0) {
			_hash = (content != null ? content.hashCode() : 0);
			super.hashCode = _hash;
		}
		return _hash;
	}
}
