/*
 * Holds a single protobuf string field, content, under tag 1 as a Wire message. Instances start
 * empty, are copied from another instance, or are filled one tag at a time through fillTagValue.
 * Equality and the cached hash depend only on content. Each constructor and method first checks
 * the static changeQuickRedirect, and when the proxy reports support it returns the proxy's result
 * instead of running its own body.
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
public final class MrtcContentPB extends Message {
	public static final String DEFAULT_CONTENT = "";

	/**
	 * Null leaves every body in charge; once set, each call is offered to PatchProxy first under
	 * its own id string.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	public static final int TAG_CONTENT = 1;

	/**
	 * Wire field tag 1, matching TAG_CONTENT; null means the field is absent.
	 */
	@ProtoField(tag=1, type = Datatype.STRING) public String content;

	public MrtcContentPB() {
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
	 * Shallow copy: the String reference is shared, and a null argument leaves content null.
	 */
	public MrtcContentPB(MrtcContentPB pb) {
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
	 * Sets the field matching _tag and returns this so calls can be chained; any tag other than 1
	 * is ignored, and a non-String value for tag 1 throws ClassCastException.
	 */
	public MrtcContentPB fillTagValue(int _tag, Object _value) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{_tag, _value, int.class, Object.class, MrtcContentPB.class}, this, redirect, "3");
			if (result.isSupported) {
				return (MrtcContentPB) result.result;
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
        // Because the class is final, isAssignableFrom accepts only instances of this exact class.
        if ((_object == null) || (!MrtcContentPB.class.isAssignableFrom(_object.getClass()))) {
			return false;
		}
		// Uses the two-argument equals inherited from Message to compare content.
		return equals(content, ((MrtcContentPB) _object).content);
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
		// The hash is cached in Message's hashCode field, and 0 means not yet computed; for null
		// content the result is 0, so it is recomputed on every call.
		int _hash = super.hashCode;
		if (_hash == 0) {
			_hash = (content != null ? content.hashCode() : 0);
			super.hashCode = _hash;
		}
		return _hash;
	}
}
