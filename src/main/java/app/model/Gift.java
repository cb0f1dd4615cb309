/*
 * Holds one gift as Gson fills it from JSON. The "id" key lands in giftId and "addTime" in
 * delayMin. equals, hashCode and toString cover all nine fields in the same order.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Gift {
    @SerializedName("money")
    public int money;
    @SerializedName("num")
    public int num;

    @SerializedName("id")
    public int giftId;

    @SerializedName("giftName")
    public String giftName;

    @SerializedName("thumbnailUrl")
    public String thumbnailUrl;

    @SerializedName("type")
    public String type;

    @SerializedName("url")
    public String url;

    @SerializedName("common")
    public int common;

    /**
     * The JSON key differs from the field name, so renaming the field does not change what is
     * parsed.
     */
    @SerializedName("addTime")
    public int delayMin;

    public Gift() {
        // 511 is 2^9 - 1, so all nine mask bits are set and every field takes its default. Strings
        // become null and ints become 0, except common, which becomes 1.
        this(0, null, null, null, null, 0, 0, 0, 0, 511, null);
    }

    public final int getDelayMin() {
        return this.delayMin;
    }

    public Gift(int giftId, String giftName, String thumbnailUrl, String type, String url, int money, int common, int num, int delayMin) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.thumbnailUrl = thumbnailUrl;
        this.type = type;
        this.url = url;
        this.money = money;
        this.common = common;
        this.num = num;
        this.delayMin = delayMin;
    }

    // Bits of mask select which arguments take their default values.
    public Gift(int giftId, String giftName, String thumbnailUrl, String type, String url, int money, int common, int num, int delayMin, int mask, DefaultConstructorMarker marker) {
        // For example, mask 64 alone keeps every given argument except common, which becomes 1.
        this((mask & 1) != 0 ? 0 : giftId, (mask & 2) != 0 ? null : giftName, (mask & 4) != 0 ? null : thumbnailUrl, (mask & 8) != 0 ? null : type, (mask & 16) != 0 ? null : url, (mask & 32) != 0 ? 0 : money, (mask & 64) != 0 ? 1 : common, (mask & 128) != 0 ? 0 : num, (mask & 256) != 0 ? 0 : delayMin);
    }

    public final String getGiftName() {
        return this.giftName;
    }

    public final int getGiftId() {
        return this.giftId;
    }

    public final int getMoney() {
        return this.money;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Only the value 2 counts. The default of 1 and the value 0 both give false, so a Gift built
     * by the no-argument constructor, or parsed from JSON without a "common" key, is not common.
     */
    public final boolean isCommon() {
        return this.common == 2;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Gift)) {
            return false;
        }
        Gift gift = (Gift) other;
        // Ints are compared with == and strings with areEqual, which counts two nulls as equal.
        return this.giftId == gift.giftId && Intrinsics.areEqual(this.giftName, gift.giftName) && Intrinsics.areEqual(this.thumbnailUrl, gift.thumbnailUrl) && Intrinsics.areEqual(this.type, gift.type) && Intrinsics.areEqual(this.url, gift.url) && this.money == gift.money && this.common == gift.common && this.num == gift.num && this.delayMin == gift.delayMin;
    }

    public int hashCode() {
        int hashCode = (this.giftId * 31) + (this.giftName == null ? 0 : this.giftName.hashCode());
        // Starts from giftId and folds in each later field after multiplying by 31, with null
        // strings adding 0 and int overflow wrapping. A default Gift has only common = 1 set,
        // which after two more *31 steps gives 961.
        return (((((((((((((hashCode * 31) + (this.thumbnailUrl == null ? 0 : this.thumbnailUrl.hashCode())) * 31) + (this.type == null ? 0 : this.type.hashCode())) * 31) + (this.url != null ? this.url.hashCode() : 0)) * 31) + this.money) * 31) + this.common) * 31) + this.num) * 31) + this.delayMin;
    }

    public String toString() {
        // Labels giftId as "id", matching its JSON key rather than the field name.
        return "Gift(id=" + this.giftId + ", giftName=" + this.giftName + ", thumbnailUrl=" + this.thumbnailUrl + ", type=" + this.type + ", url=" + this.url + ", money=" + this.money + ", common=" + this.common + ", num=" + this.num + ", delayMin=" + this.delayMin + ')';
    }
}
