/*
 * Stand-in for the host app's sign-in service (not the real library): the signed-in user.
 */
package com.alipay.mobile.framework.service.ext.security.bean;

public class UserInfo {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
