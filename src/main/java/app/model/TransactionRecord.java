/*
 * Models one transaction entry read from JSON by Gson: an amount change, a creation time, and
 * string id, remarks, type, typeDesc and userId, all final. The no-argument constructor passes
 * mask 127 to the mask constructor, so a default record has changeBeans 0, createTime 0L and empty
 * strings instead of nulls. Equality, hashing and toString cover all seven fields in declaration
 * order.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 交易记录实体类
 */
public final class TransactionRecord {
    /**
     * Gson reads this field from either the changeBeans or the changeScore key, and writes it back
     * only as changeBeans.
     */
    @SerializedName(alternate = {"changeScore"}, value = "changeBeans")
    public final Integer changeBeans;
    /**
     * A boxed Long, so it can be null when passed directly, although the default constructor sets
     * it to 0L.
     */
    @SerializedName("createTime")
    public final Long createTime;
    @SerializedName("id")
    public final String id;
    @SerializedName("remarks")
    public final String remarks;
    @SerializedName("type")
    public final String type;
    @SerializedName("typeDesc")
    public final String typeDesc;
    @SerializedName("userId")
    public final String userId;

    public TransactionRecord(Integer changeBeans, Long createTime, String id, String remarks, String type, String typeDesc, String userId) {
        this.changeBeans = changeBeans;
        this.createTime = createTime;
        this.id = id;
        this.remarks = remarks;
        this.type = type;
        this.typeDesc = typeDesc;
        this.userId = userId;
    }

    public TransactionRecord(Integer changeBeans, Long createTime, String id, String remarks, String type, String typeDesc, String userId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1 and 2 give Integer 0 and Long 0L for the two numeric fields, and bits 4 through
        // 64 give the empty string for id, remarks, type, typeDesc and userId. For example, mask 6
        // defaults only createTime and id.
        this((mask & 1) != 0 ? Integer.valueOf(0) : changeBeans, (mask & 2) != 0 ? Long.valueOf(0L) : createTime, (mask & 4) != 0 ? "" : id, (mask & 8) != 0 ? "" : remarks, (mask & 16) != 0 ? "" : type, (mask & 32) != 0 ? "" : typeDesc, (mask & 64) != 0 ? "" : userId);
    }

    public final Integer getChangeBeans() {
        return this.changeBeans;
    }

    public final Long getCreateTime() {
        return this.createTime;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTypeDesc() {
        return this.typeDesc;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransactionRecord)) {
            return false;
        }
        TransactionRecord transactionRecord = (TransactionRecord) obj;
        return !(Intrinsics.areEqual(this.changeBeans, transactionRecord.changeBeans) ^ true) && !(Intrinsics.areEqual(this.createTime, transactionRecord.createTime) ^ true) && !(Intrinsics.areEqual(this.id, transactionRecord.id) ^ true) && !(Intrinsics.areEqual(this.remarks, transactionRecord.remarks) ^ true) && !(Intrinsics.areEqual(this.type, transactionRecord.type) ^ true) && !(Intrinsics.areEqual(this.typeDesc, transactionRecord.typeDesc) ^ true) && !(Intrinsics.areEqual(this.userId, transactionRecord.userId) ^ true);
    }

    public int hashCode() {
        Integer changeBeans = this.changeBeans;
        // Adds each field's hash to the running value, with null counting as 0, and multiplies by
        // 31 before the next field; userId is added last without a multiply.
        int hashCode = (changeBeans != null ? changeBeans.hashCode() : 0) * 31;
        Long createTime = this.createTime;
        hashCode = (hashCode + (createTime != null ? createTime.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.id != null ? this.id.hashCode() : 0)) * 31;
        String remarks = this.remarks;
        hashCode = (hashCode + (remarks != null ? remarks.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.type != null ? this.type.hashCode() : 0)) * 31;
        String typeDesc = this.typeDesc;
        hashCode = (hashCode + (typeDesc != null ? typeDesc.hashCode() : 0)) * 31;
        return hashCode + (this.userId != null ? this.userId.hashCode() : 0);
    }

    public String toString() {
        return "TransactionRecord(changeBeans=" + this.changeBeans + ", createTime=" + this.createTime + ", id=" + this.id + ", remarks=" + this.remarks + ", type=" + this.type + ", typeDesc=" + this.typeDesc + ", userId=" + this.userId + ")";
    }

    public TransactionRecord() {
        // 127 sets all seven mask bits, so every field takes its non-null default.
        this(null, null, null, null, null, null, null, 127, null);
    }
}
