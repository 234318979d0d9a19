/*
 * Stand-in for the host app's logging framework (not the real library): one behaviour event; its
 * fields are public so that the event shows whole in JSON.
 */
package com.alipay.mobile.common.logging.api.behavor;

import java.util.LinkedHashMap;
import java.util.Map;

public class Behavor {
    public String appID;
    public String behaviourPro;
    public int loggerLevel;
    public String userCaseID;
    public String seedID;
    public String param1;
    public String param2;
    public String param3;
    public final Map<String, String> extParams = new LinkedHashMap<>();

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setBehaviourPro(String behaviourPro) {
        this.behaviourPro = behaviourPro;
    }

    public void setLoggerLevel(int loggerLevel) {
        this.loggerLevel = loggerLevel;
    }

    public void setUserCaseID(String userCaseID) {
        this.userCaseID = userCaseID;
    }

    public void setSeedID(String seedID) {
        this.seedID = seedID;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public void addExtParam(String key, String value) {
        extParams.put(key, value);
    }

    @Override
    public String toString() {
        return appID + "/" + behaviourPro + " " + userCaseID + " " + seedID + " level=" + loggerLevel + " " + extParams;
    }
}
