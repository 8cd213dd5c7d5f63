// Stand-in for the app's backend: the user's profile and avatar, the dictionaries, and the
// user's settings (real-man auto tagging, album lock, burnt-album recovery) and album push.
package stubserver;

import static stubserver.StubServer.result;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class MineApi {
    private static final String[] PROFILE = {"nick", "career", "hobbys", "hopes", "sign"};

    private MineApi() {
    }

    static void register(StubServer server) {
        server.on("loadDictionaryConfigs", call -> {
            JsonObject all = server.state.getAsJsonObject("dictionaries");
            JsonObject dicts = new JsonObject();
            for (JsonElement name : call.body.getAsJsonArray("dicts")) {
                dicts.add(name.getAsString(), all.get(name.getAsString()));
            }
            JsonObject result = new JsonObject();
            result.add("dicts", dicts);
            return result;
        });
        server.on("AddMedia", call -> addMedia(server, call.requireUser(), call.body));
        server.on("editPersonalNew", call -> {
            JsonObject user = call.requireUser();
            if (call.body.has("nick")) {
                for (JsonElement other : server.state.getAsJsonArray("users")) {
                    if (other != user && call.body.get("nick").equals(other.getAsJsonObject().get("nick"))) {
                        return result(false, "昵称已被占用");
                    }
                }
            }
            for (String key : PROFILE) {
                if (call.body.has(key)) {
                    user.add(key, call.body.get(key));
                }
            }
            return result(true, "");
        });
        // DoBean has no field for the setting: succ tells whether auto tagging is on.
        server.on("realMan/auto/get", call -> result(!settings(server, call.requireUser()).get("realManAutoOff").getAsBoolean(), ""));
        server.on("realMan/auto", call -> {
            JsonObject user = call.requireUser();
            boolean off = call.body.get("autoOff").getAsBoolean();
            if (!off && !(user.has("realMan") && user.get("realMan").getAsBoolean())) {
                return result(false, "请先完成真人认证");
            }
            settings(server, user).addProperty("realManAutoOff", off);
            return result(true, "");
        });
        server.on("SetAlbumLock", call -> {
            boolean lock = call.body.get("lock").getAsBoolean();
            int coins = call.body.get("coins").getAsInt();
            if (lock && coins <= 0) {
                return result(false, "请设置解锁金币数");
            }
            JsonObject settings = settings(server, call.requireUser());
            settings.addProperty("albumLock", lock);
            settings.addProperty("albumCoins", coins);
            return result(true, "");
        });
        server.on("EditMySettings", call -> {
            JsonObject settings = settings(server, call.requireUser());
            for (Map.Entry<String, JsonElement> entry : call.body.entrySet()) {
                settings.add(entry.getKey(), entry.getValue());
            }
            return result(true, "");
        });
        server.on("LoadMySettings", call -> settings(server, call.requireUser()));
        server.on("LoadMineTabInfo", call -> {
            JsonObject user = call.requireUser();
            JsonObject settings = settings(server, user);
            JsonObject info = new JsonObject();
            info.add("nick", user.get("nick"));
            info.add("icon", user.get("icon"));
            info.add("vip", user.get("vip"));
            info.add("albumLock", settings.get("albumLock"));
            info.add("albumCoins", settings.get("albumCoins"));
            return info;
        });
        // Puts the user's album among the pushed albums (state.bar), once it holds media.
        server.on("RenewBar", call -> {
            JsonObject user = call.requireUser();
            if (!hasMedia(server, user)) {
                return result(false, "相册里还没有照片");
            }
            server.state.getAsJsonArray("bar").add(user.get("id"));
            return result(true, "相册已推送");
        });
        server.on("LoadAlbumSettings", call -> {
            JsonObject user = call.requireUser();
            if (!hasMedia(server, user)) {
                return result(false, "请先上传照片");
            }
            JsonObject settings = settings(server, user);
            JsonObject result = result(true, "");
            result.add("lock", settings.get("albumLock"));
            result.add("coins", settings.get("albumCoins"));
            return result;
        });
    }

    /** An uploaded picture: an avatar (env "Icon") becomes the user's icon, others join the album. */
    private static JsonObject addMedia(StubServer server, JsonObject user, JsonObject body) {
        String url = body.get("url").getAsString();
        if ("Img".equals(body.get("cate").getAsString()) && !url.toLowerCase().matches(".+\\.(jpg|jpeg|png|webp)")) {
            return result(false, "图片格式不支持");
        }
        int id = server.state.get("nextMediaId").getAsInt();
        server.state.addProperty("nextMediaId", id + 1);
        if ("Icon".equals(body.get("env").getAsString())) {
            user.addProperty("icon", url);
            user.addProperty("iconThumbnail", url);
        } else {
            JsonObject media = new JsonObject();
            media.addProperty("mediaId", id);
            media.add("userId", user.get("id"));
            media.addProperty("url", url);
            media.add("cate", body.get("cate"));
            media.add("cdt", body.get("cdt"));
            media.add("coinNum", body.get("coinNum"));
            media.add("w", body.get("w"));
            media.add("h", body.get("h"));
            media.addProperty("authStatus", "Init");
            server.state.getAsJsonArray("medias").add(media);
        }
        JsonObject result = result(true, "");
        result.addProperty("mediaId", id);
        result.addProperty("url", url);
        result.add("w", body.get("w"));
        result.add("h", body.get("h"));
        return result;
    }

    /** The user's settings, the defaults until the user changes one. */
    private static JsonObject settings(StubServer server, JsonObject user) {
        return server.userEntry("settings", user, () -> server.state.getAsJsonObject("defaultSettings").deepCopy());
    }

    static boolean hasMedia(StubServer server, JsonObject user) {
        for (JsonElement media : server.state.getAsJsonArray("medias")) {
            if (media.getAsJsonObject().get("userId").equals(user.get("id"))) {
                return true;
            }
        }
        return false;
    }
}
