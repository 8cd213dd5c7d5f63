/*
 * Keeps per-host lists of HTTP-DNS addresses and serves lookups from them, falling back to the
 * system resolver when none is still valid. A subclass parses a service answer with parseDnsPod,
 * which fills both a HostIP list and a plain address list, and then stores the HostIP list with
 * updateCache. lookupNet only reads that cache. Expired entries are skipped but never removed, and
 * a later updateCache for the same host replaces the whole list.
 */
package com.elravo.base.dns.httpdns.strategy;

import com.elravo.base.dns.httpdns.model.HostIP;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import okio.BufferedSource;

/**
 * Resolves a host from the addresses an HTTP-DNS answer last gave while their TTL lasts, else
 * through the system's resolver. Subclasses query the HTTP-DNS service with okHttpClient.
 */
public class DefaultHostResolveStrategy {
    protected final OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Keyed by hostname; each value is the list passed to updateCache, stored without a copy.
     */
    private final Map<String, List<HostIP>> cache = new HashMap<>();

    public List<InetAddress> lookupNet(String hostname) {
        List<InetAddress> addresses = new ArrayList<>();
        List<HostIP> cached = cache.get(hostname);
        for (HostIP ip : cached == null ? new ArrayList<HostIP>() : cached) {
            // An entry counts only while its expiry lies in the future; for example, expiresAt =
            // now + 30000 keeps serving for 30 s.
            if (ip.expiresAt > System.currentTimeMillis()) {
                addresses.add(ip.address);
            }
        }
        // The system resolver is asked only when no cached address is valid, and its answers are
        // not put into the cache.
        if (addresses.isEmpty()) {
            try {
                addresses.addAll(Arrays.asList(InetAddress.getAllByName(hostname)));
            } catch (UnknownHostException e) {
                // No address: the list stays empty.
            }
        }
        return addresses;
    }

    /** Reads a DNSPod answer "ip1;ip2,ttl" (empty when the name has no address) into ips and addresses. */
    protected void parseDnsPod(BufferedSource source, ArrayList<HostIP> ips, ArrayList<InetAddress> addresses,
                               String hostname) throws IOException {
        String answer = source.readUtf8().trim();
        int comma = answer.lastIndexOf(',');
        // Without a comma the TTL is 0, so the parsed addresses are already expired for lookupNet;
        // a TTL that is not a number throws NumberFormatException.
        long ttl = comma < 0 ? 0 : Long.parseLong(answer.substring(comma + 1).trim());
        for (String ip : (comma < 0 ? answer : answer.substring(0, comma)).split(";")) {
            if (!ip.isEmpty()) {
                // getByName on an IP literal does no lookup; getByAddress then attaches the
                // queried hostname to those bytes.
                InetAddress address = InetAddress.getByAddress(hostname, InetAddress.getByName(ip).getAddress());
                ips.add(new HostIP(address, ttl));
                addresses.add(address);
            }
        }
    }

    protected void updateCache(ArrayList<HostIP> ips, String hostname) {
        cache.put(hostname, ips);
    }
}
