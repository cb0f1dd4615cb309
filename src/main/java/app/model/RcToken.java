/*
 * Wraps one token string read from the JSON key token; the getter, equals, hashCode and toString
 * all rest on that single value.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RcToken {

    /**
     * Attributes
     */
    @SerializedName("token")
    public final String token;

    /**
     * Construction init
     */
    public RcToken() { this(null, 1, null); }

    public RcToken(String token) { this.token = token; }

    /**
     * Uses the default value for the token when bit 1 is set in mask.
     */
    public RcToken(String token, int mask, DefaultConstructorMarker defaultConstructorMarker) {

        // The no-argument constructor passes mask 1, so its token is null, and it equals new
        // RcToken(null).
        this((mask & 1) != 0 ? null : token);

    }

    /**
     * Getter
     */
    public final String getToken() { return this.token; }

    /**
     * toString
     */
    @Override
    public String toString() { return "RCToken(token=" + this.token + ")"; }

    /**
     * hashCode
     */
    @Override
    public int hashCode() {

        String token = this.token;

        // Consistent with equals: a null token hashes to 0, and two instances with null tokens are
        // equal.
        return (token != null) ? token.hashCode() : 0;

    }

    /**
     * equals
     */
    @Override
    public boolean equals(Object that) {

        if (this != that) {

            if (!(that instanceof RcToken)) return false;

            RcToken other = (RcToken) that;

            if (!Intrinsics.areEqual(this.token, other.token)) return false;

        }

        return true;

    }

}
