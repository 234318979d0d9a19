/*
 * Holds a room identifier, a token string and a list of user strings, and can produce a copy that
 * owns its own list, so later edits to either list leave the other unchanged; toString prints only
 * the list size.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RoomInfo {

    public String roomId;
    public String rtoken;
    public ArrayList<String> users;

    /**
     * users starts as an empty list rather than null, so callers can add users straight away.
     */
    public RoomInfo() {
        users = new ArrayList<>();
    }

    public RoomInfo copy() {
        RoomInfo r = new RoomInfo();
        r.roomId = this.roomId;
        r.rtoken = this.rtoken;

        // When the source list is null or empty, the copy keeps the fresh empty list from its
        // constructor, so a null users field becomes an empty list in the copy.
        if (users != null && !users.isEmpty()) {
            r.users.addAll(this.users);
        }

        return r;
    }

    @Override
    public String toString() {
        return "RoomInfo{" +
                "roomId='" + roomId + '\'' +
                ", rtoken='" + rtoken + '\'' +
                ", users.size()=" + (users == null ? 0 : users.size()) +
                '}';
    }
}
