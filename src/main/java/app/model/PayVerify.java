/*
 * Stores a payment-check result. The plain constructor assigns the six values as given, while the
 * no-argument and mask constructors substitute non-null defaults. toString, hashCode and equals
 * follow the constructor's order, from firstPay to userMoney, not the order the fields are
 * declared in. Only four getters exist; productId and success are read through their public
 * fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Result of a payment check, mapped from JSON by the SerializedName names. Every field is nullable, and all
 * but userMoney are held as strings. equals and hashCode cover all six fields.
 */
public final class PayVerify {

    /**
     * Attributes
     */
    @SerializedName("userMoney")
    public final Integer userMoney;
    @SerializedName("firstPay")
    public final String firstPay;
    @SerializedName("payMoney")
    public final String payMoney;
    @SerializedName("productId")
    public final String productId;
    @SerializedName("repeat")
    public final String repeat;
    @SerializedName("success")
    public final String success;

    /**
     * Construction init
     */
    public PayVerify() { this(null, null, null, null, null, null, 63, null); }

    /**
     * Assigns all six arguments unchanged, so nulls stay null. userMoney comes last here although
     * it is declared first.
     */
    public PayVerify(String firstPay, String payMoney, String productId, String success, String repeat, Integer userMoney) {

        this.firstPay = firstPay;
        this.payMoney = payMoney;
        this.productId = productId;
        this.success = success;
        this.repeat = repeat;
        this.userMoney = userMoney;

    }

    /**
     * Uses the default value for every argument whose bit is set in mask.
     */
    public PayVerify(String firstPay, String payMoney, String productId, String success, String repeat, Integer userMoney,
                     int mask, DefaultConstructorMarker defaultConstructorMarker) {

        // The no-argument constructor passes mask 63, which sets all six bits. The five strings
        // become empty strings and userMoney becomes Integer 0, so that instance has no null
        // field. The repeat test is written with == 0 but gives the same result as the others: bit
        // 0x10 set means the default.
        this((mask & 1) != 0 ? "" : firstPay, (mask & 2) != 0 ? "" : payMoney, (mask & 4) != 0 ? "" : productId,
                (mask & 8) != 0 ? "" : success, (mask & 0x10) == 0 ? repeat : "",
                (mask & 0x20) != 0 ? Integer.valueOf(0) : userMoney);

    }

    /**
     * Getters
     */
    public final String getFirstPay() { return this.firstPay; }

    public final String getPayMoney() { return this.payMoney; }

    public final String getRepeat() { return this.repeat; }

    public final Integer getUserMoney() { return this.userMoney; }

    /**
     * toString
     */
    @Override
    public String toString() {

        return "PayVerify(firstPay=" + this.firstPay + ", payMoney=" + this.payMoney +
                ", productId=" + this.productId + ", success=" + this.success +
                ", repeat=" + this.repeat + ", userMoney=" + this.userMoney + ")";

    }

    /**
     * hashCode
     */
    @Override
    public int hashCode() {

        // Multiply-by-31 hash in constructor order with null counted as 0, matching the fields and
        // order equals compares.
        String firstPay = this.firstPay;
        int result = (firstPay != null) ? firstPay.hashCode() : 0;

        String payMoney = this.payMoney;
        int c0 = (result * 31) + ((payMoney != null) ? payMoney.hashCode() : 0);

        String productId = this.productId;
        int c1 = (c0 * 31) + ((productId != null) ? productId.hashCode() : 0);

        String success = this.success;
        int c2 = (c1 * 31) + ((success != null) ? success.hashCode() : 0);

        String repeat = this.repeat;
        int c3 = (c2 * 31) + ((repeat != null) ? repeat.hashCode() : 0);

        Integer userMoney = this.userMoney;
        return (c3 * 31) + ((userMoney != null) ? userMoney.hashCode() : 0);

    }

    /**
     * equals
     */
    @Override
    public boolean equals(Object that) {

        // A reference match skips the block and returns true. Otherwise null and other types fail
        // the instanceof test, and areEqual compares the fields in constructor order, treating two
        // nulls as equal.
        if (this != that) {

            if (!(that instanceof PayVerify)) return false;

            PayVerify other = (PayVerify) that;

            if (!Intrinsics.areEqual(this.firstPay, other.firstPay)) return false;
            if (!Intrinsics.areEqual(this.payMoney, other.payMoney)) return false;
            if (!Intrinsics.areEqual(this.productId, other.productId)) return false;
            if (!Intrinsics.areEqual(this.success, other.success)) return false;
            if (!Intrinsics.areEqual(this.repeat, other.repeat)) return false;
            if (!Intrinsics.areEqual(this.userMoney, other.userMoney)) return false;

        }

        return true;

    }

}
