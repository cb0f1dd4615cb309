/*
 * Holds one club category read from JSON by Gson, made of an integer id and a name, with value
 * equality over both fields so two instances with the same id and name compare and hash alike.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * 俱乐部分类数据
 */
public final class ClubClassify {
    @SerializedName("classifyId")
    public int classifyId;
    @SerializedName("name")
    public String name;

    public final int getClassifyId() {
        return this.classifyId;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClubClassify)) {
            return false;
        }
        ClubClassify clubClassify = (ClubClassify) obj;
        // Intrinsics.areEqual treats two null names as equal, and the negation of the value XOR
        // true reduces to that plain equality result.
        return this.classifyId == clubClassify.classifyId && !(Intrinsics.areEqual(this.name, clubClassify.name) ^ true);
    }

    public int hashCode() {
        return (this.classifyId * 31) + (this.name != null ? this.name.hashCode() : 0);
    }

    public String toString() {
        return "ClubClassify(classifyId=" + this.classifyId + ", name=" + this.name + ")";
    }
}
