/*
 * Gson-mapped data holder for one call record, with value-based equality, hashing and a readable
 * string form. equals and hashCode cover all ten fields in the same order, so two records parsed
 * from identical JSON compare equal and hash alike.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * 通话相关数据
 */
public final class CallRecord {
    // 通话消费点数
    @SerializedName(value = "callMoney") public int callMoney;
    // 通话类型
    @SerializedName(value = "callType") public int callType;
    // 通话结束时间
    @SerializedName(value = "endTime") public long endTime;
    // 送礼
    @SerializedName(value = "giftMoney") public int giftMoney;
    // 呼叫记录id
    @SerializedName(value = "id") public String recordId;
    // 通话对方姓名
    @SerializedName(value = "nickName") public String nickName;
    // 通话开始时间
    @SerializedName(value = "startTime") public long startTime;
    // 状态
    @SerializedName(value = "status") public String status;
    // 通话用户头像
    @SerializedName(value = "userHeader") public String userHeader;
    // 用户id
    @SerializedName(value = "userId") public int userId;

    public final int getCallType() {
        return callType;
    }


    public final String getRecordId() {
        return recordId;
    }

    public final String getNickName() {
        return nickName;
    }

    public final String getStatus() {
        return status;
    }

    public final String getUserHeader() {
        return userHeader;
    }

    public final int getUserId() {
        return userId;
    }


    /**
     * Compares every field in turn and stops at the first mismatch; primitives use ==, while
     * strings go through Intrinsics.areEqual, which treats two nulls as equal, so a record whose
     * strings are all null still equals a copy of itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CallRecord)) return false;
        CallRecord otherInstance = (CallRecord) other;
        if (this.callMoney != otherInstance.callMoney) return false;
        if (this.callType != otherInstance.callType) return false;
        if (this.endTime != otherInstance.endTime) return false;
        if (this.giftMoney != otherInstance.giftMoney) return false;
        if (!Intrinsics.areEqual(this.recordId, otherInstance.recordId)) return false;
        if (!Intrinsics.areEqual(this.nickName, otherInstance.nickName)) return false;
        if (this.startTime != otherInstance.startTime) return false;
        if (!Intrinsics.areEqual(this.status, otherInstance.status)) return false;
        if (!Intrinsics.areEqual(this.userHeader, otherInstance.userHeader)) return false;
        return this.userId == otherInstance.userId;
    }



    @Override
    public int hashCode() {
        // Folds the fields with a 31 multiplier in the same order as equals; null strings add 0
        // and the longs go through Long.hashCode, while int overflow simply wraps. A record with
        // every number 0 and every string null hashes to 0, because each step adds 0 to 31 times
        // 0.
        int result = this.callMoney;
        result = (31 * result) + this.callType;
        result = (31 * result) + Long.hashCode(this.endTime);
        result = (31 * result) + this.giftMoney;
        result = (31 * result) + (this.recordId == null ? 0 : this.recordId.hashCode());
        result = (31 * result) + (this.nickName == null ? 0 : this.nickName.hashCode());
        result = (31 * result) + Long.hashCode(this.startTime);
        result = (31 * result) + (this.status == null ? 0 : this.status.hashCode());
        result = (31 * result) + (this.userHeader == null ? 0 : this.userHeader.hashCode());
        return (31 * result) + this.userId;
    }

    @Override
    public String toString() {
        // Prints recordId under the label id, matching its JSON key; null strings appear as the
        // text null.
        return "CallRecord(callMoney=" + this.callMoney + ", callType=" + this.callType + ", endTime=" + this.endTime + ", giftMoney=" + this.giftMoney + ", id=" + this.recordId + ", nickName=" + this.nickName + ", startTime=" + this.startTime + ", status=" + this.status + ", userHeader=" + this.userHeader + ", userId=" + this.userId + ")";
    }
}
