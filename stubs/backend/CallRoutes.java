/*
 * Part of the backend stand-in (see BackendServer): random matching (match/*) and calls (call/*).
 * Matching pairs the caller with an online seeded member by call type, gender and country (who
 * joins the channel in the RTC stand-in, stubs/io/agora); a member barred from matching is
 * refused with 111002. Calls get channel names and RTC tokens;
 * the caller pays the callee's price per started minute (the callee earns it as points), and
 * 111101 answers when the coins are short.
 */
package backend;

import backend.BackendServer.Fail;

import io.agora.rtc.RtcServer;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.BALANCE_LOW;
import static backend.BackendServer.FAILED;
import static backend.BackendServer.REFRESH_HOME;
import static backend.BackendServer.map;
import static backend.BackendServer.page;

final class CallRoutes {
    private CallRoutes() {
    }

    /** A match ("1") or direct call ("2") on one RTC channel; the caller pays. */
    static final class Call {
        String channel, callFrom, state = "ringing";
        Account caller, callee;
        int callType, price, charged, giftMoney;
        long created, started;
        final Map<Integer, String> tokens = new HashMap<>();

        Account peer(Account me) {
            return me == caller ? callee : caller;
        }

        /** Seconds of call the caller's coins cover, counted from the start. */
        int time(BackendServer s) {
            return price <= 0 ? s.cfg("freeCallSeconds") : (charged + caller.coins) / price * 60;
        }

        /** app.model.CallRequest as one side sees it; caller is the other side. */
        Map<String, Object> request(BackendServer s, Account me) {
            return map("token", tokens.get(me.id), "freeTime", 0, "callFrom", callFrom, "callType", String.valueOf(callType),
                    "freePoint", 0, "caller", peer(me).callerInfo(s, me), "channelName", channel, "time", time(s),
                    "waitTime", s.cfg("ringSeconds"), "price", price);
        }
    }

    static Call open(BackendServer s, Account from, Account to, int callType, String callFrom) throws Fail {
        if (callType != 1 && callType != 2) throw new Fail("Unknown call type");
        Call c = new Call();
        c.channel = (callFrom.equals("1") ? "match_" : "call_") + s.newId();
        c.caller = from;
        c.callee = to;
        c.callType = callType;
        c.callFrom = callFrom;
        c.price = callFrom.equals("1") ? 0 : callType == 1 ? to.voicePrice : to.callPrice;
        c.created = s.now();
        c.tokens.put(from.id, s.newToken());
        c.tokens.put(to.id, s.newToken());
        s.calls.put(c.channel, c);
        return c;
    }

    static int missed(Account a) {
        int n = 0;
        for (Map<String, Object> x : a.callRecords) if ("0".equals(x.get("status"))) n++;
        return n;
    }

    private static Call call(BackendServer s, String channel, Account me) throws Fail {
        Call c = s.calls.get(channel == null ? "" : channel);
        if (c == null || (c.caller != me && c.callee != me)) throw new Fail(FAILED, "The call does not exist", null);
        return c;
    }

    /** Charges the started minutes not yet paid; when short, refuses (strict) or takes what is left. */
    private static void charge(BackendServer s, Call c, long seconds, boolean strict) throws Fail {
        int due = (int) Math.max(1, (seconds + 59) / 60) * c.price - c.charged;
        if (due <= 0) return;
        if (c.caller.coins < due) {
            if (strict) throw new Fail(BALANCE_LOW, "Your balance is not enough", map("balanceEnough", "n", "price", c.price));
            due = c.caller.coins;
        }
        c.caller.coins -= due;
        c.charged += due;
        c.caller.record(s, -due, "Call");
        c.callee.addPoints(s, due, "Call income");
    }

