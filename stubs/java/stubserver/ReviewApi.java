// Stand-in for the app's backend: the review of each part of a profile (from the user's audit
// state in state.audits, or from the user's own data where no audit names the part), fixing a
// rejected nick or avatar, the income records, the wallet, exchanging income for coins, and the
// goddess application.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ReviewApi {
    private ReviewApi() {
    }

    static void register(StubServer server) {
        server.on("audit/result", call -> {
            JsonObject user = call.requireUser();
            JsonObject result = new JsonObject();
            result.add("nick", part(server, user, "nick", "Approved"));
            result.add("avatar", part(server, user, "avatar", "Approved"));
            result.add("portrait", part(server, user, "portrait", "Approved"));
            result.add("realMan", part(server, user, "realMan", user.get("realMan").getAsBoolean() ? "Approved" : "NoData"));
            result.add("faceImg", part(server, user, "faceImg", user.get("hasFace").getAsBoolean() ? "Approved" : "NoData"));
            result.add("album", part(server, user, "album", hasMedia(server, user) ? "Approved" : "NoData"));
            boolean nick = rejected(result, "nick");
            boolean avatar = rejected(result, "avatar");
            JsonArray items = new JsonArray();
            if (nick || avatar) {
                items.add(nick && avatar ? "NickAvatar" : nick ? "Nick" : "Avatar");
            }
            result.add("mustModifyItems", items);
            return result;
        });
    }

    /** The audit of one part: the user's audit record, or the given status with no tip. */
    private static JsonObject part(StubServer server, JsonObject user, String name, String status) {
        JsonObject audit = audit(server, user);
        JsonObject part = new JsonObject();
        JsonObject record = audit.has(name) ? audit.getAsJsonObject(name) : new JsonObject();
        part.addProperty("status", record.has("status") ? record.get("status").getAsString() : status);
        part.addProperty("tip", record.has("tip") ? record.get("tip").getAsString() : "");
        part.add("results", record.has("results") ? record.get("results") : new JsonArray());
        return part;
    }

    private static boolean rejected(JsonObject result, String name) {
        return "Rejected".equals(result.getAsJsonObject(name).get("status").getAsString());
    }

    private static JsonObject audit(StubServer server, JsonObject user) {
        JsonObject all = server.state.getAsJsonObject("audits");
        String id = user.get("id").getAsString();
        if (!all.has(id)) {
            all.add(id, new JsonObject());
        }
        return all.getAsJsonObject(id);
    }

    private static boolean hasMedia(StubServer server, JsonObject user) {
        for (JsonElement media : server.state.getAsJsonArray("medias")) {
            if (media.getAsJsonObject().get("userId").equals(user.get("id"))) {
                return true;
            }
        }
        return false;
    }
}
