/*
 * Part of the backend stand-in (see BackendServer): one member's account, profile, settings,
 * wallet and relations, and the JSON shapes the app's models read them in (app.session.User,
 * com.dorravel.tumi.database.model.UserInfo, app.model.CallerInfo, Club, Friend ...). Seeded
 * members come from seed.json; tests may read and set the public fields.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.map;

public final class Account {
    public static final int ONLINE = 8, ACTIVE = 6, BUSY = 4, OFFLINE = 2, DO_NOT_DISTURB = 0;

    public int id;
    public String phone, password, thirdParty;
    public String nickName = "", sex = "", age = "", userHeader = "", userImgs = "", userSign = "", city = "",
            country = "", countryCode = "", showLocal = "y", languageCode = "en", playerType = "0", video = "";
    /** "untilMillis,days" while barred from matching. */
    public String restrictMatch = "";
    /** Verification: "" none, "0" applied, "1" verified, "2" refused. */
    public String certification = "";
    /** "y" when taking video calls (callStatus) and voice calls (voiceStatus). */
    public String callStatus = "y", voiceStatus = "y";
    public double lat, lng;
    public boolean showDistance = true, matchAutoConfirm, autoFriend = true, seeded;
    public int status = OFFLINE, headerStatus, coins, points, praiseNum, giftAll, callPrice, voicePrice;
    public long createTime, vipUntil, matchWeek;
    public List<Integer> classifies = new ArrayList<>();
    public Set<Integer> follows = new LinkedHashSet<>(), friends = new LinkedHashSet<>();
    /** Blocked user id to the time of blocking. */
    public Map<Integer, Long> blacklist = new LinkedHashMap<>();

    transient Set<Integer> praised = new LinkedHashSet<>(), chatOpened = new LinkedHashSet<>();
    transient List<Map<String, Object>> transactions = new ArrayList<>(), pointRecords = new ArrayList<>(),
            callRecords = new ArrayList<>(), matchRecords = new ArrayList<>(), videos = new ArrayList<>();
    transient String token, imToken, pushType, deviceNum, certificationPhoto;
    transient long dayBean = -1, dayAward = -1, lastMatched;
    transient int seenFans, seenMissed, purchases, statusBeforeCall;

    boolean vip(BackendServer s) {
        return vipUntil > s.now();
    }

    boolean blocks(Account other) {
        return blacklist.containsKey(other.id) || other.blacklist.containsKey(id);
    }

    boolean available() {
        return status == ONLINE || status == ACTIVE;
    }

    List<Account> fans(BackendServer s) {
        List<Account> list = new ArrayList<>();
        for (Account a : s.accounts.values()) if (a.follows.contains(id)) list.add(a);
        return list;
    }

    /** A coin change in the transaction records. */
    void record(BackendServer s, int change, String what) {
        transactions.add(0, map("changeBeans", change, "createTime", s.now(), "id", s.newId(), "remarks", what,
                "type", change >= 0 ? "b" : "c", "typeDesc", what, "userId", String.valueOf(id)));
    }

    /** Points earned or spent, in the point records. */
    void addPoints(BackendServer s, int change, String what) {
        if (change == 0) return;
        points += change;
        pointRecords.add(0, map("changeScore", change, "createTime", s.now(), "id", s.newId(), "remarks", what,
                "type", change >= 0 ? "b" : "c", "typeDesc", what, "userId", String.valueOf(id)));
    }

    /** app.session.User: the member's own data. */
    Map<String, Object> user(BackendServer s) {
        return map("id", String.valueOf(id), "nickName", nickName, "sex", sex, "age", age, "userTel", phone,
                "city", city, "country", country, "status", String.valueOf(status), "createTime", createTime,
                "lat", lat, "lng", lng, "showLocal", showLocal, "playerType", playerType,
                "dayGetBean", dayBean == s.today(), "matchWeek", matchWeek, "autoFriend", autoFriend,
                "headerStatus", headerStatus, "userHeader", userHeader, "restrictMatch", restrictMatch,
                "showDistance", showDistance, "countryCode", countryCode, "vip", vip(s) ? String.valueOf(vipUntil) : "",
                "matchAutoConfirm", matchAutoConfirm, "login", true, "userMoney", coins, "token", token);
    }

    /** database.model.UserInfo: a profile as the viewer sees it. */
    Map<String, Object> profile(BackendServer s, Account viewer) {
        return map("id", id, "age", age, "callPrice", callPrice, "callStatus", callStatus, "city", city,
                "country", country, "countryCode", countryCode, "fansNum", fans(s).size(),
                "follow", viewer.follows.contains(id), "friend", SocialRoutes.relation(s, viewer, this),
                "giftAll", giftAll, "nickName", nickName, "playerType", playerType, "location", location(),
                "sex", sex, "showLocal", showLocal, "status", status, "userHeader", userHeader,
                "userImgs", userImgs, "userSign", userSign, "vip", vip(s) ? String.valueOf(vipUntil) : "",
                "voicePrice", voicePrice, "voiceStatus", voiceStatus, "languageCode", languageCode,
                "praiseNum", praiseNum, "imState", SocialRoutes.canChat(s, viewer, this));
    }

    /** app.model.CallerInfo: the other side of a match or call. */
    Map<String, Object> callerInfo(BackendServer s, Account viewer) {
        return map("age", age, "city", city, "country", country, "countryCode", countryCode,
                "follow", viewer.follows.contains(id), "friend", SocialRoutes.relation(s, viewer, this),
                "imState", SocialRoutes.canChat(s, viewer, this), "nickName", nickName, "playerType", playerType,
                "praise", viewer.praised.contains(id), "praiseNum", praiseNum, "sex", sex, "showLocal", showLocal,
                "userHeader", userHeader, "userId", id, "video", video, "vip", vip(s) ? String.valueOf(vipUntil) : "",
                "languageCode", languageCode);
    }

    /** app.model.Club: a member in a club list. */
    Map<String, Object> club(BackendServer s, Account viewer) {
        return map("age", age, "city", city, "country", country, "countryCode", countryCode,
                "follow", viewer.follows.contains(id), "friend", SocialRoutes.relation(s, viewer, this),
                "location", location(), "nickName", nickName, "playerType", playerType, "sex", sex,
                "showLocal", showLocal, "status", status, "userHeader", userHeader, "userId", String.valueOf(id),
                "video", video, "vip", vip(s) ? String.valueOf(vipUntil) : "");
    }

    /** app.model.Friend: a row of the follows, fans and friends lists. */
    Map<String, Object> friend(BackendServer s) {
        return map("userSign", userSign, "nickName", nickName, "sex", sex, "userId", String.valueOf(id),
                "userHeader", userHeader, "playerType", playerType, "num", fans(s).size());
    }

    /** app.model.MatchRecord for a record made at time/id. */
    Map<String, Object> matchRecord(BackendServer s, String recordId, long time) {
        return map("age", age, "callPrice", callPrice, "callStatus", callStatus, "city", city,
                "countryCode", countryCode, "country", country, "showLocal", showLocal, "createTime", time,
                "id", recordId, "userId", String.valueOf(id), "nickName", nickName, "playerType", playerType,
                "vip", vip(s) ? String.valueOf(vipUntil) : "", "sex", sex, "userHeader", userHeader,
                "location", location(), "voicePrice", voicePrice, "voiceStatus", voiceStatus);
    }

    /** app.model.VideoItem for one of this member's videos. */
    Map<String, Object> videoItem(Map<String, Object> v, Account viewer) {
        return map("userId", String.valueOf(id), "showLocal", showLocal, "status", v.get("status"),
                "nickName", nickName, "url", v.get("url"), "userHeader", userHeader, "country", country,
                "playerType", playerType, "id", v.get("id"), "follow", viewer.follows.contains(id));
    }

    private Map<String, Object> location() {
        return map("lat", lat, "lon", lng);
    }
}
