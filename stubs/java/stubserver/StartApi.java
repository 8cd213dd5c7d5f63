// Stand-in for the app's backend: what the start asks for (the user's own detail with the album,
// the reference users) and the HTTP-DNS service.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class StartApi {
    private StartApi() {
    }

    static void register(StubServer server) {
        server.on("LoadUserDetailSelf", call -> {
            JsonObject detail = call.requireUser().deepCopy();
            if (call.body.has("getAlbum") && call.body.get("getAlbum").getAsBoolean()) {
                JsonArray medias = new JsonArray();
                for (JsonElement media : server.state.getAsJsonArray("medias")) {
                    if (media.getAsJsonObject().get("userId").equals(detail.get("id"))) {
                        medias.add(media);
                    }
                }
                detail.add("medias", medias);
            }
            return detail;
        });
        server.on("SyncRefUsers", call -> {
            JsonElement banned = server.state.getAsJsonObject("blacklists").get(call.requireUser().get("id").getAsString());
            JsonObject refUsers = new JsonObject();
            refUsers.add("banned", banned == null ? new JsonArray() : banned);
            return refUsers;
        });
    }

    /**
     * A DNSPod-style answer to the query "dn=<name>...": the name's addresses on this machine,
     * "ip1;ip2,ttl", or "" when it has none; null (a failed query) when no name is given.
     */
    static String dns(String query) {
        String name = "";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("dn=")) {
                name = pair.substring(3);
            }
        }
        if (name.isEmpty()) {
            return null;
        }
        StringBuilder answer = new StringBuilder();
        try {
            // In this stub the name is resolved by this machine's own resolver, not by DNSPod's
            // servers.
            for (InetAddress address : InetAddress.getAllByName(name)) {
                answer.append(answer.length() == 0 ? "" : ";").append(address.getHostAddress());
            }
        } catch (UnknownHostException e) {
            return "";
        }
        // In this stub the TTL is always 60, whereas DNSPod reports the TTL of the record it
        // returns.
        return answer.append(",60").toString();
    }
}
