/*
 * Stand-in for the host's hot-patch runtime (not the real library): the rest of a patched
 * constructor. No patch is installed, so PatchProxy never hands one out.
 */
package com.alipay.instantrun;

public abstract class ConstructorCode {

    public abstract Object getFieldValue(int index);

    public abstract void afterSuper(Object self);
}
