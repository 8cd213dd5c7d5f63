// Stand-in for the app's backend: pay orders (WeChat and Alipay) for a scene's package, kept
// unpaid in state.orders until a test's own markPaid call, and their status.
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.UUID;

public final class PayApi {
    private PayApi() {
    }

    static void register(StubServer server) {
        server.on("CreateWxpayOrder", call -> {
            JsonObject order = newOrder(server, call, "WX");
            if (!order.get("succ").getAsBoolean()) {
                return order;
            }
            JsonObject wx = server.state.getAsJsonObject("wxPay");
            order.add("appId", wx.get("appId"));
            order.add("partnerId", wx.get("partnerId"));
            order.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            order.addProperty("package", "Sign=WXPay");
            order.addProperty("wxUniPrePayId", "wx" + order.get("outTradeNo").getAsString());
            order.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            order.addProperty("paySign", md5("appid=" + wx.get("appId").getAsString()
                    + "&noncestr=" + order.get("nonceStr").getAsString() + "&package=Sign=WXPay&partnerid="
                    + wx.get("partnerId").getAsString() + "&prepayid=" + order.get("wxUniPrePayId").getAsString()
                    + "&timestamp=" + order.get("timeStamp").getAsString() + "&key=" + wx.get("key").getAsString()));
            return order;
        });
        server.on("CreateAlipayOrder", call -> {
            JsonObject order = newOrder(server, call, "ALI");
            if (order.get("succ").getAsBoolean()) {
                JsonObject kept = server.state.getAsJsonObject("orders").getAsJsonObject(order.get("outTradeNo").getAsString());
                // Unlike an order string made for the Alipay SDK, which carries app_id,
                // biz_content and a sign, this one holds only the trade number, the subject and
                // the amount in yuan (pkgFen 1990 gives total_amount=19.9), so Alipay would not
                // accept it for payment.
                order.addProperty("respBody", "out_trade_no=" + order.get("outTradeNo").getAsString() + "&subject="
                        + kept.get("pkgName").getAsString() + "&total_amount=" + kept.get("pkgFen").getAsInt() / 100.0);
            }
            return order;
        });
        server.on("loadOrder", call -> {
            JsonObject order = server.state.getAsJsonObject("orders").getAsJsonObject(call.body.get("outTradeNo").getAsString());
            if (order == null) {
                throw new StubServer.Refusal("订单不存在");
            }
            return order;
        });
    }

    /** The order of the body's scene, kept unpaid: {succ, msg, outTradeNo, memExpire}, or succ false. */
    private static JsonObject newOrder(StubServer server, StubServer.Call call, String payType) throws StubServer.Refusal {
        JsonObject user = call.requireUser();
        String scene = call.body.has("scene") ? call.body.get("scene").getAsString() : "";
        JsonObject pkg = server.state.getAsJsonObject("payScenes").getAsJsonObject(scene);
        JsonObject answer = new JsonObject();
        answer.addProperty("succ", pkg != null);
        answer.addProperty("msg", pkg == null ? "没有这个商品" : "");
        if (pkg == null) {
            return answer;
        }
        String outTradeNo = UUID.randomUUID().toString().replace("-", "");
        JsonObject order = new JsonObject();
        order.add("userId", user.get("id"));
        order.addProperty("payType", payType);
        order.addProperty("status", "Unpaid");
        order.addProperty("scene", scene);
        order.add("pkgName", pkg.get("pkgName"));
        order.add("pkgFen", pkg.get("pkgFen"));
        server.state.getAsJsonObject("orders").add(outTradeNo, order);
        answer.addProperty("outTradeNo", outTradeNo);
        answer.addProperty("memExpire", LocalDate.now().plusDays(pkg.get("days").getAsInt()).toString());
        return answer;
    }

    /** For tests: the order is paid, as the pay service would tell the backend. */
    public static void markPaid(StubServer server, String outTradeNo) {
        synchronized (server) {
            server.state.getAsJsonObject("orders").getAsJsonObject(outTradeNo).addProperty("status", "Succ");
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, digest));
    }
}
