/*
 * Holds the result of a daily reward: whether it was granted and an optional userMoney amount,
 * both final, with value equality and hashing over the two fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 描述:今日奖励数据实体类
 */
public final class DayAward {
    @SerializedName("award")
    public final boolean award;
    @SerializedName("userMoney")
    public final Integer userMoney;

    public DayAward(boolean award, Integer userMoney) {
        this.award = award;
        this.userMoney = userMoney;
    }

    public DayAward(boolean award, Integer userMoney, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of the mask forces award to false and bit 2 forces userMoney to null.
        this((mask & 1) != 0 ? false : award, (mask & 2) != 0 ? null : userMoney);
    }

    public final boolean isAward() {
        return this.award;
    }

    public final Integer getUserMoney() {
        return this.userMoney;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DayAward)) {
            return false;
        }
        DayAward dayAward = (DayAward) obj;
        return this.award == dayAward.award && !(Intrinsics.areEqual(this.userMoney, dayAward.userMoney) ^ true);
    }

    public int hashCode() {
        // The boolean contributes 1 or 0, multiplied by 31, before the userMoney hash is added;
        // for example, award true with a null userMoney gives 31.
        int result = (this.award ? 1 : 0) * 31;
        Integer userMoney = this.userMoney;
        return result + (userMoney != null ? userMoney.hashCode() : 0);
    }

    public String toString() {
        return "DayAward(award=" + this.award + ", userMoney=" + this.userMoney + ")";
    }

    public DayAward() {
        // Mask 3 sets both bits, so the result is award false and userMoney null.
        this(false, (Integer) null, 3, (DefaultConstructorMarker) null);
    }
}
