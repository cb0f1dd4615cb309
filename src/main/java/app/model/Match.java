/*
 * Holds a Gson-mapped record with eleven fields: the ints callType, waitTime, filter, time and
 * verifledMoney; the strings callFrom, token, channelName, status and userId; and a nested
 * CallerInfo read from the "caller" key. Seven fields have getters, and getCallerInfo returns the
 * caller field. callFrom, time, verifledMoney and userId are read through their public fields.
 * equals and hashCode go through the fields in declaration order and both include the nested
 * caller, so CallerInfo's own equals and hashCode decide that part.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Match {
    @SerializedName("callType")
    public int callType;
    @SerializedName("callFrom")
    public String callFrom;
    @SerializedName("waitTime")
    public int waitTime;
    @SerializedName("filter")
    public int filter;
    @SerializedName("token")
    public String token;
    @SerializedName("time")
    public int time;
    @SerializedName("verifledMoney")
    public int verifledMoney;
    @SerializedName("channelName")
    public String channelName;
    @SerializedName("status")
    public String status;
    @SerializedName("userId")
    public String userId;
    @SerializedName("caller")
    public CallerInfo caller;

    public final int getCallType() {
        return this.callType;
    }

    public final CallerInfo getCallerInfo() {
        return this.caller;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final int getFilter() {
        return this.filter;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getToken() {
        return this.token;
    }

    public final int getWaitTime() {
        return this.waitTime;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Match)) {
            return false;
        } else {
            Match that = (Match)other;
            if (this.callType != that.callType) {
                return false;
            } else if (!Intrinsics.areEqual(this.callFrom, that.callFrom)) {
                return false;
            } else if (this.waitTime != that.waitTime) {
                return false;
            } else if (this.filter != that.filter) {
                return false;
            } else if (!Intrinsics.areEqual(this.token, that.token)) {
                return false;
            } else if (this.time != that.time) {
                return false;
            } else if (this.verifledMoney != that.verifledMoney) {
                return false;
            } else if (!Intrinsics.areEqual(this.channelName, that.channelName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.status, that.status)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userId, that.userId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.caller, that.caller)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        // callType enters the hash as its own value, since an int's hash is the int itself.
        int callTypeHash = this.callType;
        String text = this.callFrom;
        int callerHash = 0;
        int callFromHash;
        if (text == null) {
            callFromHash = 0;
        } else {
            callFromHash = text.hashCode();
        }

        text = this.token;
        int tokenHash;
        if (text == null) {
            tokenHash = 0;
        } else {
            tokenHash = text.hashCode();
        }

        text = this.channelName;
        int channelNameHash;
        if (text == null) {
            channelNameHash = 0;
        } else {
            channelNameHash = text.hashCode();
        }

        text = this.status;
        int statusHash;
        if (text == null) {
            statusHash = 0;
        } else {
            statusHash = text.hashCode();
        }

        text = this.userId;
        int userIdHash;
        if (text == null) {
            userIdHash = 0;
        } else {
            userIdHash = text.hashCode();
        }

        CallerInfo callerInfo = this.caller;
        if (callerInfo != null) {
            callerHash = callerInfo.hashCode();
        }

        // Each step multiplies by 31 and adds the next field, and the result wraps silently past
        // int range. For example, the no-arg instance (callType 1, waitTime 5, filter 2, time
        // 999999, everything else 0 or null) first overflows at the channelName step and ends at
        // 111,707,301.
        return (((((((((callTypeHash * 31 + callFromHash) * 31 + this.waitTime) * 31 + this.filter) * 31 + tokenHash) * 31 + this.time) * 31 + this.verifledMoney) * 31 + channelNameHash) * 31 + statusHash) * 31 + userIdHash) * 31 + callerHash;
    }

    public String toString() {
        return "Match(callType=" + this.callType + ", callFrom=" + this.callFrom + ", waitTime=" + this.waitTime + ", filter=" + this.filter + ", token=" + this.token + ", time=" + this.time + ", verifledMoney=" + this.verifledMoney + ", channelName=" + this.channelName + ", status=" + this.status + ", userId=" + this.userId + ", caller=" + this.caller + ")";
    }

    public Match() {
        // Mask 2047 is 2^11 - 1, which sets all eleven bits, so every field takes its default from
        // the constructor below instead of the zeros and nulls passed here.
        this(0, (String)null, 0, 0, (String)null, 0, 0, (String)null, (String)null, (String)null, (CallerInfo)null, 2047, (DefaultConstructorMarker)null);
    }

    public Match(int callType, String callFrom, int waitTime, int filter, String token, int time, int verifledMoney, String channelName, String status, String userId, CallerInfo caller) {
        this.callType = callType;
        this.callFrom = callFrom;
        this.waitTime = waitTime;
        this.filter = filter;
        this.token = token;
        this.time = time;
        this.verifledMoney = verifledMoney;
        this.channelName = channelName;
        this.status = status;
        this.userId = userId;
        this.caller = caller;
    }

    // Default-arguments constructor: set bits in mask select the defaults.
    public Match(int callType, String callFrom, int waitTime, int filter, String token, int time, int verifledMoney, String channelName, String status, String userId, CallerInfo caller, int mask, DefaultConstructorMarker marker) {
        // These defaults are not Java's zero values: callType 1, waitTime 5, filter 2 and time
        // 999999, with verifledMoney 0 and the strings and caller null. Gson builds objects
        // through the no-arg constructor, so a parsed Match keeps these values for any key missing
        // from the JSON.
        this((mask & 1) != 0 ? 1 : callType,
                (mask & 2) != 0 ? null : callFrom,
                (mask & 4) != 0 ? 5 : waitTime,
                (mask & 8) != 0 ? 2 : filter,
                (mask & 16) != 0 ? null : token,
                (mask & 32) != 0 ? 999999 : time,
                (mask & 64) != 0 ? 0 : verifledMoney,
                (mask & 128) != 0 ? null : channelName,
                (mask & 256) != 0 ? null : status,
                (mask & 512) != 0 ? null : userId,
                (mask & 1024) != 0 ? null : caller);
    }
}
