/*
 * Immutable Gson-mapped counters for one user, holding friend requests and missed items, with
 * value equality over all three ints.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class MessageCount {


    @SerializedName(value = "friendRequestNum") public final int friendRequestNum;

    /**
     * The Java field missedCount is read from the JSON key missed, and toString labels it
     * missCallNum.
     */
    @SerializedName(value = "missed") public final int missedCount;

    @SerializedName(value = "userId") public final int userId;


    public MessageCount(int friendRequestNum, int missedCount, int userId) {
        this.friendRequestNum = friendRequestNum;
        this.missedCount = missedCount;
        this.userId = userId;
    }

    /**
     * Every counter defaults to zero, so a key missing from the JSON leaves 0 when instances are
     * built through this constructor.
     */
    public MessageCount() {
        this(0, 0, 0);
    }

    public final int getFriendRequestNum() {
        return this.friendRequestNum;
    }

    public final int getMissedCount() {
        return this.missedCount;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MessageCount)) return false;
        MessageCount otherInstance = (MessageCount) other;
        if (this.friendRequestNum != otherInstance.friendRequestNum) return false;
        if (this.missedCount != otherInstance.missedCount) return false;
        return this.userId == otherInstance.userId;
    }



    @Override
    public int hashCode() {
        // Folds the fields with a nested 31 multiplier in field order; for example, counts (1, 2,
        // 3) give 31*(31*1+2)+3 = 31*33+3 = 1026.
        return (31 * ((31 * this.friendRequestNum) + this.missedCount)) + this.userId;
    }

    @Override
    public String toString() {
        return "MessageCount(friendRequestNum=" + this.friendRequestNum + ", missCallNum=" + this.missedCount + ", userId=" + this.userId + ")";
    }
}
