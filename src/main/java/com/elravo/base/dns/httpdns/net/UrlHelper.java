/*
 * Builds the HTTP-DNS query URL for a host from a base URL kept in the app's resources.
 */
package com.elravo.base.dns.httpdns.net;

import com.blankj.utilcode.util.Utils;
import com.elravo.base.R;

/** The HTTP-DNS query URLs; the service's base URL is the string resource dns_base_url. */
public final class UrlHelper {
    private UrlHelper() {
    }

    /** A DNSPod-style query for the host's addresses with their TTL. */
    public static String getDnsRequestUrl(String host) {
        // The host is inserted as is, with no URL encoding, and "d?dn=" is appended directly, so
        // the base URL must end with a slash.
        return Utils.getApp().getString(R.string.dns_base_url) + "d?dn=" + host + "&ttl=1";
    }
}
