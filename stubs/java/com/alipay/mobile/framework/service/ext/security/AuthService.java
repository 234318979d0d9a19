/*
 * Stand-in for the host app's sign-in service (not the real library): no sign-in is rebuilt; the
 * host registers its own implementation.
 */
package com.alipay.mobile.framework.service.ext.security;

import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;

public interface AuthService {
    UserInfo getUserInfo();

    boolean isLogin();
}
