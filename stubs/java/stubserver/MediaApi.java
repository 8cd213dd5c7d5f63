// Stand-in for the app's backend: album media — the owner's settings (SetMedia, RmvMedia, avatar,
// real-man face check) and other users' views of them (likes, coin unlocks, burn-after-reading,
// media by id).
package stubserver;

import static stubserver.StubServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class MediaApi {
    private MediaApi() {
    }

    static void register(StubServer server) {
        server.on("SetMedia", call -> {
            JsonObject media = own(server, call);
            String cdt = call.body.get("cdt").getAsString();
            int coinNum = call.body.get("coinNum").getAsInt();
            if ("RedPacket".equals(cdt) && coinNum <= 0) {
                return result(false, "请设置红包价格");
            }
            media.addProperty("cdt", cdt);
            media.addProperty("coinNum", coinNum);
            return result(true, "设置成功");
        });
        server.on("editHeadIcon", call -> {
            JsonObject user = call.requireUser();
            user.add("icon", call.body.get("icon"));
            user.add("iconThumbnail", call.body.get("icon"));
            return call.body.get("icon").getAsString();
        });
        server.on("RmvMedia", call -> {
            server.state.getAsJsonArray("medias").remove(own(server, call));
            return result(true, "删除成功");
        });
        server.on("realMan/checkRealManFace", call -> {
            JsonObject answer = new JsonObject();
            answer.add("hasFace", call.requireUser().get("hasFace"));
            return answer;
        });
        server.on("likeMedias", call -> {
            JsonObject user = call.requireUser();
            if (!user.get("realMan").getAsBoolean()) {
                JsonObject answer = result(false, "请先完成真人认证");
                answer.addProperty("needDone", "Real");
                return answer;
            }
            JsonObject media = media(server, call.body.get("mediasId").getAsInt());
            JsonObject views = views(server, user);
            String key = media.get("mediaId").getAsString();
            String was = views.has(key) && views.getAsJsonObject(key).has("likeStatus")
                    ? views.getAsJsonObject(key).get("likeStatus").getAsString() : "";
            String operation = call.body.get("operation").getAsString();
            String now = operation.startsWith("Cancel") ? "" : operation;
            if (operation.startsWith("Cancel") && !operation.equals("Cancel" + was)) {
                return result(false, "还没有" + ("CancelLike".equals(operation) ? "点赞" : "不喜欢"));
            }
            int like = media.get("like").getAsInt() + ("Like".equals(now) ? 1 : 0) - ("Like".equals(was) ? 1 : 0);
            media.addProperty("like", like);
            view(views, key).addProperty("likeStatus", now);
            JsonObject answer = result(true, "");
            answer.addProperty("like", like);
            return answer;
        });
        server.on("UnlockMedia", call -> {
            JsonObject user = call.requireUser();
            JsonObject media = media(server, call.body.get("uponMediaId").getAsInt());
            JsonObject view = view(views(server, user), media.get("mediaId").getAsString());
            if (!"RedPacket".equals(media.get("cdt").getAsString()) || view.has("unlocked")) {
                return result(true, "已解锁");
            }
            int price = media.get("coinNum").getAsInt();
            int coins = user.get("coins").getAsInt();
            if (coins < price) {
                JsonObject answer = result(false, "颜豆不足");
                answer.addProperty("needCoins", true);
                return answer;
            }
            user.addProperty("coins", coins - price);
            JsonObject owner = SessionApi.user(server, media.get("userId").getAsInt());
            owner.addProperty("coins", owner.get("coins").getAsInt() + price);
            view.addProperty("unlocked", true);
            return result(true, "解锁成功");
        });
        // The media of the ids given, as the caller sees them; an unknown id is left out.
        server.on("LoadPureMedias", call -> {
            JsonObject views = views(server, call.requireUser());
            JsonArray medias = new JsonArray();
            for (JsonElement each : server.state.getAsJsonArray("medias")) {
                if (call.body.getAsJsonArray("mediaIds").contains(each.getAsJsonObject().get("mediaId"))) {
                    medias.add(seen(views, each.getAsJsonObject()));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("medias", medias);
            return answer;
        });
        server.on("TryReadBarMedia", call -> {
            JsonObject media = media(server, call.body.get("mediaId").getAsInt());
            if (!"Bar".equals(media.get("cdt").getAsString()) || !media.get("userId").equals(call.body.get("uponUserId"))) {
                throw new StubServer.Refusal("不是阅后即焚");
            }
            JsonObject view = view(views(server, call.requireUser()), media.get("mediaId").getAsString());
            if (view.has("burned")) {
                return result(false, "已焚毁");
            }
            view.addProperty("burned", true);
            return result(true, "");
        });
    }

    /** The owner's media as the viewer sees them: with the viewer's like status, unlock and burn. */
    public static JsonArray album(StubServer server, int viewerId, int ownerId) {
        JsonObject views = views(server, SessionApi.user(server, viewerId));
        JsonArray album = new JsonArray();
        for (JsonElement each : server.state.getAsJsonArray("medias")) {
            if (each.getAsJsonObject().get("userId").getAsInt() == ownerId) {
                album.add(seen(views, each.getAsJsonObject()));
            }
        }
        return album;
    }

    /** A copy of the media with the viewer's like status, unlock and burn. */
    private static JsonObject seen(JsonObject views, JsonObject each) {
        JsonObject media = each.deepCopy();
        JsonObject view = views.getAsJsonObject(media.get("mediaId").getAsString());
        media.add("likeStatus", view != null && view.has("likeStatus") ? view.get("likeStatus") : new JsonPrimitive(""));
        media.addProperty("unlocked", view != null && view.has("unlocked"));
        media.addProperty("burned", view != null && view.has("burned"));
        return media;
    }

    private static JsonObject media(StubServer server, int mediaId) throws StubServer.Refusal {
        for (JsonElement media : server.state.getAsJsonArray("medias")) {
            if (media.getAsJsonObject().get("mediaId").getAsInt() == mediaId) {
                return media.getAsJsonObject();
            }
        }
        throw new StubServer.Refusal("内容不存在");
    }

    /** The caller's own media named by the body's mediaId. */
    private static JsonObject own(StubServer server, StubServer.Call call) throws StubServer.Refusal {
        JsonObject media = media(server, call.body.get("mediaId").getAsInt());
        if (!media.get("userId").equals(call.requireUser().get("id"))) {
            throw new StubServer.Refusal("不是你的内容");
        }
        return media;
    }

    /** The user's views of other users' media, by media id. */
    private static JsonObject views(StubServer server, JsonObject user) {
        return server.userEntry("mediaViews", user, JsonObject::new);
    }

    private static JsonObject view(JsonObject views, String mediaId) {
        if (!views.has(mediaId)) {
            views.add(mediaId, new JsonObject());
        }
        return views.getAsJsonObject(mediaId);
    }
}
