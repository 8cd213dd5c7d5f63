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
        // The nick and avatar that were rejected.
        server.on("audit/oldData", call -> {
            JsonObject audit = audit(server, call.requireUser());
            JsonObject old = new JsonObject();
            for (String name : new String[]{"nick", "avatar"}) {
                if (audit.has(name) && audit.getAsJsonObject(name).has("old")) {
                    old.add(name, audit.getAsJsonObject(name).get("old"));
                }
            }
            return old;
        });
        // A new nick and/or avatar: it becomes the user's, and goes to review again.
        server.on("audit/edit", call -> {
            JsonObject user = call.requireUser();
            JsonObject audit = audit(server, user);
            if (!call.body.has("item")) {
                return result(false, "请修改昵称或头像");
            }
            if (call.body.has("nick") && audit.has("nick") && call.body.get("nick").equals(audit.getAsJsonObject("nick").get("old"))) {
                return result(false, "昵称未通过审核，请重新设置");
            }
            String[][] parts = {{"nick", "nick"}, {"avatar", "icon"}};
            for (String[] part : parts) {
                if (call.body.has(part[0])) {
                    user.add(part[1], call.body.get(part[0]));
                    JsonObject review = new JsonObject();
                    review.addProperty("status", "Review");
                    audit.add(part[0], review);
                }
            }
            return result(true, "");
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

    private static JsonObject result(boolean succ, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("succ", succ);
        result.addProperty("msg", msg);
        return result;
    }
}
