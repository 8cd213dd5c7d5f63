// Stand-in for the app's backend: login by WeChat code, QQ openid or phone and SMS code.
package stubserver;

import static stubserver.StubServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

public final class LoginApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginApi() {
    }

    static void register(StubServer server) {
        // A plain stand-in for the SMS gateway: the code is kept in state.smsCodes, not sent.
        server.on("getSmsCode", call -> {
            String phone = call.body.get("phone").getAsString();
            if (!phone.matches("1\\d{10}")) {
                throw new StubServer.Refusal("手机号格式不正确");
            }
            server.state.getAsJsonObject("smsCodes").addProperty(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
            return result(true, "");
        });
        server.on("login", call -> login(server, call.body));
        server.on("LoadRegState", call -> {
            JsonObject user = call.requireUser();
            JsonObject result = new JsonObject();
            result.addProperty("regDone", user.get("regStepNew").getAsString().isEmpty());
            return result;
        });
    }

    private static JsonObject login(StubServer server, JsonObject body) {
        String type = body.get("loginType").getAsString();
        String key;
        String identity;
        if ("WX".equals(type)) {
            String code = body.get("code").getAsString();
            key = "wxOpenId";
            identity = code.substring(code.indexOf('-') + 1, code.lastIndexOf('-'));
        } else if ("QQ".equals(type)) {
            key = "qqOpenId";
            identity = body.get("openId").getAsString();
        } else {
            key = "phone";
            identity = body.get("phone").getAsString();
            JsonElement sent = server.state.getAsJsonObject("smsCodes").remove(identity);
            if (sent == null || !sent.getAsString().equals(body.get("code").getAsString())) {
                return result(false, "验证码错误");
            }
        }
        if (!"phone".equals(key) && contains(server.state.getAsJsonArray("unboundIdentities"), identity)) {
            JsonObject result = result(false, "请绑定手机号");
            result.addProperty("notBindPhone", true);
            result.addProperty("loginType", type);
            JsonObject token = new JsonObject();
            token.addProperty("accessToken", UUID.randomUUID().toString());
            token.addProperty("openId", identity);
            result.add("accessTokenInfo", token);
            return result;
        }
        JsonObject user = find(server, key, identity);
        boolean isNew = user == null;
        if (isNew) {
            user = new JsonObject();
            int id = server.state.get("nextUserId").getAsInt();
            server.state.addProperty("nextUserId", id + 1);
            user.addProperty("id", id);
            user.addProperty("sex", "");
            user.addProperty("regStepNew", "Sex");
            user.addProperty(key, identity);
            server.state.getAsJsonArray("users").add(user);
        }
        if (user.has("frozen") && user.get("frozen").getAsBoolean()) {
            JsonObject result = result(false, "你的账号因违反平台规范已被冻结");
            result.addProperty("frozen", true);
            return result;
        }
        JsonObject result = result(true, "");
        result.addProperty("isNew", isNew);
        result.addProperty("loginType", type);
        result.add("regStepNew", user.get("regStepNew"));
        result.addProperty("isRealFace", user.has("deviceChanged") && user.get("deviceChanged").getAsBoolean());
        result.add("userToken", SessionApi.newSession(server, user.get("id").getAsInt()));
        return result;
    }

    private static JsonObject find(StubServer server, String key, String value) {
        for (JsonElement user : server.state.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            if (u.has(key) && u.get(key).getAsString().equals(value)) {
                return u;
            }
        }
        return null;
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement v : values) {
            if (v.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
