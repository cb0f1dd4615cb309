/*
 * Holds a userMoney int and a long matchWeek that Gson reads from the annotated keys, and compares
 * instances by both values. The no-argument constructor passes mask 3, so both start at zero. The
 * constructor parameter and the toString label call matchWeek weekVipExpireTime, while the JSON
 * key stays matchWeek.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * description ：userMoney(int): money balance, matchWeek(long): week vip expire time<br>
 */
public final class WeekVip {
    @SerializedName("userMoney")
    public int userMoney;
    @SerializedName("matchWeek")/*(weekVipExpireTime)*/
    public long matchWeek;

    public WeekVip() {
        this(0, 0L, 3, (DefaultConstructorMarker)null);
    }

    public WeekVip(int userMoney, long weekVipExpireTime) {
        
        this.userMoney = userMoney;
        this.matchWeek = weekVipExpireTime;

    }

    
    public final int getUserMoney() {
        return this.userMoney;
    }

    
    public final long getMatchWeek() {
        return this.matchWeek;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WeekVip)) return false;
        WeekVip that = (WeekVip)other;
        if (this.userMoney != that.userMoney) return false;
        if (this.matchWeek != that.matchWeek) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high and low halves of matchWeek; userMoney 2 and matchWeek 10
        // give 2 * 31 + 10 = 72.
        return (this.userMoney * 31 + Long.hashCode(this.matchWeek));
    }

    @Override
    public String toString() {
        return "WeekVip(userMoney=" + this.userMoney + ", weekVipExpireTime=" + this.matchWeek + ")";
    }


    // Kotlin default-arguments constructor: each set bit in mask selects that parameter's default
    public WeekVip(int userMoney, long weekVipExpireTime, int mask, DefaultConstructorMarker marker) {
        // Mask 1 replaces only userMoney with 0, and mask 2 replaces only the expiry value with
        // 0L.
        this((mask & 1) != 0 ? 0 : userMoney, (mask & 2) != 0 ? 0L : weekVipExpireTime);
    }
}
