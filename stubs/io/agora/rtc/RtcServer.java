// Stand-in only, no Agora class: the RTC channels of the RTC engine stand-in, for tests and the
// backend stand-in: the other party of a channel joins or leaves it here, and an engine in that
// channel reports onUserJoined / onUserOffline.
package io.agora.rtc;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class RtcServer {
    private static final Map<String, Set<Integer>> users = new HashMap<>();
    private static final Map<String, RtcEngine> engines = new HashMap<>();

    private RtcServer() {
    }

    /** The user joins the channel. */
    public static void join(String channel, int uid) {
        RtcEngine engine;
        synchronized (RtcServer.class) {
            if (!users.computeIfAbsent(channel, k -> new LinkedHashSet<>()).add(uid)) return;
            engine = engines.get(channel);
        }
        if (engine != null) engine.userJoined(uid);
    }

    /** The user leaves the channel; reason 0 is a quit, 1 a dropped connection. */
    public static void leave(String channel, int uid, int reason) {
        RtcEngine engine;
        synchronized (RtcServer.class) {
            Set<Integer> in = users.get(channel);
            if (in == null || !in.remove(uid)) return;
            engine = engines.get(channel);
        }
        if (engine != null) engine.userOffline(uid, reason);
    }

    /** The channel the app's engine is in, or null. */
    public static synchronized String localChannel() {
        return engines.isEmpty() ? null : engines.keySet().iterator().next();
    }

    public static synchronized void reset() {
        users.clear();
        engines.clear();
    }

    static synchronized int[] enter(RtcEngine engine, String channel) {
        engines.put(channel, engine);
        Set<Integer> in = users.get(channel);
        return in == null ? new int[0] : in.stream().mapToInt(Integer::intValue).toArray();
    }

    static synchronized void exit(RtcEngine engine, String channel) {
        engines.remove(channel, engine);
    }
}
