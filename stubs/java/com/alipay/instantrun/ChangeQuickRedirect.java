/*
 * Stand-in for the host's hot-patch runtime (not the real library). No patch is ever installed
 * here, so every static redirect field of the project stays null.
 */
package com.alipay.instantrun;

public interface ChangeQuickRedirect {
}
