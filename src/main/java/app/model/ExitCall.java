/*
 * Holds the server's reply when a call is left: the call record, a userMoney amount and an
 * alertInvalid flag, all final, with value equality and hashing over the three fields. Only
 * userMoney has a getter; the other two are read through the public fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExitCall {
    @SerializedName("callRecord")
    public final CallRecord callRecord;
    @SerializedName("userMoney")
    public final int userMoney;
    @SerializedName("alertInvalid")
    public final boolean alertInvalid;

    public ExitCall(CallRecord callRecord, int userMoney, boolean alertInvalid) {
        this.callRecord = callRecord;
        this.userMoney = userMoney;
        this.alertInvalid = alertInvalid;
    }

    public ExitCall(CallRecord callRecord, int userMoney, boolean alertInvalid, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bits 1, 2 and 4 replace callRecord, userMoney and alertInvalid with null, 0 and
        // false respectively.
        this((mask & 1) != 0 ? null : callRecord, (mask & 2) != 0 ? 0 : userMoney, (mask & 4) != 0 ? false : alertInvalid);
    }

    public final int getUserMoney() {
        return this.userMoney;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExitCall)) {
            return false;
        }
        ExitCall exitCall = (ExitCall) obj;
        return !(Intrinsics.areEqual(this.callRecord, exitCall.callRecord) ^ true) && this.userMoney == exitCall.userMoney && this.alertInvalid == exitCall.alertInvalid;
    }

    public int hashCode() {
        CallRecord callRecord = this.callRecord;
        // Folds the three fields with multiplier 31: a null record, userMoney 5 and alertInvalid
        // true give (0*31+5)*31+1 = 156.
        int hashCode = ((((callRecord != null ? callRecord.hashCode() : 0) * 31) + this.userMoney) * 31) + (this.alertInvalid ? 1 : 0);
        return hashCode;
    }

    public String toString() {
        return "ExitCall(callRecord=" + this.callRecord + ", userMoney=" + this.userMoney + ", alertInvalid=" + this.alertInvalid + ")";
    }

    public ExitCall() {
        // Mask 7 defaults all three fields, yielding null, 0 and false.
        this((CallRecord) null, 0, false, 7, (DefaultConstructorMarker) null);
    }

}
