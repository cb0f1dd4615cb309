/*
 * Holds four social counters as strings, read from JSON by Gson, with value equality and a
 * 31-based hash over all four fields. The no-argument constructor goes through the mask
 * constructor, so a freshly built Count has every counter set to "0" rather than null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Count {
    @SerializedName("fans")
    public String fans;
    @SerializedName("follow")
    public String follow;
    @SerializedName("friend")
    public String friend;
    @SerializedName("newFans")
    public String newFans;

    public Count() {
        // Mask 15 is binary 1111, which sets bits 1, 2, 4 and 8, so all four null arguments are
        // replaced by "0".
        this((String) null, (String) null, (String) null, (String) null, 15, (DefaultConstructorMarker) null);
    }

    public final String getFans() {
        return this.fans;
    }

    public final String getFollow() {
        return this.follow;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Count)) {
            return false;
        }
        Count count = (Count) obj;
        return !(Intrinsics.areEqual(this.fans, count.fans) ^ true) && !(Intrinsics.areEqual(this.follow, count.follow) ^ true) && !(Intrinsics.areEqual(this.friend, count.friend) ^ true) && !(Intrinsics.areEqual(this.newFans, count.newFans) ^ true);
    }

    public int hashCode() {
        String fans = this.fans;
        int newFansHash = 0;
        int hashCode = ((fans != null ? fans.hashCode() : 0) * 31) + (this.follow != null ? this.follow.hashCode() : 0);
        // Each step multiplies the running hash by 31 and adds the next field's hash, with null
        // counting as 0, in the order fans, follow, friend, newFans.
        int partialHash = ((hashCode * 31) + (this.friend != null ? this.friend.hashCode() : 0)) * 31;
        String newFans = this.newFans;
        if (newFans != null) {
            newFansHash = newFans.hashCode();
        }
        return partialHash + newFansHash;
    }

    public String toString() {
        return "Count(fans=" + this.fans + ", follow=" + this.follow + ", friend=" + this.friend + ", newFans=" + this.newFans + ")";
    }

    public Count(String fans, String follow, String friend, String newFans) {
        this.fans = fans;
        this.follow = follow;
        this.friend = friend;
        this.newFans = newFans;
    }

    public Count(String fans, String follow, String friend, String newFans, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit picks the "0" default for one parameter: bit 1 fans, bit 2 follow, bit 4
        // friend, bit 8 newFans. For example, mask 5 defaults fans and friend and keeps follow and
        // newFans as passed; the marker argument is ignored.
        this((mask & 1) != 0 ? "0" : fans, (mask & 2) != 0 ? "0" : follow, (mask & 4) != 0 ? "0" : friend, (mask & 8) != 0 ? "0" : newFans);
    }
}
