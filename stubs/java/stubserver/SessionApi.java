// Stand-in for the app's backend: users and their sessions, and the entry screen's report.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

public final class SessionApi {
    private SessionApi() {
    }

    static void register(StubServer server) {
        server.on("activeReport", call -> {
            server.state.getAsJsonArray("reports").add(call.body.get("type"));
            JsonObject result = new JsonObject();
            result.addProperty("succ", true);
            return result;
        });
    }

    /** The user with this id, or null. */
    public static JsonObject user(StubServer server, int id) {
        for (JsonElement user : server.state.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsInt() == id) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject userOf(StubServer server, String ukn) {
        JsonElement id = ukn == null ? null : server.state.getAsJsonObject("sessions").get(ukn);
        return id == null ? null : user(server, id.getAsInt());
    }

    /** Opens a session for the user: the login token {ukn, token, user{id, sex}} the app keeps. */
    public static JsonObject newSession(StubServer server, int userId) {
        JsonObject user = user(server, userId);
        String ukn = UUID.randomUUID().toString();
        server.state.getAsJsonObject("sessions").addProperty(ukn, userId);
        JsonObject slim = new JsonObject();
        slim.add("id", user.get("id"));
        slim.add("sex", user.get("sex"));
        JsonObject token = new JsonObject();
        token.addProperty("ukn", ukn);
        token.addProperty("token", UUID.randomUUID().toString());
        token.add("user", slim);
        return token;
    }
}
