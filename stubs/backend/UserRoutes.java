/*
 * Part of the backend stand-in (see BackendServer): profiles, settings, counts, praise,
 * verification, reports and feedback (user/*, index/report, index/feedback).
 */
package backend;

import backend.BackendServer.Fail;

import java.util.Map;

import static backend.BackendServer.map;

final class UserRoutes {
    private UserRoutes() {
    }

    static void register(BackendServer s) {
        // Another member's data leaves out what only its owner sees.
        s.on("user/getUserData", r -> {
            String id = r.s("userId", "");
            if (id.isEmpty() || id.equals(String.valueOf(r.me.id))) return r.me.user(s);
            Map<String, Object> user = s.other(id).user(s);
            user.remove("token");
            user.remove("userTel");
            user.remove("userMoney");
            return user;
        });

        s.on("user/getUserProfile", r -> s.other(r.s("userId", "")).profile(s, r.me));

        // type "2" mends the avatar, "1" the gender.
        s.on("user/correctUserProfile", r -> {
            if (r.s("type", "").equals("1")) {
                if (!r.s("sex", "").equals("0") && !r.s("sex", "").equals("1")) throw new Fail("Please choose a gender");
                r.me.sex = r.s("sex");
            } else {
                if (r.s("userHeader", "").isEmpty()) throw new Fail("Please upload an avatar");
                r.me.userHeader = r.s("userHeader");
            }
            r.me.headerStatus = r.me.userHeader.isEmpty() ? 0 : 1;
            return r.me.user(s);
        });

        // Only the fields sent change; addVideo adds videos (comma separated).
        s.on("user/editUserProfile", r -> {
            Account me = r.me;
            if (r.s("nickName") != null) {
                if (r.s("nickName").isEmpty()) throw new Fail("Please enter a nickname");
                me.nickName = r.s("nickName");
            }
            if (r.s("userHeader") != null && !r.s("userHeader").equals(me.userHeader)) {
                me.userHeader = r.s("userHeader");
                me.headerStatus = me.userHeader.isEmpty() ? 0 : 1;
            }
            if (r.s("userImgs") != null) me.userImgs = r.s("userImgs");
            if (r.s("userSign") != null) me.userSign = r.s("userSign");
            if (r.s("age") != null) me.age = r.s("age");
            ContentRoutes.addVideos(s, me, r.s("addVideo", ""));
            return me.user(s);
        });

        s.on("user/fullUserProfile", r -> {
            Account me = r.me;
            if (r.s("nickName", "").isEmpty()) throw new Fail("Please enter a nickname");
            if (!r.s("sex", "").equals("0") && !r.s("sex", "").equals("1")) throw new Fail("Please choose a gender");
            if (r.s("age", "").isEmpty()) throw new Fail("Please enter your age");
            me.nickName = r.s("nickName");
            me.sex = r.s("sex");
            me.age = r.s("age");
            if (r.s("userHeader") != null) me.userHeader = r.s("userHeader");
            me.headerStatus = me.userHeader.isEmpty() ? 0 : 1;
            return me.user(s);
        });

        s.on("user/updateLocale", r -> {
            r.me.country = r.s("country", r.me.country);
            r.me.countryCode = r.s("countryCode", r.me.countryCode);
            r.me.city = r.s("city", r.me.city);
            r.me.lat = r.d("lat");
            r.me.lng = r.d("lng");
            return null;
        });

        s.on("user/updateSetting", r -> {
            r.me.city = r.s("city", r.me.city);
            r.me.matchAutoConfirm = r.b("matchAutoConfirm");
            r.me.showDistance = r.b("showDistance");
            r.me.autoFriend = r.b("autoFriend");
            r.me.showLocal = r.s("showLocal", r.me.showLocal);
            return null;
        });

        // Switches do-not-disturb on and off; answers the new status.
        s.on("user/disturb", r -> {
            r.me.status = r.me.status == Account.DO_NOT_DISTURB ? Account.ONLINE : Account.DO_NOT_DISTURB;
            return String.valueOf(r.me.status);
        });

        s.on("user/updatePush", r -> {
            r.me.pushType = r.s("type");
            r.me.deviceNum = r.s("deviceNum");
            return null;
        });

        s.on("user/languageCode", r -> {
            r.me.languageCode = r.s("languageCode", r.me.languageCode);
            return null;
        });

        s.on("user/message", r -> {
            int requests = 0;
            for (SocialRoutes.Ship x : s.ships) if (x.to == r.me && x.status == 0) requests++;
            return map("friendRequestNum", requests, "missed", Math.max(0, CallRoutes.missed(r.me) - r.me.seenMissed),
                    "userId", r.me.id);
        });

        s.on("user/count", r -> {
            int fans = r.me.fans(s).size();
            return map("fans", String.valueOf(fans), "follow", String.valueOf(r.me.follows.size()),
                    "friend", String.valueOf(r.me.friends.size()), "newFans", String.valueOf(Math.max(0, fans - r.me.seenFans)));
        });

        // One praise per member and profile.
        s.on("user/praise", r -> {
            Account o = s.other(r.s("userId", ""));
            if (r.me.praised.add(o.id)) o.praiseNum++;
            return map("praiseNum", String.valueOf(o.praiseNum));
        });

        s.on("user/queryCertificationApply", r -> map("status", r.me.certification));

        s.on("user/addCertificationApply", r -> {
            if (r.s("coverMapUrl", "").isEmpty()) throw new Fail("Please take a photo");
            if (r.me.certification.equals("1")) throw new Fail("You are verified already");
            r.me.certification = "0";
            r.me.certificationPhoto = r.s("coverMapUrl");
            return null;
        });

        s.on("index/report", r -> {
            Account o = s.other(r.s("userId", ""));
            s.reports.add(map("reporter", r.me.id, "userId", o.id, "type", r.s("type"), "callId", r.s("callId"),
                    "detail", r.s("detail"), "imgs", r.s("imgs"), "reportFrom", r.s("reportFrom"), "time", s.now()));
            return null;
        });

        s.on("index/feedback", r -> {
            if (r.s("content", "").isEmpty()) throw new Fail("Please enter your feedback");
            s.feedback.add(map("userId", r.me.id, "content", r.s("content"), "contact", r.s("contact"),
                    "imgs", r.s("imgs"), "time", s.now()));
            return null;
        });
    }
}
