/*
 * Holds the server's reply to sending a gift: time and freeTime values, the userMoney amount, a
 * token, the gift itself and a balanceEnough value kept as a string. Gson fills the mutable
 * fields, and only gift has a setter, so callers can swap the gift after parsing. Equality and
 * hashing cover all six fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SendGift {
    @SerializedName("time")
    public int time;
    @SerializedName("freeTime")
    public int freeTime;
    @SerializedName("userMoney")
    public int userMoney;
    @SerializedName("token")
    public String token;
    @SerializedName("gift")
    public Gift gift;
    /**
     * Kept as a String rather than a boolean and has no getter; it is read only through the public
     * field, equals, hashCode and toString.
     */
    @SerializedName("balanceEnough")
    public String balanceEnough;

    public final int getFreeTime() {
        return this.freeTime;
    }

    public final Gift getGift() {
        return this.gift;
    }

    public final int getTime() {
        return this.time;
    }

    public final String getToken() {
        return this.token;
    }

    public final int getUserMoney() {
        return this.userMoney;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendGift)) {
            return false;
        }
        SendGift sendGift = (SendGift) obj;
        return this.time == sendGift.time && this.freeTime == sendGift.freeTime && this.userMoney == sendGift.userMoney && !(Intrinsics.areEqual(this.token, sendGift.token) ^ true) && !(Intrinsics.areEqual(this.gift, sendGift.gift) ^ true) && !(Intrinsics.areEqual(this.balanceEnough, sendGift.balanceEnough) ^ true);
    }

    /**
     * Replacing gift changes equals and hashCode, so an instance should not be changed while it
     * sits in a hash-based collection.
     */
    public final void setGift(Gift gift) {
        this.gift = gift;
    }

    public int hashCode() {
        // Folds the three ints first with multiplier 31, then token, gift and balanceEnough follow
        // in that order, each counting as 0 when null.
        int result = ((((this.time * 31) + this.freeTime) * 31) + this.userMoney) * 31;
        String token = this.token;
        int balanceHash = 0;
        int tokenHash = (result + (token != null ? token.hashCode() : 0)) * 31;
        Gift gift = this.gift;
        int giftHash = (tokenHash + (gift != null ? gift.hashCode() : 0)) * 31;
        String balanceEnough = this.balanceEnough;
        if (balanceEnough != null) {
            balanceHash = balanceEnough.hashCode();
        }
        return giftHash + balanceHash;
    }

    public String toString() {
        return "SendGift(time=" + this.time + ", freeTime=" + this.freeTime + ", userMoney=" + this.userMoney + ", token=" + this.token + ", gift=" + this.gift + ", balanceEnough=" + this.balanceEnough + ")";
    }
}
