/*
 * Part of the backend stand-in (see BackendServer): follows and fans, friendships and requests,
 * the blacklist, and the IM side (rongCloud/*: IM tokens, whether a chat is open, paying to
 * start one).
 */
package backend;

import backend.BackendServer.Fail;

import io.rong.imlib.IMServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.map;
import static backend.BackendServer.page;

final class SocialRoutes {
    private SocialRoutes() {
    }

    /** A friend request: status 0 pending, 1 accepted, 2 refused. */
    static final class Ship {
        String id;
        Account from, to;
        int status;
        long createTime;
    }

    /** "1" friends, "2" the viewer asked and waits, "0" strangers. */
    static String relation(BackendServer s, Account viewer, Account other) {
        if (viewer.friends.contains(other.id)) return "1";
        return !viewer.blocks(other) && pending(s, viewer, other) ? "2" : "0";
    }

    private static boolean pending(BackendServer s, Account from, Account to) {
        for (Ship x : s.ships) if (x.from == from && x.to == to && x.status == 0) return true;
        return false;
    }

    /** Friends, VIPs, hosts and paid openings chat freely; others pay to start (firstSendIm). */
    static boolean canChat(BackendServer s, Account me, Account other) {
        if (me.blocks(other)) return false;
        return me.friends.contains(other.id) || me.vip(s) || !me.playerType.equals("0")
                || me.chatOpened.contains(other.id) || other.chatOpened.contains(me.id);
    }

    static Ship request(BackendServer s, Account from, Account to) {
        Ship x = new Ship();
        x.id = s.newId();
        x.from = from;
        x.to = to;
        x.createTime = s.now();
        s.ships.add(0, x);
        return x;
    }

    private static void befriend(Account a, Account b) {
        a.friends.add(b.id);
        b.friends.add(a.id);
    }

    static void register(BackendServer s) {
        s.on("follow/follow", r -> {
            Account o = s.other(r.s("userId", ""));
            if (o == r.me) throw new Fail("You can't follow yourself");
            if (r.b("follow")) r.me.follows.add(o.id);
            else r.me.follows.remove(o.id);
            return map("fansNum", o.fans(s).size(), "followed", r.me.follows.contains(o.id), "userId", String.valueOf(o.id));
        });

        s.on("follow/followRecord", r -> {
            List<Object> list = new ArrayList<>();
            for (Integer id : r.me.follows) if (s.accounts.containsKey(id)) list.add(0, s.accounts.get(id).friend(s));
            return page(list, r);
        });

        s.on("follow/fansRecord", r -> {
            List<Account> fans = r.me.fans(s);
            r.me.seenFans = fans.size();
            List<Object> list = new ArrayList<>();
            for (Account a : fans) list.add(0, a.friend(s));
            return page(list, r);
        });

        // Answers the relation afterwards: "1" friends (a waiting request from the other side or
        // the other's auto-friend setting), else "2" asked.
        s.on("friendship/addUserFriendship", r -> {
            Account o = s.other(r.s("userId", ""));
            if (o == r.me || r.me.blocks(o)) throw new Fail("You can't add this user");
            if (r.me.friends.contains(o.id)) return "1";
            for (Ship x : s.ships) {
                if (x.from == o && x.to == r.me && x.status == 0) {
                    x.status = 1;
                    befriend(r.me, o);
                    return "1";
                }
            }
            if (o.autoFriend) {
                befriend(r.me, o);
                return "1";
            }
            if (!pending(s, r.me, o)) request(s, r.me, o);
            return "2";
        });

        // status 1 accepts, any other refuses.
        s.on("friendship/updateFriendship", r -> {
            for (Ship x : s.ships) {
                if (x.id.equals(r.s("shipId")) && x.to == r.me) {
                    if (x.status != 0) throw new Fail("This request was answered already");
                    x.status = r.i("status", 2) == 1 ? 1 : 2;
                    if (x.status == 1) befriend(x.from, r.me);
                    return null;
                }
            }
            throw new Fail("The friend request does not exist");
        });

        s.on("friendship/getMyfriends", r -> {
            List<Object> list = new ArrayList<>();
            for (Integer id : r.me.friends) if (s.accounts.containsKey(id)) list.add(0, s.accounts.get(id).friend(s));
            return page(list, r);
        });

        s.on("friendship/getFriendRequestList", r -> {
            List<Object> list = new ArrayList<>();
            for (Ship x : s.ships) {
                if (x.to == r.me) list.add(map("createTime", x.createTime, "userId", x.from.id, "nickName", x.from.nickName,
                        "shipId", x.id, "status", x.status, "userHeader", x.from.userHeader));
            }
            return page(list, r);
        });

        s.on("rongCloud/blackUser", r -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : r.me.blacklist.entrySet()) {
                Account o = s.accounts.get(e.getKey());
                if (o != null) list.add(0, map("nickName", o.nickName, "userId", String.valueOf(o.id),
                        "createTime", e.getValue(), "userHeader", o.userHeader, "isChecked", false));
            }
            return page(list, r);
        });

        // type "1" blocks, "0" unblocks (userIds: comma separated), here and in the IM stand-in.
        s.on("rongCloud/updateBlackUser", r -> {
            for (String id : r.s("userIds", "").split(",")) {
                if (id.isBlank()) continue;
                Account o = s.other(id);
                boolean block = r.s("type", "").equals("1") && o != r.me;
                if (block) r.me.blacklist.put(o.id, s.now());
                else r.me.blacklist.remove(o.id);
                IMServer.setBlacklisted(String.valueOf(r.me.id), String.valueOf(o.id), block);
            }
            return null;
        });

        // The member's IM token, issued once and handed to the IM stand-in, which checks it on connect.
        s.on("rongCloud/getToken", r -> {
            if (r.me.imToken == null) {
                r.me.imToken = s.newToken();
                IMServer.registerToken(r.me.imToken, String.valueOf(r.me.id));
            }
            return map("token", r.me.imToken);
        });

        s.on("rongCloud/imStart", r -> {
            Account o = s.other(r.s("userId", ""));
            return map("friend", relation(s, r.me, o), "needPrice", String.valueOf(s.cfg("firstImPrice")),
                    "playerType", o.playerType, "state", canChat(s, r.me, o));
        });

        // Pays to open a chat with a member the caller can't chat with yet.
        s.on("rongCloud/firstSendIm", r -> {
            Account o = s.other(r.s("userId", ""));
            if (r.me.blocks(o)) throw new Fail("You can't chat with this user");
            int price = s.cfg("firstImPrice");
            if (!canChat(s, r.me, o)) {
                s.spend(r.me, price, "Start a chat", map("balanceEnough", "n", "needPrice", String.valueOf(price),
                        "userMoney", r.me.coins));
                r.me.chatOpened.add(o.id);
            }
            return map("balanceEnough", "y", "needPrice", String.valueOf(price), "userMoney", r.me.coins);
        });
    }

}
