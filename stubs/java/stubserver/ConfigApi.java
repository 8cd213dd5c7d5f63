// Stand-in for the app's backend: the gift catalogue (gift/list) and the system config values
// (loadSystemConfig), from the "gifts", "giftTip" and "systemConfig" entries of the data file.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ConfigApi {
    private ConfigApi() {
    }

    static void register(StubServer server) {
        server.on("gift/list", call -> {
            call.requireUser();
            JsonArray gifts = new JsonArray();
            for (JsonElement gift : server.state.getAsJsonArray("gifts")) {
                if (gift.getAsJsonObject().get("type").equals(call.body.get("type"))) {
                    gifts.add(gift);
                }
            }
            JsonObject list = new JsonObject();
            list.add("giftList", gifts);
            list.add("tip", server.state.get("giftTip"));
            return list;
        });
        server.on("loadSystemConfig", call -> {
            JsonElement key = call.body.get("key");
            JsonElement value = key == null ? null : server.state.getAsJsonObject("systemConfig").get(key.getAsString());
            if (value == null) {
                throw new StubServer.Refusal("没有这项配置");
            }
            return value.getAsString();
        });
    }
}
