/*
 * Describes one recharge option returned by the server: a base bean amount, an integer beansOff
 * value, the beans obtained, an id, a pay description, two tags and the pay amount. Gson fills the
 * fields by their JSON keys, and every field except payDesc is final. Equality, hashing and
 * toString cover all eight fields in declaration order. The no-argument constructor routes through
 * the mask constructor, so rightTag starts at 0 while the other object fields start as null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 充值返回数据
 */
public final class Recharge {
    @SerializedName("beansBase")
    public final String beansBase;
    @SerializedName("beansOff")
    public final int beansOff;
    /**
     * The Java field is named beans but the JSON key is getBeans, and toString also prints it
     * under the label getBeans.
     */
    @SerializedName("getBeans")
    public final String beans;
    @SerializedName("id")
    public final String id;
    /**
     * This is the only non-final field, so payDesc can be reassigned after the object is built,
     * which changes its equals and hashCode.
     */
    @SerializedName("payDesc")
    public String payDesc;
    @SerializedName("leftTag")
    public final String leftTag;
    @SerializedName("payMoney")
    public final String payMoney;
    /**
     * A boxed Integer, so it can be null when passed directly, although the default constructor
     * sets it to 0.
     */
    @SerializedName("rightTag")
    public final Integer rightTag;

    public Recharge(String beansBase, int beansOff, String beans, String id, String payDesc, String leftTag, String payMoney, Integer rightTag) {
        this.beansBase = beansBase;
        this.beansOff = beansOff;
        this.beans = beans;
        this.id = id;
        this.payDesc = payDesc;
        this.leftTag = leftTag;
        this.payMoney = payMoney;
        this.rightTag = rightTag;
    }

    public Recharge(String beansBase, int beansOff, String beans, String id, String payDesc, String leftTag, String payMoney, Integer rightTag, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bits 1 through 128 map to the eight parameters in order. A set bit gives null for
        // each object field, 0 for beansOff and Integer 0 for rightTag. For example, mask 130 (128
        // + 2) defaults beansOff and rightTag and keeps the rest as passed.
        this((mask & 1) != 0 ? null : beansBase, (mask & 2) != 0 ? 0 : beansOff, (mask & 4) != 0 ? null : beans, (mask & 8) != 0 ? null : id, (mask & 16) != 0 ? null : payDesc, (mask & 32) != 0 ? null : leftTag, (mask & 64) != 0 ? null : payMoney, (mask & 128) != 0 ? Integer.valueOf(0) : rightTag);
    }

    public final int getBeansOff() {
        return this.beansOff;
    }

    public final String getBeans() {
        return this.beans;
    }

    public final String getPayDesc() {
        return this.payDesc;
    }

    public final String getPayMoney() {
        return this.payMoney;
    }

    public final Integer getRightTag() {
        return this.rightTag;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Recharge)) {
            return false;
        }
        Recharge recharge = (Recharge) obj;
        return !(Intrinsics.areEqual(this.beansBase, recharge.beansBase) ^ true) && this.beansOff == recharge.beansOff && !(Intrinsics.areEqual(this.beans, recharge.beans) ^ true) && !(Intrinsics.areEqual(this.id, recharge.id) ^ true) && !(Intrinsics.areEqual(this.payDesc, recharge.payDesc) ^ true) && !(Intrinsics.areEqual(this.leftTag, recharge.leftTag) ^ true) && !(Intrinsics.areEqual(this.payMoney, recharge.payMoney) ^ true) && !(Intrinsics.areEqual(this.rightTag, recharge.rightTag) ^ true);
    }

    public int hashCode() {
        String beansBase = this.beansBase;
        int rightTagHash = 0;
        // Folds beansBase, beansOff and beans with multiplier 31, with null counting as 0, then
        // multiplies by 31 once more ahead of adding id.
        int headHash = (((((beansBase != null ? beansBase.hashCode() : 0) * 31) + this.beansOff) * 31) + (this.beans != null ? this.beans.hashCode() : 0)) * 31;
        String id = this.id;
        int middleHash = (((headHash + (id != null ? id.hashCode() : 0)) * 31) + (this.payDesc != null ? this.payDesc.hashCode() : 0)) * 31;
        String leftTag = this.leftTag;
        int tailHash = (((middleHash + (leftTag != null ? leftTag.hashCode() : 0)) * 31) + (this.payMoney != null ? this.payMoney.hashCode() : 0)) * 31;
        Integer rightTag = this.rightTag;
        if (rightTag != null) {
            rightTagHash = rightTag.hashCode();
        }
        // rightTag is added last without a further multiply, so it contributes its plain hash,
        // which for an Integer is its value.
        return tailHash + rightTagHash;
    }

    public String toString() {
        // Prints the beans field under the label getBeans to match its JSON key.
        return "Recharge(beansBase=" + this.beansBase + ", beansOff=" + this.beansOff + ", getBeans=" + this.beans + ", id=" + this.id + ", payDesc=" + this.payDesc + ", leftTag=" + this.leftTag + ", payMoney=" + this.payMoney + ", rightTag=" + this.rightTag + ")";
    }

    public Recharge() {
        // 255 sets all eight mask bits, so every argument is replaced by its default.
        this(null, 0, null, null, null, null, null, null, 255, null);
    }
}
