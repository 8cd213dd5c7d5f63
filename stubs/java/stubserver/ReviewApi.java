// Stand-in for the app's backend: the review of each part of a profile (from the user's audit
// state in state.audits, or from the user's own data where no audit names the part), fixing a
// rejected nick or avatar, the income records, the wallet, exchanging income for coins, and the
// goddess application.
package stubserver;

import static stubserver.StubServer.result;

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
            result.add("album", part(server, user, "album", MineApi.hasMedia(server, user) ? "Approved" : "NoData"));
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
        // A page of the user's income records, each with the nick, avatar, sex and age of the user it came from.
        server.on("income/list", call -> {
            JsonArray all = incomes(server, call.requireUser());
            int size = call.body.get("size").getAsInt();
            int from = (call.body.get("page").getAsInt() - 1) * size;
            JsonArray records = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) {
                JsonObject record = all.get(i).getAsJsonObject().deepCopy();
                int userId = record.get("userId").getAsInt();
                if (userId != 0) {
                    JsonObject other = SessionApi.user(server, userId);
                    record.add("nick", other.get("nick"));
                    record.add("avatar", other.get("icon"));
                    record.add("sex", other.get("sex"));
                    record.add("age", other.get("age"));
                }
                records.add(record);
            }
            JsonObject page = new JsonObject();
            page.add("records", records);
            page.addProperty("hasMore", all.size() > from + size);
            return page;
        });
        server.on("wallet/my", call -> {
            JsonObject user = call.requireUser();
            JsonObject wallet = new JsonObject();
            wallet.add("coins", user.get("coins"));
            wallet.addProperty("incomeFen", income(server, user, false));
            wallet.addProperty("unsettledFen", income(server, user, true));
            return wallet;
        });
        server.on("exchange/coin", call -> {
            JsonObject rate = new JsonObject();
            rate.add("rate", server.state.get("exchangeRate"));
            rate.addProperty("incomeFen", income(server, call.requireUser(), false));
            rate.addProperty("succ", true);
            return rate;
        });
        // An order to exchange part of the settled income for coins at the current rate.
        server.on("exchange/createOrder", call -> {
            JsonObject user = call.requireUser();
            int fen = call.body.get("incomeFen").getAsInt();
            if (fen <= 0 || fen > income(server, user, false)) {
                throw new StubServer.Refusal("可兑换收益不足");
            }
            JsonObject orders = server.state.getAsJsonObject("exchangeOrders");
            JsonObject order = new JsonObject();
            order.addProperty("orderId", orders.size() + 1);
            order.add("userId", user.get("id"));
            order.addProperty("incomeFen", fen);
            order.addProperty("coins", fen * server.state.get("exchangeRate").getAsInt() / 100);
            order.addProperty("status", "Created");
            order.addProperty("succ", true);
            orders.add(order.get("orderId").getAsString(), order);
            return order;
        });
        // Whether the order can still be submitted; it is left as it was.
        server.on("exchange/checkOrder", call -> order(server, call));
        // The order is paid: its income leaves the settled income and its coins are the user's.
        server.on("exchange/submitOrder", call -> {
            JsonObject user = call.requireUser();
            JsonObject order = order(server, call);
            JsonObject record = new JsonObject();
            record.addProperty("userId", 0);
            record.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            record.addProperty("state", false);
            record.addProperty("operCateDesc", "兑换易币");
            record.addProperty("incomeFen", -order.get("incomeFen").getAsInt());
            JsonArray records = new JsonArray();
            records.add(record);
            records.addAll(incomes(server, user));
            server.state.getAsJsonObject("incomes").add(user.get("id").getAsString(), records);
            user.addProperty("coins", user.get("coins").getAsInt() + order.get("coins").getAsInt());
            order.addProperty("status", "Done");
            return order;
        });
        // Only a real-man checked girl who is not a goddess yet may apply.
        server.on("goddess/apply", call -> {
            JsonObject user = call.requireUser();
            if (!"Famale".equals(user.get("sex").getAsString())) {
                return result(false, "女神认证仅限女生申请");
            }
            if (user.get("goddess").getAsBoolean()) {
                return result(false, "你已通过女神认证");
            }
            if (!user.get("realMan").getAsBoolean()) {
                return result(false, "请先完成真人认证");
            }
            return result(true, "");
        });
    }

    private static JsonArray incomes(StubServer server, JsonObject user) {
        return server.userEntry("incomes", user, JsonArray::new);
    }

    /** The sum of the user's settled (or not yet settled) income, in fen. */
    private static int income(StubServer server, JsonObject user, boolean unsettled) {
        int sum = 0;
        for (JsonElement record : incomes(server, user)) {
            if (record.getAsJsonObject().get("state").getAsBoolean() == unsettled) {
                sum += record.getAsJsonObject().get("incomeFen").getAsInt();
            }
        }
        return sum;
    }

    /** The user's order the call names, while it can still be submitted. */
    private static JsonObject order(StubServer server, StubServer.Call call) throws StubServer.Refusal {
        JsonObject user = call.requireUser();
        JsonObject orders = server.state.getAsJsonObject("exchangeOrders");
        String id = call.body.get("orderId").getAsString();
        if (!orders.has(id) || !orders.getAsJsonObject(id).get("userId").equals(user.get("id"))) {
            throw new StubServer.Refusal("订单不存在");
        }
        JsonObject order = orders.getAsJsonObject(id);
        if (!"Created".equals(order.get("status").getAsString())) {
            throw new StubServer.Refusal("订单已处理");
        }
        if (order.get("incomeFen").getAsInt() > income(server, user, false)) {
            throw new StubServer.Refusal("可兑换收益不足");
        }
        return order;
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
        return server.userEntry("audits", user, JsonObject::new);
    }
}
