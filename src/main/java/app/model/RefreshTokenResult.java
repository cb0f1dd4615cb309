/*
 * Carries a refreshed token together with two integer values, time and freeTime, and an optional
 * userMoney; Gson fills it, and it is immutable once built. The no-argument constructor sends mask
 * 15 to the mask constructor, so a default instance has time and freeTime 0, token set to the
 * empty string and userMoney set to 0, not null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshTokenResult {
    @SerializedName("time")
    public final int time;
    @SerializedName("freeTime")
    public final int freeTime;
    @SerializedName("token")
    public final String token;
    @SerializedName("userMoney")
    public final Integer userMoney;

    public RefreshTokenResult() {
        // Mask 15 sets bits 1, 2, 4 and 8, so all four parameters take their defaults.
        this(0, 0, null, null, 15, null);
    }

    public RefreshTokenResult(int time, int freeTime, String token, Integer userMoney) {
        this.time = time;
        this.freeTime = freeTime;
        this.token = token;
        this.userMoney = userMoney;
    }

    public RefreshTokenResult(int time, int freeTime, String token, Integer userMoney, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // A set bit replaces its parameter: bit 1 gives time 0, bit 2 gives freeTime 0, bit 4
        // gives token an empty string, and bit 8 gives userMoney Integer 0.
        this((mask & 1) != 0 ? 0 : time, (mask & 2) != 0 ? 0 : freeTime, (mask & 4) != 0 ? "" : token, (mask & 8) != 0 ? Integer.valueOf(0) : userMoney);
    }

    public final int getFreeTime() {
        return this.freeTime;
    }

    public final int getTime() {
        return this.time;
    }

    public final String getToken() {
        return this.token;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshTokenResult)) {
            return false;
        }
        RefreshTokenResult refreshTokenResult = (RefreshTokenResult) obj;
        return this.time == refreshTokenResult.time && this.freeTime == refreshTokenResult.freeTime && !(Intrinsics.areEqual(this.token, refreshTokenResult.token) ^ true) && !(Intrinsics.areEqual(this.userMoney, refreshTokenResult.userMoney) ^ true);
    }

    public int hashCode() {
        int result = ((this.time * 31) + this.freeTime) * 31;
        String token = this.token;
        // Folds time, freeTime, token and userMoney with multiplier 31, with null objects counting
        // as 0; time 1 and freeTime 2 with both objects null gives ((1*31+2)*31)*31 = 31713.
        return ((result + (token != null ? token.hashCode() : 0)) * 31) + (this.userMoney != null ? this.userMoney.hashCode() : 0);
    }

    public String toString() {
        return "RefreshTokenResult(time=" + this.time + ", freeTime=" + this.freeTime + ", token=" + this.token + ", userMoney=" + this.userMoney + ")";
    }
}
