/*
 * Holds which candidate types, IP family and transport are allowed, parsed from comma-separated
 * strings in a JSON config. Defaults allow host, srflx and relay, and leave none, prflx, IPv6 and
 * TCP off. parseConfig resets and re-derives each flag from the type, ip and protocol fields. It
 * restores the type defaults when the type field is empty or the parse fails.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CandidateSelectingConfig implements SubConfigInterface {

    public final static String alipayConfigKey = "MRTC_candidate";

    public boolean ip_ipv6;
    public boolean protocol_tcp;

    public boolean type_none;
    public boolean type_host;
    public boolean type_srflx;
    public boolean type_prflx;
    /**
     * Set to false in the constructor and changed nowhere here, including by parseConfig.
     */
    public boolean type_relay;

    /**
     * Leaves type_prflx untouched, so restoring defaults does not reset it.
     */
    private void initType() {
        type_none = false;
        type_host = true;
        type_srflx = true;
        type_relay = true;
    }


    public CandidateSelectingConfig() {
        type_prflx = false;
        initType();
        ip_ipv6 = false;
        protocol_tcp = false;

    }

    public static final String TAG = "CandidateSelectingConfig";

    @Override
    public String getAlipayConfigKey() {
        return alipayConfigKey;
    }


    @Override
    public boolean parseConfig(String config) {
        try {
            JSONObject json = JSON.parseObject(config);

            String type_config = json.getString("type");
            String ip_config = json.getString("ip");
            String protocol_config = json.getString("protocol");

            if (type_config == null) {
                type_config = "";
            }

            if (ip_config == null) {
                ip_config = "";
            }

            if (protocol_config == null) {
                protocol_config = "";
            }

            // Clears the four types so only names listed in the config stay on; an unknown name
            // such as "foo" leaves all four off.
            type_none = false;
            type_host = false;
            type_srflx = false;
            type_relay = false;


            // Tokens must match exactly and case-sensitively: "host, relay" enables host only,
            // because the second token is " relay".
            String[] types = type_config.split(",");
            for (String seg : types) {
                switch (seg) {
                    case "none":
                        type_none = true;
                        break;
                    case "host":
                        type_host = true;
                        break;
                    case "srflx":
                        type_srflx = true;
                        break;
                    case "relay":
                        type_relay = true;
                        break;
                    default:
                        break;
                }
            }

            // An empty field restores the defaults. So does a field of only commas, such as ",",
            // because split drops trailing empty strings and returns no tokens.
            if ("".equals(type_config) || types.length == 0) {
                initType();
            }


            ip_ipv6 = false;
            // Only the token 6 turns IPv6 on, as in "4,6"; a missing field leaves it off.
            String[] ips = ip_config.split(",");
            for (String seg : ips) {
                switch (seg) {
                    case "6":
                        ip_ipv6 = true;
                        break;
                    default:
                        break;
                }
            }

            protocol_tcp = false;
            String[] protocols = protocol_config.split(",");
            for (String seg : protocols) {
                switch (seg) {
                    case "tcp":
                        protocol_tcp = true;
                        break;
                    default:
                        break;
                }
            }

            return true;

        } catch (Exception e) {
            // Only the type flags go back to their defaults. ip_ipv6 and protocol_tcp keep their
            // earlier values, since a failure can only happen before they are reset.
            initType();
        }

        return false;
    }

    @Override
    public String toString() {
        return "MRTC_candidate{" +
                " ,ip_ipv6=" + ip_ipv6 +
                " ,protocol_tcp=" + protocol_tcp +
                " ,none/host/srflx/relay=" + type_none + "/" + type_host + "/" + type_srflx + "/" + type_relay +
                '}';
    }

    @Override
    public boolean updateFromRoom() {
        return true;
    }
}