    /** Ends the call; a direct call leaves a record on both sides, answered, missed or refused. */
    static Map<String, Object> end(BackendServer s, Call c, Account by) {
        boolean wasActive = c.state.equals("active");
        c.state = "ended";
        for (Account a : List.of(c.caller, c.callee)) {
            if (a.status == Account.BUSY) a.status = a.statusBeforeCall;
            if (a.seeded) RtcServer.leave(c.channel, a.id, 0);
        }
        if (!c.callFrom.equals("2")) return null;
        String callerStatus = wasActive ? "13" : by == c.caller ? "10" : "14";
        String calleeStatus = wasActive ? "3" : by == c.caller ? "0" : "4";
        Map<String, Object> mine = null;
        for (Account a : List.of(c.caller, c.callee)) {
            Account p = c.peer(a);
            Map<String, Object> rec = map("callMoney", c.charged, "callType", c.callType, "endTime", s.now(),
                    "giftMoney", c.giftMoney, "id", s.newId(), "nickName", p.nickName, "startTime",
                    wasActive ? c.started : c.created, "status", a == c.caller ? callerStatus : calleeStatus,
                    "userHeader", p.userHeader, "userId", p.id);
            a.callRecords.add(0, rec);
            if (a == by) mine = rec;
        }
        return mine;
    }

