/*
 * Pairs a userMoney int with a type int that Gson reads from the annotated JSON keys, and compares
 * instances by both values. The no-argument constructor calls the mask constructor with mask 3,
 * which sets both bits, so both fields start at 0 until Gson overwrites them.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * description ：userMoney(int): 货币, type(int) <br>
 */
public final class ExitMatch {
    @SerializedName("userMoney")
    public int userMoney;
    @SerializedName("type")
    public int type;

    public ExitMatch() {
        this(0, 0, 3, (DefaultConstructorMarker)null);
    }

    public ExitMatch(int userMoney, int type) {
        
        this.userMoney = userMoney;
        this.type = type;

    }

    
    public final int getUserMoney() {
        return this.userMoney;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExitMatch)) return false;
        ExitMatch that = (ExitMatch)other;
        if (this.userMoney != that.userMoney) return false;
        if (this.type != that.type) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The leading 0 * 31 only starts the usual 31-multiplier chain; for userMoney 5 and type 2
        // the hash is 5 * 31 + 2 = 157.
        return (0 * 31 + this.userMoney) * 31 + this.type;
    }

    @Override
    public String toString() {
        return "ExitMatch(userMoney=" + this.userMoney + ", type=" + this.type + ")";
    }


    // Kotlin default-arguments constructor: each set bit in mask selects that parameter's default
    public ExitMatch(int userMoney, int type, int mask, DefaultConstructorMarker marker) {
        // With mask 2, only type takes its default, so arguments (7, 9) build userMoney 7 and type
        // 0.
        this((mask & 1) != 0 ? 0 : userMoney, (mask & 2) != 0 ? 0 : type);
    }
}
