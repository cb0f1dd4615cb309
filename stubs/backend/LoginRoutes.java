/*
 * Part of the backend stand-in (see BackendServer): accounts and sign-in, the login/* paths.
 * SMS codes go to the server's log, as an SMS gateway would send them (tests read them through
 * BackendServer.smsCode). Each login answers a new token and drops the account's older one.
 */
package backend;

import backend.BackendServer.Fail;

import static backend.BackendServer.log;

final class LoginRoutes {
    private LoginRoutes() {
    }

    static void register(BackendServer s) {
        s.open("login/code", "login/session");

        // actType: "a" create an account, "c" reset the password, "g" verify the own phone, "f" bind a new one.
        s.on("login/code", r -> {
            String account = r.s("account", ""), act = r.s("actType", "");
            if (account.isEmpty()) throw new Fail("Please enter your phone number");
            boolean known = s.user(account) != null;
            if ((act.equals("a") || act.equals("f")) && known) throw new Fail("This phone number is already registered");
            if ((act.equals("c") || act.equals("g")) && !known) throw new Fail("This phone number is not registered");
            String code = String.format("%06d", s.random.nextInt(1_000_000));
            s.smsCodes.put(account, code);
            s.smsCodes.put(account + "|" + act, code);
            log("SMS to " + account + ": your verification code is " + code);
            return null;
        });

        // actType: "a" create, "b" password login, "c" reset the password, "d" Google or Facebook sign-in.
        s.on("login/session", r -> {
            String account = r.s("account", ""), act = r.s("actType", "");
            Account a = s.user(account);
            switch (act) {
                case "a":
                    checkCode(s, account, "a", r.s("code"));
                    if (a != null) throw new Fail("This phone number is already registered");
                    if (r.s("password", "").length() < 6) throw new Fail("The password needs at least 6 characters");
                    a = create(s);
                    a.phone = account;
                    a.password = r.s("password");
                    return login(s, a);
                case "b":
                    if (a == null || !r.s("password", "").equals(a.password)) throw new Fail("Wrong phone number or password");
                    return login(s, a);
                case "c":
                    checkCode(s, account, "c", r.s("code"));
                    if (a == null) throw new Fail("This phone number is not registered");
                    if (r.s("newPassword", "").length() < 6) throw new Fail("The password needs at least 6 characters");
                    a.password = r.s("newPassword");
                    return login(s, a);
                case "d":
                    if (account.isEmpty()) throw new Fail("Sign-in failed");
                    String id = r.s("type", "other") + ":" + account;
                    for (Account x : s.accounts.values()) if (id.equals(x.thirdParty)) return login(s, x);
                    a = create(s);
                    a.thirdParty = id;
                    a.nickName = r.s("nickName", "");
                    a.userHeader = r.s("userHeader", "");
                    a.headerStatus = a.userHeader.isEmpty() ? 0 : 1;
                    return login(s, a);
                default:
                    throw new Fail("Unknown sign-in type");
            }
        });

        s.on("login/bindTel", r -> {
            String tel = r.s("userTel", ""), act = r.s("actType", "");
            checkCode(s, tel, act, r.s("authCode"));
            if (act.equals("g")) {
                if (r.me.phone != null && !r.me.phone.equals(tel)) throw new Fail("This is not your phone number");
            } else {
                if (s.user(tel) != null) throw new Fail("This phone number is already registered");
                r.me.phone = tel;
            }
            return r.me.user(s);
        });

        s.on("login/password", r -> {
            if (r.me.password == null || !r.me.password.equals(r.s("password"))) throw new Fail("The old password is wrong");
            if (r.s("newPassword", "").length() < 6) throw new Fail("The password needs at least 6 characters");
            r.me.password = r.s("newPassword");
            return r.me.user(s);
        });

        s.on("login/loginOut", r -> {
            s.byToken.remove(r.token);
            r.me.status = Account.OFFLINE;
            return null;
        });

        s.on("login/delete", r -> {
            Account me = r.me;
            s.accounts.remove(me.id);
            s.byToken.values().removeIf(a -> a == me);
            s.ships.removeIf(x -> x.from == me || x.to == me);
            for (Account a : s.accounts.values()) {
                a.follows.remove(me.id);
                a.friends.remove(me.id);
                a.blacklist.remove(me.id);
            }
            log("account " + me.id + " deleted");
            return null;
        });
    }

    private static void checkCode(BackendServer s, String account, String act, String code) throws Fail {
        String sent = s.smsCodes.get(account + "|" + act);
        if (sent == null || !sent.equals(code)) throw new Fail("The verification code is wrong");
        s.smsCodes.remove(account + "|" + act);
    }

    static Account create(BackendServer s) {
        Account a = new Account();
        a.id = s.nextId++;
        a.createTime = s.now();
        a.coins = s.cfg("newUserCoins");
        a.callPrice = s.cfg("callPrice");
        a.voicePrice = s.cfg("voicePrice");
        s.accounts.put(a.id, a);
        log("account " + a.id + " created");
        return a;
    }

    /** One token per login: the account's older token stops working (001000). */
    static Object login(BackendServer s, Account a) {
        s.byToken.values().removeIf(x -> x == a);
        a.token = s.newToken();
        s.byToken.put(a.token, a);
        if (a.status == Account.OFFLINE) a.status = Account.ONLINE;
        return a.user(s);
    }
}
