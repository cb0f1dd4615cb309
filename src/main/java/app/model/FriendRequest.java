/*
 * Holds one request record: a long createTime, userId and status ints, and nickName, shipId and
 * userHeader strings, filled by Gson or the constructors. The no-argument constructor uses mask
 * 63, so the numbers start at 0, nickName and userHeader start empty and shipId starts null.
 * setStatus is the only setter and lets callers update status in place. Because status takes part
 * in equals and hashCode, the instance's hash changes with it. getNickName strips tabs and line
 * breaks, while equality and toString keep the raw name.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/**
 * description ：好友请求
 */
public final class FriendRequest {
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("userId")
    public int userId;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("shipId")
    public String shipId;
    @SerializedName("status")
    public int status;
    @SerializedName("userHeader")
    public String userHeader;

    public FriendRequest() {
        this(0L, 0, null, null, 0, null, 63, (DefaultConstructorMarker)null);
    }

  
    public FriendRequest(long createTime, int userId, String nickName, String shipId, int status, String userHeader) {
        this.createTime = createTime;
        this.userId = userId;
        this.nickName = nickName;
        this.shipId = shipId;
        this.status = status;
        this.userHeader = userHeader;
    }

    // Kotlin default-arguments constructor: each set bit in mask selects that parameter's default
    public FriendRequest(long createTime, int userId, String nickName, String shipId, int status, String userHeader, int mask, DefaultConstructorMarker marker) {
        // Defaults differ by field: mask 12 sets bits 4 and 8, so nickName becomes an empty string
        // and shipId becomes null while the other four values pass through.
        this((mask & 1) != 0 ? 0L : createTime,
                (mask & 2) != 0 ? 0 : userId,
                (mask & 4) != 0 ? "" : nickName,
                (mask & 8) != 0 ? null : shipId,
                (mask & 16) != 0 ? 0 : status,
                (mask & 32) != 0 ? "" : userHeader);
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    // Nickname with tabs and line breaks removed
    public final String getNickName() {
        String name = this.nickName;
        // Returns null for a null name; otherwise every tab, newline and carriage return is
        // dropped, so a name ending in a line break loses it.
        return name == null ? null : new Regex("[\\t\\n\\r]").replace(name, "");
    }

    public final String getShipId() {
        return this.shipId;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getUserHeader() {
        return this.userHeader;
    }

    public final int getUserId() {
        return this.userId;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FriendRequest)) {
            return false;
        } else {
            FriendRequest that = (FriendRequest)other;
            if (this.createTime != that.createTime) {
                return false;
            } else if (this.userId != that.userId) {
                return false;
            } else if (!Intrinsics.areEqual(this.nickName, that.nickName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.shipId, that.shipId)) {
                return false;
            } else if (this.status != that.status) {
                return false;
            } else {
                return Intrinsics.areEqual(this.userHeader, that.userHeader);
            }
        }
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit createTime into an int by XORing its high and low 32
        // bits; createTime 1 and userId 2 give (1 * 31 + 2) * 31 = 1023 before the strings are
        // added.
        int result = (Long.hashCode(this.createTime) * 31 + this.userId) * 31;
        String value = this.nickName;
        int last = 0;
        int fieldHash;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        result = (result + fieldHash) * 31;
        value = this.shipId;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        // status enters between shipId and userHeader, matching the constructor order; a null
        // userHeader adds 0 at the end.
        result = ((result + fieldHash) * 31 + this.status) * 31;
        value = this.userHeader;
        if (value != null) {
            last = value.hashCode();
        }

        return result + last;
    }

    @Override
    public String toString() {
        return "FriendRequest(createTime=" + this.createTime + ", userId=" + this.userId + ", nickName=" + this.nickName + ", shipId=" + this.shipId + ", status=" + this.status + ", userHeader=" + this.userHeader + ")";
    }

}
