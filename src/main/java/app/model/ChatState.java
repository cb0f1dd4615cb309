/*
 * Holds five values mapped from JSON by their SerializedName keys: three strings, a boolean state
 * and a Gift. The no-argument constructor goes through the mask constructor to get defaults, and
 * the plain constructor assigns arguments as given. equals, hashCode and toString all walk the
 * fields in the order friend, playerType, needPrice, state, gift. Only the needPrice and state
 * getters are defined; the other fields are read directly.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChatState {

    /**
     * Attributes
     */
    @SerializedName("friend")
    public final String friend;
    /**
     * gift is the only non-final field, so it can be replaced after construction. Doing so changes
     * equals and hashCode, which matters for an instance held in a hash-based set or used as a map
     * key.
     */
    @SerializedName("gift")
    public Gift gift;
    @SerializedName("needPrice")
    public final String needPrice;
    @SerializedName("playerType")
    public final String playerType;
    @SerializedName("state")
    public final boolean state;

    /**
     * Construction init
     */
    public ChatState() { this(null, null, null, false, null, 31, null); }

    public ChatState(String friend, String playerType, String needPrice, boolean state, Gift gift) {

        this.friend = friend;
        this.playerType = playerType;
        this.needPrice = needPrice;
        this.state = state;
        this.gift = gift;

    }

    /**
     * Uses the default value for every argument whose bit is set in mask.
     */
    public ChatState(String friend, String playerType, String needPrice, boolean state, Gift gift,
                     int mask, DefaultConstructorMarker defaultConstructorMarker) {

        // Bits stand for the arguments in order, from friend at value 1 to gift at 0x10. Only
        // needPrice defaults to something other than null or false. So new ChatState() is not
        // equal to an instance built with a null needPrice, because areEqual tells "" and null
        // apart.
        this((mask & 1) != 0 ? null : friend, (mask & 2) != 0 ? null : playerType,
                (mask & 4) != 0 ? "" : needPrice, (mask & 8) != 0 ? false : state,
                (mask & 0x10) != 0 ? null : gift);

    }

    /**
     * Getters
     */
    public final String getNeedPrice() { return this.needPrice; }

    public final boolean isState() { return this.state; }

    /**
     * hashCode
     */
    @Override
    public int hashCode() {

        String friend = this.friend;
        int result = (friend != null) ? friend.hashCode() : 0;

        String playerType = this.playerType;
        int c0 = (result * 31) + ((playerType != null) ? playerType.hashCode() : 0);

        String needPrice = this.needPrice;
        int c1 = (c0 * 31) + ((needPrice != null) ? needPrice.hashCode() : 0);

        boolean state = this.state;
        if (state) state = true;

        // state adds 1 or 0, like the boolean fields in the other models.
        int c2 = (c1 * 31) + (state ? 1 : 0);

        // The gift is hashed like the other fields
        Gift gift = this.gift;

        int c3 = (c2 * 31) + ((gift != null) ? gift.hashCode() : 0);

        return c3;

    }

    /**
     * equals
     */
    @Override
    public boolean equals(Object that) {

        // Checks for the same reference first; the instanceof test also turns away null. gift is
        // compared through Gift's own equals.
        if (this == that) return true;
        if (!(that instanceof ChatState)) return false;

        ChatState other = (ChatState) that;

        if (!Intrinsics.areEqual(this.friend, other.friend)) return false;
        if (!Intrinsics.areEqual(this.playerType, other.playerType)) return false;
        if (!Intrinsics.areEqual(this.needPrice, other.needPrice)) return false;
        if (this.state != other.state) return false;
        if (!Intrinsics.areEqual(this.gift, other.gift)) return false;

        return true;

    }

    /**
     * toString
     */
    @Override
    public String toString() {

        return "ChatState(friend=" + this.friend + ", playerType=" + this.playerType +
                ", needPrice=" + this.needPrice + ", state=" + this.state + ", gift=" + this.gift + ")";

    }

}
