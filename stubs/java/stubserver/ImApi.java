// Stand-in for the app's backend: the chat's endpoints (partner profile, WeChat requests, the
// users' rights to them and reminders, red packets, real-person check invitations, gifts and gift
// bags).
package stubserver;

import static stubserver.StubServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ImApi {
    private ImApi() {
    }

    static void register(StubServer server) {
        server.on("LoadChatUser", call -> {
            call.requireUser();
            JsonObject user = SessionApi.user(server, call.body.get("userId").getAsInt());
            if (user == null) {
                throw new StubServer.Refusal("用户不存在");
            }
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"id", "nick", "icon", "sex"}) {
                detail.add(key, user.get(key));
            }
            return detail;
        });
        server.on("fetchWeixin/M2F", call -> fetchWeixin(server, call));
        server.on("fetchWeixin/F2M", call -> fetchWeixin(server, call));
        server.on("redPacket/sync", call -> {
            call.requireUser();
            JsonArray packets = new JsonArray();
            for (JsonElement no : call.body.getAsJsonArray("redPacketNos")) {
                JsonObject packet = find(server, "redPackets", "no", no.getAsString());
                if (packet != null) {
                    packets.add(packet);
                }
            }
            JsonObject result = new JsonObject();
            result.add("redPackets", packets);
            return result;
        });
        server.on("redPacket/open", call -> {
            JsonObject user = call.requireUser();
            JsonObject packet = find(server, "redPackets", "no", call.body.get("redPacketNo").getAsString());
            if (packet == null || !packet.get("to").equals(user.get("id"))) {
                return result(false, "这不是给你的红包");
            }
            if ("Opened".equals(packet.get("status").getAsString())) {
                return result(false, "红包已领取");
            }
            packet.addProperty("status", "Opened");
            user.addProperty("coins", user.get("coins").getAsInt() + packet.get("coins").getAsInt());
            return result(true, "");
        });
        server.on("identify/opt", call -> {
            JsonObject user = call.requireUser();
            JsonObject invite = find(server, "identityInvites", "inviteRecordId", call.body.get("inviteRecordId").getAsString());
            if (invite == null || !invite.get("to").equals(user.get("id")) || invite.has("opt")) {
                return result(false, "邀请已失效");
            }
            invite.add("opt", call.body.get("isOpt"));
            return result(true, "");
        });
        server.on("fireEye/send", call -> {
            JsonObject user = call.requireUser();
            if (!user.get("realMan").getAsBoolean()) {
                return result(false, "请先完成真人认证再发起鉴真");
            }
            JsonArray invites = server.state.getAsJsonArray("identityInvites");
            JsonObject invite = new JsonObject();
            invite.addProperty("inviteRecordId", "I" + (invites.size() + 1));
            invite.add("from", user.get("id"));
            invite.add("to", call.body.get("toUserId"));
            invites.add(invite);
            return result(true, "");
        });
        // The newest invitation from the user to toUserId.
        server.on("fireEye/info", call -> {
            JsonObject user = call.requireUser();
            JsonArray invites = server.state.getAsJsonArray("identityInvites");
            for (int i = invites.size() - 1; i >= 0; i--) {
                JsonObject invite = invites.get(i).getAsJsonObject();
                if (invite.get("from").equals(user.get("id")) && invite.get("to").equals(call.body.get("toUserId"))) {
                    return invite;
                }
            }
            throw new StubServer.Refusal("还没有发出鉴真邀请");
        });
        server.on("gift/myGiftList", call -> {
            JsonArray gifts = new JsonArray();
            for (JsonElement id : bag(server, call.requireUser())) {
                gifts.add(find(server, "gifts", "giftId", id.getAsString()));
            }
            return giftList(gifts, gifts.size() == 0 ? "背包里还没有礼物" : "");
        });
        // A gift is given from the bag when it is there, else bought at its catalogue price in
        // coins; it joins the receiver's gifts.
        server.on("gift/give", call -> {
            JsonObject user = call.requireUser();
            if (!bag(server, user).remove(call.body.get("giftId"))) {
                JsonObject gift = find(server, "gifts", "giftId", call.body.get("giftId").getAsString());
                int coins = user.get("coins").getAsInt();
                if (gift == null || coins < gift.get("price").getAsInt()) {
                    return result(false, "金币不足，请先充值");
                }
                user.addProperty("coins", coins - gift.get("price").getAsInt());
            }
            JsonObject received = server.state.getAsJsonObject("receivedGifts");
            String to = call.body.get("refUserId").getAsString();
            if (!received.has(to)) {
                received.add(to, new JsonArray());
            }
            received.getAsJsonArray(to).add(call.body.get("giftId"));
            return result(true, "");
        });
        // A reminder to a user who has not filled in a WeChat yet.
        server.on("clickToFetchWeixin", call -> {
            server.userEntry("wxReminders", call.requireUser(), JsonArray::new).add(call.body.get("uponUserId"));
            return result(true, "已提醒对方填写微信");
        });
        // What the user did about a WeChat request to uponUserId, by the pair.
        server.on("waitWeiXinAuth", call -> {
            JsonObject opers = server.userEntry("wxAuthOpers", call.requireUser(), JsonObject::new);
            opers.add(call.body.get("uponUserId").getAsString(), call.body.get("oper"));
            return result(true, "");
        });
    }

    /**
     * Asking for a user's WeChat takes one of the asker's rights (state.wxRights); the request then
     * waits for the owner's consent.
     */
    private static JsonObject fetchWeixin(StubServer server, StubServer.Call call) throws StubServer.Refusal {
        JsonObject user = call.requireUser();
        JsonObject result = new JsonObject();
        JsonObject rights = server.state.getAsJsonObject("wxRights");
        String id = user.get("id").getAsString();
        int left = rights.has(id) ? rights.get(id).getAsInt() : 0;
        if (!server.state.getAsJsonObject("weixins").has(call.body.get("uponUserId").getAsString())) {
            result.addProperty("reason", "NoWeiXin");
            result.addProperty("msg", "对方还没有填写微信");
        } else if (left <= 0) {
            result.addProperty("reason", "NoRights");
            result.addProperty("msg", "今日查看微信次数已用完");
        } else {
            rights.addProperty(id, left - 1);
            result.addProperty("reason", "WaitAuthWeiXin");
            result.addProperty("msg", "已向对方申请查看微信");
        }
        return result;
    }

    private static JsonObject find(StubServer server, String list, String key, String value) {
        for (JsonElement item : server.state.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray bag(StubServer server, JsonObject user) {
        return server.userEntry("giftBags", user, JsonArray::new);
    }

    private static JsonObject giftList(JsonArray gifts, String tip) {
        JsonObject result = new JsonObject();
        result.add("giftList", gifts);
        result.addProperty("tip", tip);
        return result;
    }
}
