/*
 * Part of the backend stand-in (see BackendServer): coins, points and VIP. Coins come from
 * verified store purchases (google/payVerify: a purchase token counts once), the daily free coins
 * and the VIP daily award; they go to gifts, calls, chats and the country week (111101 when
 * short). Points come from gifts and calls received and are exchanged for coins.
 */
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.DAY;
import static backend.BackendServer.map;
import static backend.BackendServer.page;

final class WalletRoutes {
    private WalletRoutes() {
    }

    static void register(BackendServer s) {
        s.open("index/beanConfig", "gift/giftList");

        s.on("index/beanConfig", r -> s.seed.getAsJsonArray("gears"));

        s.on("order/userWallet", r -> wallet(s, r.me));

        s.on("order/dealScore", r -> {
            int rate = s.cfg("scoreRate"), score = r.i("dealScore", 0);
            if (score < s.cfg("scoreMinLimit")) throw new Fail("Exchange at least " + s.cfg("scoreMinLimit") + " points");
            if (score > r.me.points) throw new Fail("You don't have enough points");
            int coins = score / rate;
            r.me.addPoints(s, -coins * rate, "Exchanged for coins");
            r.me.coins += coins;
            r.me.record(s, coins, "Points exchanged");
            return wallet(s, r.me);
        });

        // Free coins once a day.
        s.on("order/dayGetBean", r -> {
            if (r.me.dayBean != s.today()) {
                r.me.dayBean = s.today();
                r.me.coins += s.cfg("dayBeans");
                r.me.record(s, s.cfg("dayBeans"), "Daily free coins");
            }
            return r.me.user(s);
        });

        // The VIP award, once a day.
        s.on("order/dayAward", r -> {
            boolean award = r.me.vip(s) && r.me.dayAward != s.today();
            if (award) {
                r.me.dayAward = s.today();
                r.me.coins += s.cfg("vipDayAward");
                r.me.record(s, s.cfg("vipDayAward"), "VIP daily award");
            }
            return map("award", award, "userMoney", r.me.coins);
        });

        s.on("match/countryWeek", r -> {
            s.spend(r.me, s.cfg("countryWeekPrice"), "Country week", null);
            r.me.matchWeek = Math.max(s.now(), r.me.matchWeek) + 7 * DAY;
            return map("userMoney", r.me.coins, "matchWeek", r.me.matchWeek);
        });

        s.on("index/transactionRecord", r -> page(filter(r.me.transactions, r), r));

        s.on("order/scoreRecord", r -> page(filter(r.me.pointRecords, r), r));

        // Points earned by kind: today, this week, last week.
        s.on("order/task", r -> {
            long today = s.today(), week = today - Math.floorMod(today + 3, 7);
            return map("recordsToday", tasks(r.me, today, today + 1), "thisWeek", tasks(r.me, week, week + 7),
                    "lastWeek", tasks(r.me, week - 7, week));
        });

        // The purchase (signedData: the store's purchase JSON) must be complete, signed and for a
        // known product; its token is credited once, a repeat answers repeat "y".
        s.on("google/payVerify", r -> {
            JsonObject p;
            try {
                p = JsonParser.parseString(r.s("signedData", "")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail("The purchase can't be verified");
            }
            String product = text(p, "productId");
            if (product.isEmpty() && p.has("productIds")) product = p.getAsJsonArray("productIds").get(0).getAsString();
            String token = text(p, "purchaseToken"), pkg = text(p, "packageName");
            if (r.s("signature", "").isEmpty() || token.isEmpty() || !text(p, "purchaseState").matches("0?")
                    || (!pkg.isEmpty() && !pkg.equals(r.s("packageName", pkg)))) {
                throw new Fail("The purchase can't be verified");
            }
            JsonObject gear = find(s.seed.getAsJsonArray("gears"), "payDesc", product);
            JsonObject vip = find(s.seed.getAsJsonArray("vip"), "productId", product);
            if (gear == null && vip == null) throw new Fail("Unknown product " + product);
            String payMoney = (gear != null ? gear : vip).get("payMoney").getAsString();
            if (!s.verifiedPurchases.add(token)) {
                return map("userMoney", r.me.coins, "firstPay", "n", "payMoney", payMoney, "productId", product,
                        "repeat", "y", "success", "y");
            }
            if (gear != null) {
                int coins = gear.get("getBeans").getAsInt();
                r.me.coins += coins;
                r.me.record(s, coins, "Recharge");
            } else {
                r.me.vipUntil = Math.max(s.now(), r.me.vipUntil) + vip.get("months").getAsInt() * 30 * DAY;
            }
            boolean first = r.me.purchases++ == 0;
            return map("userMoney", r.me.coins, "firstPay", first ? "y" : "n", "payMoney", payMoney,
                    "productId", product, "repeat", "n", "success", "y");
        });

        // common "2" lists every gift, otherwise the gifts of that kind.
        s.on("gift/giftList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement g : s.seed.getAsJsonArray("gifts")) {
                String common = r.s("common", "2");
                if (common.equals("2") || common.equals(g.getAsJsonObject().get("common").getAsString())) list.add(g);
            }
            return list;
        });

