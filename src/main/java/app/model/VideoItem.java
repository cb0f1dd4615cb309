/*
 * Describes one video entry: an id, the media url, uploader details, location strings, a follow
 * flag, an int status and a player type, filled by Gson or the constructors. The no-argument
 * constructor passes mask 1023, setting all ten bits, so url starts as an empty string, follow as
 * false, status as 8 and every other string as null. Setters let callers update most fields after
 * loading; id and nickName have none and change only through the public fields. All fields are
 * Strings, a boolean or an int, so Java serialization can write an instance whole. getDecodedUrl
 * hands the stored url to VideoUtils.buildThumbnailUrl and returns that result.
 */
package app.model;

import app.media.util.VideoUtils;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/**
 * description ：视频流数据实体
 */
public final class VideoItem implements Serializable {
    @SerializedName("userId")
    public String userId;
    @SerializedName("showLocal")
    public String showLocal;
    @SerializedName("status")
    public int status;
    @SerializedName("nickName")
    public String nickName;
    /**
     * Gson reads this field from either the url key or the video key, and writes it under url.
     */
    @SerializedName(alternate = {"video"},value = "url")
    public String url;
    @SerializedName("userHeader")
    public String userHeader;
    @SerializedName("country")
    public String country;
    @SerializedName("playerType")
    public String playerType;
    @SerializedName("id")
    public String id;
    @SerializedName("follow")
    public boolean follow;

    public VideoItem() {
        this(null, null, null, null, null, null, false, 0, null, null, 1023, (DefaultConstructorMarker)null);
    }

    
    public VideoItem(String id, String url, String userId, String userHeader, String country, String showLocal, boolean follow, int status, String playerType, String nickName) {
        this.id = id;
        this.url = url;
        this.userId = userId;
        this.userHeader = userHeader;
        this.country = country;
        
        
        
        this.showLocal = showLocal;
        this.follow = follow;
        this.status = status;
        this.playerType = playerType;
        this.nickName = nickName;

    }

    // Kotlin default-arguments constructor: each set bit in mask selects that parameter's default
    public VideoItem(String id, String url, String userId, String userHeader, String country, String showLocal, boolean follow, int status, String playerType, String nickName, int mask, DefaultConstructorMarker marker) {
        // Defaults differ by field: url falls back to an empty string and status to 8, not null or
        // 0; for example, mask 128 with status 3 yields status 8 while the other nine values pass
        // through.
        this((mask & 1) != 0 ? null :id, (mask & 2) != 0 ? "" : url,  (mask & 4) != 0 ? null : userId, (mask & 8) != 0 ? null : userHeader,(mask & 16)!=0? null:country,
                (mask & 32)!=0? null:showLocal,(mask & 64)!=0? false:follow, (mask & 128)!=0? 8:status,(mask & 256)!=0? null:playerType, (mask & 512) != 0 ? null : nickName);
    }

    public final String getCountry() {
        return this.country;
    }

    public final boolean isFollow() {
        return this.follow;
    }

    public final String getId() {
        return this.id;
    }

    // Nickname with tabs and line breaks removed
    public final String getNickName() {
        String name = this.nickName;
        // Removes tabs, newlines and carriage returns on each call and returns null for a null
        // name; the stored nickName keeps them, and equals, hashCode and toString use that stored
        // value.
        return name == null ? null : new Regex("[\\t\\n\\r]").replace(name, "");
    }

    public final String getShowLocal() {
        return this.showLocal;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getUserHeader() {
        return this.userHeader;
    }

    public final String getUserId() {
        return this.userId;
    }
    /**
     * The result comes wholly from VideoUtils.buildThumbnailUrl applied to the current url, so
     * calling setUrl first changes what this returns.
     */
    public final String getDecodedUrl() {
        return VideoUtils.buildThumbnailUrl(url);
    }

    /**
     * Every setter in this group writes a field that equals and hashCode include, so an instance
     * used as a hash key changes its hash when modified.
     */
    public final void setCountry( String country) {
        this.country = country;
    }

    public final void setFollow(boolean follow) {
        this.follow = follow;
    }

    public final void setPlayerType( String playerType) {
        this.playerType = playerType;
    }

    public final void setShowLocal( String showLocal) {
        this.showLocal = showLocal;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setUrl( String url) {
        this.url = url;
    }

    public final void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VideoItem)) {
            return false;
        } else {
            VideoItem that = (VideoItem)other;
            // Fields are compared in constructor order, with null-safe Intrinsics.areEqual for the
            // strings and direct comparison for follow and status.
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.url, that.url)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userId, that.userId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userHeader, that.userHeader)) {
                return false;
            } else if (!Intrinsics.areEqual(this.country, that.country)) {
                return false;
            } else if (!Intrinsics.areEqual(this.showLocal, that.showLocal)) {
                return false;
            } else if (this.follow != that.follow) {
                return false;
            } else if (this.status != that.status) {
                return false;
            } else if (!Intrinsics.areEqual(this.playerType, that.playerType)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.nickName, that.nickName);
            }
        }
    }

    @Override
    public int hashCode() {
        // Each nullable string adds 0 when null and the boolean follow adds 1 or 0, in constructor
        // order.
        String value = this.id;
        int last = 0;
        int result;
        if (value == null) {
            result = 0;
        } else {
            result = value.hashCode();
        }

        result *= 31;
        value = this.url;
        int fieldHash;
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
        value = this.country;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        result = (result + fieldHash) * 31;
        value = this.showLocal;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        result = (result + fieldHash) * 31;
        int followHash = this.follow ? 1 : 0;

        // With all strings null, follow true and status 8, result is 0 after six zero steps, then
        // ((0 + 1) * 31 + 8) * 31 = 1209, and the null playerType step gives 1209 * 31 = 37479,
        // which a null nickName leaves unchanged.
        result = ((result + followHash) * 31 + this.status) * 31;
        value = this.playerType;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        result = (result + fieldHash) * 31;
        value = this.nickName;
        if (value != null) {
            last = value.hashCode();
        }

        return result + last;
    }

    @Override
    public String toString() {
        return "VideoItem(id=" + this.id + ", url=" + this.url + ", userId=" + this.userId + ", userHeader=" + this.userHeader + ", country=" + this.country + ", showLocal=" + this.showLocal + ", follow=" + this.follow + ", status=" + this.status + ", playerType=" + this.playerType + ", nickName=" + this.nickName + ")";
    }

}
