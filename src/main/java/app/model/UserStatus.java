/*
 * Maps integer user-status values to a display color, a label and an online check. Five singleton
 * subclasses each fix one value (Online 8, Busy 4, Active 6, Offline 2, DoNotDisturb 0). The
 * Companion compares an incoming int against those singletons in order, and the static methods on
 * the outer class just forward to it.
 */
package app.model;

import android.graphics.Color;

/**
 * 用户状态
 */
public abstract class UserStatus {
    public static final Companion Companion = new Companion();

    public final int value;

    /**
     * The Companion's checks compare against these values in sequence, so if two subclasses shared
     * a value, the later branch for it could never be reached.
     */
    public UserStatus(int value) {
        this.value = value;
    }

    public static final int colorOf(int userStatus) {
        return Companion.colorOf(userStatus);
    }

    public static final String labelOf(int userStatus) {
        return Companion.labelOf(userStatus);
    }

    public static final boolean isOnline(int userStatus) {
        return Companion.isOnline(userStatus);
    }

    public final int getValue() {
        return value;
    }

    /**
     * 在线
     */
    public static final class Online extends UserStatus {
        public static final Online INSTANCE = new Online();

        public Online() {
            super(8);
        }
    }

    /**
     * 忙碌中
     */
    public static final class Busy extends UserStatus {
        public static final Busy INSTANCE = new Busy();

        public Busy() {
            super(4);
        }
    }

    /**
     * 活跃
     */
    public static final class Active extends UserStatus {
        public static final Active INSTANCE = new Active();

        public Active() {
            super(6);
        }
    }

    /**
     * 离线
     */
    public static final class Offline extends UserStatus {
        public static final Offline INSTANCE = new Offline();

        public Offline() {
            super(2);
        }
    }

    /**
     * 勿扰中
     */
    public static final class DoNotDisturb extends UserStatus {
        public static final DoNotDisturb INSTANCE = new DoNotDisturb();

        public DoNotDisturb() {
            super(0);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Each branch returns Color.parseColor on a fixed hex string, parsed anew on every call.
         * Any unmatched value, such as 5, gets the same color string as Offline.
         */
        public final int colorOf(int userStatus) {
            if (userStatus == Online.INSTANCE.getValue()) {
                return Color.parseColor("#11DE1E");
            }
            if (userStatus == Busy.INSTANCE.getValue()) {
                return Color.parseColor("#FF4F4F");
            }
            if (userStatus == Active.INSTANCE.getValue()) {
                return Color.parseColor("#FFCF4F");
            }
            if (userStatus == Offline.INSTANCE.getValue()) {
                return Color.parseColor("#999999");
            }
            if (userStatus == DoNotDisturb.INSTANCE.getValue()) {
                return Color.parseColor("#333333");
            }
            return Color.parseColor("#999999");
        }

        /**
         * Returns "DND" for DoNotDisturb. An unknown value, such as 7 or a negative number, is
         * labelled Offline, which matches colorOf's fallback.
         */
        public final String labelOf(int userStatus) {
            String label;
            if (userStatus == Online.INSTANCE.getValue()) {
                label = "Online";
            } else if (userStatus == Busy.INSTANCE.getValue()) {
                label = "Busy";
            } else if (userStatus == Active.INSTANCE.getValue()) {
                label = "Active";
            } else if (userStatus == Offline.INSTANCE.getValue()) {
                label = "Offline";
            } else if (userStatus == DoNotDisturb.INSTANCE.getValue()) {
                label = "DND";
            } else {
                label = "Offline";
            }
            return label;
        }

        /**
         * True only for the value 8; Active (6) and Busy (4) count as not online.
         */
        public final boolean isOnline(int userStatus) {
            return userStatus == Online.INSTANCE.getValue();
        }
    }
}