    static void register(BackendServer s) {
        s.open("match/matchFilter");

        s.on("match/matchFilter", r -> map("country", s.seed.get("countries"), "matchFilter", s.seed.get("matchFilters")));

        // filter: the id of a matchFilters entry (its price is paid on a match, its sex picks the
        // partner); country: a seeded country code, which needs VIP or a country week.
        s.on("match/match", r -> {
            Account me = r.me;
            String[] restrict = me.restrictMatch.split(",");
            if (!restrict[0].isBlank() && Long.parseLong(restrict[0].trim()) > s.now()) {
                throw new Fail(REFRESH_HOME, "You are barred from matching", null);
            }
            int callType = r.i("callType", 2), filter = r.i("filter", 0);
            String country = WalletRoutes.find(s.seed.getAsJsonArray("countries"), "code", r.s("country", "")) == null ? null : r.s("country");
            if (country != null && !me.vip(s) && me.matchWeek <= s.now()) throw new Fail("Matching by country needs VIP or a country week");
            JsonObject entry = WalletRoutes.find(s.seed.getAsJsonArray("matchFilters"), "id", String.valueOf(filter));
            String sex = entry == null || !entry.has("sex") ? null : entry.get("sex").getAsString();
            Account peer = null;
            for (Account a : s.accounts.values()) {
                if (!a.seeded || a == me || !a.available() || a.blocks(me)) continue;
                if (!(callType == 1 ? a.voiceStatus : a.callStatus).equals("y")) continue;
                if ((sex != null && !sex.equals(a.sex)) || (country != null && !country.equals(a.countryCode))) continue;
                if (peer == null || a.lastMatched < peer.lastMatched) peer = a;
            }
            if (peer == null) return map("status", "0", "waitTime", s.cfg("matchWaitSeconds"), "callType", callType, "filter", filter);
            int price = entry == null || me.vip(s) || !me.playerType.equals("0") ? 0 : entry.get("price").getAsInt();
            s.spend(me, price, "Match filter", null);
            peer.lastMatched = s.now();
            Call c = open(s, me, peer, callType, "1");
            RtcServer.join(c.channel, peer.id);
            return map("status", "1", "callType", callType, "callFrom", "1", "waitTime", s.cfg("matchWaitSeconds"),
                    "filter", filter, "token", c.tokens.get(me.id), "time", c.time(s), "verifledMoney", 0,
                    "channelName", c.channel, "userId", String.valueOf(peer.id), "caller", peer.callerInfo(s, me));
        });

        // The match is taken: it goes into the match records.
        s.on("match/matched", r -> {
            Call c = call(s, r.s("channelName"), r.me);
            Account p = c.peer(r.me);
            for (Map<String, Object> x : r.me.matchRecords) if (c.channel.equals(x.get("channel"))) return null;
            r.me.matchRecords.add(0, map("id", s.newId(), "peer", p.id, "time", s.now(), "channel", c.channel));
            return null;
        });

        s.on("match/exitMatch", r -> {
            Call c = s.calls.get(r.s("channelName", ""));
            if (c != null && (c.caller == r.me || c.callee == r.me) && !c.state.equals("ended")) end(s, c, r.me);
            return map("userMoney", r.me.coins, "type", 0);
        });

        s.on("match/matchRecord", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> x : r.me.matchRecords) {
                Account p = s.accounts.get((Integer) x.get("peer"));
                if (p != null) list.add(p.matchRecord(s, (String) x.get("id"), (Long) x.get("time")));
            }
            return page(list, r);
        });

        s.on("match/delMatchRecord", r -> {
            if (!r.me.matchRecords.removeIf(x -> x.get("id").equals(r.s("matchedId")))) throw new Fail("The record does not exist");
            return null;
        });

        // Direct calls need friendship and an available callee; refusals carry app.model.CallError.
        s.on("call/start", r -> {
            Account o = s.other(r.s("userId", ""));
            int callType = r.i("callType", 0), price = callType == 1 ? o.voicePrice : o.callPrice;
            String friend = SocialRoutes.relation(s, r.me, o);
            Map<String, Object> error = map("balanceEnough", r.me.coins >= price ? "y" : "n",
                    "friend", Integer.parseInt(friend), "price", price, "status", o.status);
            if (o == r.me || r.me.blocks(o)) throw new Fail(FAILED, "You can't call this user", error);
            if (!friend.equals("1")) throw new Fail(FAILED, "You need to be friends to call", error);
            if (!o.available()) throw new Fail(FAILED, "The user can't take calls now", error);
            if (!(callType == 1 ? o.voiceStatus : o.callStatus).equals("y")) throw new Fail(FAILED, "The user doesn't take these calls", error);
            if (r.me.coins < price) throw new Fail(BALANCE_LOW, "Your balance is not enough", error);
            return open(s, r.me, o, callType, "2").request(s, r.me);
        });

        s.on("call/ring", r -> {
            Call c = call(s, r.s("channelName"), r.me);
            if (!c.state.equals("ringing")) throw new Fail(FAILED, "The call has ended", null);
            return c.request(s, r.me);
        });

        // The first join starts the call: both sides are busy and the first minute is paid.
        s.on("call/join", r -> {
            Call c = call(s, r.s("channelName"), r.me);
            if (c.state.equals("ended")) throw new Fail(FAILED, "The call has ended", null);
            if (c.state.equals("ringing")) {
                if (c.caller.coins < c.price) {
                    end(s, c, c.caller);
                    throw new Fail(BALANCE_LOW, "Your balance is not enough", null);
                }
                c.state = "active";
                c.started = s.now();
                for (Account a : List.of(c.caller, c.callee)) {
                    a.statusBeforeCall = a.status;
                    a.status = Account.BUSY;
                }
                charge(s, c, 0, true);
            }
            return map("callFrom", c.callFrom, "callType", String.valueOf(c.callType), "channelName", c.channel,
                    "time", c.time(s), "token", c.tokens.get(r.me.id), "userMoney", r.me.coins);
        });

        // Pays the minutes started so far and renews the RTC token.
        s.on("call/refresh", r -> {
            Call c = call(s, r.s("channelName"), r.me);
            if (!c.state.equals("active")) throw new Fail(FAILED, "The call has ended", null);
            charge(s, c, (s.now() - c.started) / 1000, true);
            c.tokens.put(r.me.id, s.newToken());
            return map("time", c.time(s), "freeTime", 0, "token", c.tokens.get(r.me.id), "userMoney", r.me.coins);
        });

        s.on("call/exit", r -> {
            Call c = call(s, r.s("channelName"), r.me);
            Map<String, Object> record = null;
            if (!c.state.equals("ended")) {
                long seconds = r.i("callSeconds", 0) > 0 ? r.i("callSeconds", 0) : (s.now() - c.started) / 1000;
                if (c.state.equals("active")) charge(s, c, seconds, false);
                record = end(s, c, r.me);
            }
            return map("callRecord", record, "userMoney", r.me.coins, "alertInvalid", false);
        });

        s.on("call/cancel", r -> {
            Call c = call(s, r.s("channelName"), r.me);
            if (!c.state.equals("ended")) end(s, c, r.me);
            return null;
        });

        // type 0 all calls, 1 the missed ones (reading them clears the missed count).
        s.on("call/record", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> x : r.me.callRecords) if (r.i("type", 0) != 1 || "0".equals(x.get("status"))) list.add(x);
            if (r.i("type", 0) == 1) r.me.seenMissed = missed(r.me);
            return page(list, r);
        });
    }
}
