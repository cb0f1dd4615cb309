/*
 * Represents one task record entry with a message, a numeric value held as a string and a type
 * code, and turns the value into display text based on the type. In getFormattedNum, codes "1" and
 * "2" return the raw number, while "3", "4", "6" and "7" append a unit word. Codes "5" and "8"
 * parse the number as milliseconds and convert it to a duration.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 任务记录项
 */
public final class TaskItem {
    @SerializedName("message")
    public final String message;
    @SerializedName("num")
    public final String num;
    @SerializedName("type")
    public final String type;

    public TaskItem(String message, String num, String type) {
        this.message = message;
        this.num = num;
        this.type = type;
    }

    public TaskItem(String message, String num, String type, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : message, (mask & 2) != 0 ? null : num, (mask & 4) != 0 ? null : type);
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getFormattedNum() {
        String type = this.type;
        if (type != null) {
            // The switch on hashCode selects a case cheaply, and the equals check inside each case
            // confirms the exact string; the one-character strings "1" to "8" hash to their
            // character codes 49 to 56.
            switch (type.hashCode()) {
                case 49:
                    if (type.equals("1")) {
                        return this.num;
                    }
                    break;
                case 50:
                    if (type.equals("2")) {
                        return this.num;
                    }
                    break;
                case 51:
                    if (type.equals("3")) {
                        return Intrinsics.stringPlus(this.num, " matches");
                    }
                    break;
                case 52:
                    if (type.equals("4")) {
                        return Intrinsics.stringPlus(this.num, " friends");
                    }
                    break;
                case 53:
                    if (type.equals("5")) {
                        // num is in milliseconds
                        int minutes = Integer.parseInt(this.num == null ? "0" : this.num) / 1000 / 60;
                        // Hours are minutes / 60 once minutes reach 60, else 0, and minutes % 60
                        // gives the rest. For num "5400000", minutes is 90, giving "1 hours 30
                        // minutes". A null num counts as 0, and a non-numeric num throws
                        // NumberFormatException.
                        return new StringBuilder().append((minutes >= 60 ? minutes / 60 : 0)).append(" hours ").append(minutes % 60).append(" minutes").toString();
                    }
                    break;
                case 54:
                    if (type.equals("6")) {
                        return Intrinsics.stringPlus(this.num, " times");
                    }
                    break;
                case 55:
                    if (type.equals("7")) {
                        return Intrinsics.stringPlus(this.num, " %");
                    }
                    break;
                case 56:
                    if (type.equals("8")) {
                        // Divides milliseconds by 1000 with integer truncation, so "2500" becomes
                        // "2 seconds"; a null num counts as 0, and a non-numeric num throws
                        // NumberFormatException.
                        return new StringBuilder().append(Integer.parseInt(this.num == null ? "0" : this.num) / 1000).append(" seconds").toString();
                    }
                    break;
            }
        }
        // Reached when type is null or matches none of the eight codes; the raw num is returned
        // unchanged, possibly null.
        return this.num;
    }

    /**
     * Intrinsics.areEqual compares without failing on null, so a null type gives false.
     */
    public final boolean isTypeOne() {
        return Intrinsics.areEqual(this.type, "1");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskItem)) {
            return false;
        }
        TaskItem taskItem = (TaskItem) obj;
        return !(Intrinsics.areEqual(this.message, taskItem.message) ^ true) && !(Intrinsics.areEqual(this.num, taskItem.num) ^ true) && !(Intrinsics.areEqual(this.type, taskItem.type) ^ true);
    }

    public int hashCode() {
        String message = this.message;
        int hashCode = ((message != null ? message.hashCode() : 0) * 31) + (this.num != null ? this.num.hashCode() : 0);
        int result = (hashCode * 31) + (this.type != null ? this.type.hashCode() : 0);
        return result;
    }

    public String toString() {
        // Prints the message field under the label title.
        return "TaskItem(title=" + this.message + ", num=" + this.num + ", type=" + this.type + ")";
    }

    public TaskItem() {
        // Mask 7 sets all three bits and every default is null, so this gives the same result as
        // passing three nulls to the three-argument constructor.
        this((String) null, (String) null, (String) null, 7, (DefaultConstructorMarker) null);
    }

}
