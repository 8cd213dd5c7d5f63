/*
 * Compares SyncHostResolveStrategy.lookupNet with the JVM's own resolution of "localhost". The
 * addresses must match in the same order, and each must carry the name asked for. An empty name
 * must give an empty list. Finally it reads the strategy's okHttpClient connection pool.
 */
package com.elravo.base.dns.httpdns.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.elnoza.mobile.liaoliaoapp.TestApp;

/** Host lookups through the stub server's HTTP-DNS endpoint. */
@RunWith(RobolectricTestRunner.class)
public class SyncHostResolveStrategyTest {

    @Test
    public void lookupGivesTheServedAddressesOrNone() throws Exception {
        TestApp.server();
        SyncHostResolveStrategy strategy = new SyncHostResolveStrategy();
        List<String> expected = new ArrayList<>();
        for (InetAddress address : InetAddress.getAllByName("localhost")) {
            expected.add(address.getHostAddress());
        }
        List<String> got = new ArrayList<>();
        for (InetAddress address : strategy.lookupNet("localhost")) {
            got.add(address.getHostAddress());
            assertEquals("localhost", address.getHostName());
        }
        assertEquals(expected, got);
        // The endpoint refuses a query without a name; each answer's connection is given back.
        assertTrue(strategy.lookupNet("").isEmpty());
        // Equal counts mean no pooled connection is still in use. With no connections at all, both
        // counts are 0 and the check passes too.
        assertEquals(strategy.okHttpClient.connectionPool().connectionCount(), strategy.okHttpClient.connectionPool().idleConnectionCount());
    }
}
