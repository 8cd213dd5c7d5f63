/*
 * Resolves a hostname over HTTP DNS with a blocking request, returning the parsed addresses and
 * passing the parsed HostIP records to updateCache from the parent strategy.
 */
package com.elravo.base.dns.httpdns.strategy;

import android.util.Log;

import com.elravo.base.dns.httpdns.model.HostIP;
import com.elravo.base.dns.httpdns.net.UrlHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSource;

public class SyncHostResolveStrategy extends DefaultHostResolveStrategy {
    private static final String TAG = SyncHostResolveStrategy.class.getSimpleName();

    @Override
    public List<InetAddress> lookupNet(String hostname) {
        ArrayList<InetAddress> addresses = new ArrayList<>();
        // FORCE_NETWORK skips OkHttp's HTTP cache, so each lookup goes to the DNS service.
        Request.Builder builder = new Request.Builder()
                .url(UrlHelper.getDnsRequestUrl(hostname))
                .method("GET", null)
                .cacheControl(CacheControl.FORCE_NETWORK);
        Call call = okHttpClient.newCall(builder.build());
        // Try-with-resources closes the response on every path; a non-successful status returns
        // the list still empty.
        try (Response response = call.execute()) {
            if (response.isSuccessful()) {
                BufferedSource source = response.body().source();
                ArrayList<HostIP> ips = new ArrayList<>();
                parseDnsPod(source, ips, addresses, hostname);
                // Runs after parseDnsPod because it reads the same HostIP list passed to that
                // call.
                updateCache(ips, hostname);
            }
        } catch (IOException e) {
            // Failures are only logged; the caller gets whatever addresses were collected,
            // possibly none.
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return addresses;
    }

}
