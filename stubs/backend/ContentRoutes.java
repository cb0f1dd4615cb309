/*
 * Part of the backend stand-in (see BackendServer): app config and update info (index/index),
 * upload tokens (index/ossToken), clubs and recommendations (club/*), short videos (video/*)
 * and translation (translate/*, handed to the Translator stand-in).
 */
package backend;

import backend.BackendServer.Fail;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.map;
import static backend.BackendServer.page;

final class ContentRoutes {
    private ContentRoutes() {
    }

    static void addVideos(BackendServer s, Account a, String urls) {
        for (String url : urls.split(",")) {
            if (!url.isBlank()) a.videos.add(0, map("id", s.newId(), "url", url.trim(), "status", 1));
        }
    }

    static void register(BackendServer s) {
        s.open("index/index", "club/classify");

        // app.model.ClubSetting; version.status: "0" up to date, "1" update offered, "2" forced.
        s.on("index/index", r -> {
            JsonObject c = s.config;
            return map("version", map("version", s.cfgText("latestVersion"), "appDesc", s.cfgText("updateText"),
                            "status", s.updateType(r.s("clienVersion", r.version))),
                    "clubImgUrls", c.get("clubImgUrls"), "shareUrl", s.baseUrl + s.cfgText("sharePath"),
                    "matchPageContent", c.get("matchPageContent"), "matchNumSetAutoConfirm", s.cfg("matchNumSetAutoConfirm"),
                    "matchFailRecommend", s.cfg("matchFailRecommend"), "matchSucceedRecommend", s.cfg("matchSucceedRecommend"),
                    "recommendSecond", s.cfg("recommendSecond"));
        });

        // Where to PUT a file: url + a name, with the token in a "token" header or query field.
        s.on("index/ossToken", r -> {
            String bucket = r.s("bucket", "files").replaceAll("[^A-Za-z0-9_-]", "");
            String token = s.newToken();
            s.uploadTokens.put(token, r.me.id);
            return map("url", s.baseUrl + "oss/" + bucket + "/", "token", token);
        });

        s.on("club/classify", r -> s.seed.get("classifies"));

        // sex: a matchFilters id (both, girls, boys); nearest first when lat/lng come, else the
        // country's members first; online members before the others.
        s.on("club/classifyUser", r -> {
            JsonObject entry = WalletRoutes.find(s.seed.getAsJsonArray("matchFilters"), "id", r.s("sex", ""));
            String sex = entry == null || !entry.has("sex") ? null : entry.get("sex").getAsString();
            double lat = r.d("lat"), lng = r.d("lng");
            String country = r.s("countryCode", "");
            List<Account> list = new ArrayList<>();
            for (Account a : s.accounts.values()) {
                if (a == r.me || a.blocks(r.me) || !a.classifies.contains(r.i("classifyId", 0))) continue;
                if (sex == null || sex.equals(a.sex)) list.add(a);
            }
            Comparator<Account> order = Comparator.comparing(a -> !a.available());
            if (lat != 0 || lng != 0) order = order.thenComparingDouble(a -> Math.hypot(a.lat - lat, a.lng - lng));
            else order = order.thenComparing(a -> !a.countryCode.equals(country));
            list.sort(order);
            List<Object> out = new ArrayList<>();
            for (Account a : page(list, r)) out.add(a.club(s, r.me));
            return out;
        });

        // Online members of the given sex who take video calls.
        s.on("club/recommendUser", r -> {
            List<Object> list = new ArrayList<>();
            for (Account a : s.accounts.values()) {
                if (list.size() >= s.cfg("recommendCount")) break;
                if (a != r.me && a.available() && !a.blocks(r.me) && a.callStatus.equals("y")
                        && (r.s("sex", "").isEmpty() || r.s("sex").equals(a.sex))) list.add(a.callerInfo(s, r.me));
            }
            return list;
        });

        s.on("video/add", r -> {
            if (r.s("urls", "").isBlank()) throw new Fail("Please choose a video");
            addVideos(s, r.me, r.s("urls"));
            return null;
        });

        s.on("video/myVideo", r -> videos(s, r.me, r.me, r));

        s.on("video/profile", r -> videos(s, s.other(r.s("userId", "")), r.me, r));

        s.on("video/delete", r -> {
            Map<String, Object> v = video(r.me, r.s("id"));
            r.me.videos.remove(v);
            if (r.me.video.equals(v.get("url"))) r.me.video = "";
            return null;
        });

        // The video shown to callers.
        s.on("video/asCallVideo", r -> {
            r.me.video = (String) video(r.me, r.s("id")).get("url");
            return null;
        });

        s.on("translate/text", r -> {
            String target = r.s("target", r.me.languageCode), text = r.s("text", "");
            if (text.isEmpty()) throw new Fail("Nothing to translate");
            return map("languageCode", target, "translatedText", s.translator.translate(text, r.s("source"), target),
                    "sourceText", text);
        });

        // Multipart or raw audio; target (or languageCode) names the language wanted.
        s.on("translate/audio", r -> {
            if (r.file == null || r.file.length == 0) throw new Fail("No audio received");
            String target = r.s("target", r.s("languageCode", r.me.languageCode));
            String text = s.translator.transcribe(r.file, r.s("source"));
            return map("languageCode", target, "translatedText", s.translator.translate(text, r.s("source"), target),
                    "sourceText", text);
        });
    }

    private static List<Object> videos(BackendServer s, Account owner, Account viewer, BackendServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> v : page(owner.videos, r)) list.add(owner.videoItem(v, viewer));
        return list;
    }

    private static Map<String, Object> video(Account a, String id) throws Fail {
        for (Map<String, Object> v : a.videos) if (v.get("id").equals(id)) return v;
        throw new Fail("The video does not exist");
    }
}
