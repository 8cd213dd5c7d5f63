/*
 * Pairs a resolved address with an absolute expiry in epoch milliseconds, fixed when the entry is
 * built.
 */
package com.elravo.base.dns.httpdns.model;

import java.net.InetAddress;

/** One address an HTTP-DNS answer gave for a host, and until when it may be used (its TTL). */
public class HostIP {
    public final InetAddress address;
    public final long expiresAt;

    public HostIP(InetAddress address, long ttlSeconds) {
        this.address = address;
        // For example, a TTL of 60 gives now + 60000; a TTL of 0 is already expired at lookupNet's
        // next check.
        this.expiresAt = System.currentTimeMillis() + ttlSeconds * 1000;
    }
}
