/*
 * Models one list entry with six nullable strings and an int num, filled by Gson from the
 * annotated keys or set through the constructors. The no-argument constructor passes mask 127,
 * which sets all seven bits, so every string starts null and num starts at 0. getNickName strips
 * tabs and line breaks on each call, while equals, hashCode and toString use the raw stored
 * nickName. num is the only field with a setter, but every field is public and can also be written
 * directly.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/**
 * description ：好友
 */
public final class Friend {
    @SerializedName("userSign")
    public String userSign;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("sex")
    public String sex;
    @SerializedName("userId")
    public String userId;
    @SerializedName("userHeader")
    public String userHeader;
    @SerializedName("playerType")
    public String playerType;
    @SerializedName("num")
    public int num;

    public Friend() {
        this(null, null, null, null, null, null, 0, 127, (DefaultConstructorMarker)null);
    }

    
    public Friend(String userSign, String nickName, String sex, String userId, String userHeader, String playerType, int num) {
        this.userSign = userSign;
        this.nickName = nickName;
        this.sex = sex;
        this.userId = userId;
        this.userHeader = userHeader;
        this.playerType = playerType;
        this.num = num;
    }

    // Kotlin default-arguments constructor: each set bit in mask selects that parameter's default
    public Friend(String userSign, String nickName, String sex, String userId, String userHeader, String playerType, int num, int mask, DefaultConstructorMarker marker) {
        // Bits 1 through 64 map to the seven parameters in order; mask 64 with num 5 yields num 0,
        // while the six strings pass through unchanged.
        this((mask & 1) != 0 ? null : userSign, (mask & 2) != 0 ? null : nickName, (mask & 4) != 0 ? null : sex, (mask & 8) != 0 ? null : userId,(mask & 16)!=0? null:userHeader,(mask & 32)!=0? null:playerType,(mask & 64)!=0? 0:num);
    }

    // Nickname with tabs and line breaks removed
    public final String getNickName() {
        String name = this.nickName;
        // A null nickname is returned as null; a name made of Ann, a tab, Lee and a newline comes
        // back as AnnLee.
        return name == null ? null : new Regex("[\\t\\n\\r]").replace(name, "");
    }

    public final int getNum() {
        return this.num;
    }

    public final String getUserHeader() {
        return this.userHeader;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * setNum changes a field that equals and hashCode include, so the hash of a stored instance
     * changes with it.
     */
    public final void setNum(int num) {
        this.num = num;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Friend)) {
            return false;
        } else {
            Friend that = (Friend)other;
            if (!Intrinsics.areEqual(this.userSign, that.userSign)) {
                return false;
            } else if (!Intrinsics.areEqual(this.nickName, that.nickName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sex, that.sex)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userId, that.userId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userHeader, that.userHeader)) {
                return false;
            } else if (!Intrinsics.areEqual(this.playerType, that.playerType)) {
                return false;
            } else {
                return this.num == that.num;
            }
        }
    }

    @Override
    public int hashCode() {
        // Each nullable string contributes 0 when null; with every string null and num 4, the
        // chain of zeros times 31 leaves just 4.
        String value = this.userSign;
        int last = 0;
        int result;
        if (value == null) {
            result = 0;
        } else {
            result = value.hashCode();
        }

        result *= 31;
        value = this.nickName;
        int fieldHash;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        result = (result + fieldHash) * 31;
        value = this.sex;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        result = (result + fieldHash) * 31;
        value = this.userId;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        result = (result + fieldHash) * 31;
        value = this.userHeader;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        result = (result + fieldHash) * 31;
        String type = this.playerType;
        if (type != null) {
            last = type.hashCode();
        }

        return (result + last) * 31 + this.num;
    }

    @Override
    public String toString() {
        return "Friend(userSign=" + this.userSign + ", nickName=" + this.nickName + ", sex=" + this.sex + ", userId=" + this.userId + ", userHeader=" + this.userHeader + ", playerType=" + this.playerType + ", num=" + this.num + ")";
    }

}