        s.on("gift/givePresent", r -> {
            Account o = s.other(r.s("userId", ""));
            JsonObject gift = find(s.seed.getAsJsonArray("gifts"), "id", r.s("giftId", ""));
            if (gift == null) throw new Fail("The gift does not exist");
            if (o == r.me) throw new Fail("You can't send yourself a gift");
            int num = Math.max(1, r.i("presentNum", 1)), cost = gift.get("money").getAsInt() * num;
            s.spend(r.me, cost, "Gift " + gift.get("giftName").getAsString(), map("balanceEnough", "n", "userMoney", r.me.coins));
            o.giftAll += cost;
            o.addPoints(s, cost, "Gift received");
            CallRoutes.Call c = s.calls.get(r.s("channelName", ""));
            if (c != null) c.giftMoney += cost;
            JsonObject sent = gift.deepCopy();
            sent.addProperty("num", num);
            return map("time", c == null ? 0 : c.time(s), "freeTime", 0, "userMoney", r.me.coins,
                    "token", c == null ? null : c.tokens.get(r.me.id), "gift", sent, "balanceEnough", "y");
        });
    }

    private static Map<String, Object> wallet(BackendServer s, Account a) {
        int rate = s.cfg("scoreRate"), exchangeable = a.points >= s.cfg("scoreMinLimit") ? a.points / rate * rate : 0;
        return map("exchangeableScore", exchangeable, "exchangeableScoreToDiamond", exchangeable / rate,
                "remark", rate + " points make 1 coin, at least " + s.cfg("scoreMinLimit") + " points a time",
                "scoreMinLimit", s.cfg("scoreMinLimit"), "userMoney", a.coins, "userScore", a.points);
    }

    /** type "a" all, "b" incoming, "c" outgoing. */
    private static List<Map<String, Object>> filter(List<Map<String, Object>> records, Req r) {
        String type = r.s("type", "a");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> x : records) if (type.equals("a") || type.equals(x.get("type"))) list.add(x);
        return list;
    }

    private static List<Object> tasks(Account a, long fromDay, long toDay) {
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (Map<String, Object> x : a.pointRecords) {
            long day = Math.floorDiv((Long) x.get("createTime"), DAY);
            if (day >= fromDay && day < toDay) sums.merge((String) x.get("typeDesc"), (Integer) x.get("changeScore"), Integer::sum);
        }
        List<Object> list = new ArrayList<>();
        sums.forEach((what, sum) -> list.add(map("message", what, "num", String.valueOf(sum), "type", sum >= 0 ? "b" : "c")));
        return list;
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (text(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
