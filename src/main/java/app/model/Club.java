/*
 * Mutable user record with no declared constructor, so it starts from the implicit no-argument one
 * and is filled field by field through the SerializedName keys. Most getters return stored values.
 * getCleanNickName strips line-control characters, and getDecodedVideo hands the video to
 * VideoUtils. equals and hashCode cover all sixteen fields in one shared order, starting from
 * userId. toUserProfile copies part of the record onto a new VideoItem, and two setters change
 * follow and friend in place.
 */
package app.model;

import app.media.util.VideoUtils;
import com.dorravel.tumi.database.model.Location;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class Club {

    /**
     * Attributes
     */
    @SerializedName("age")
    public String age;
    @SerializedName("city")
    public String city;
    @SerializedName("country")
    public String country;
    @SerializedName("countryCode")
    public String countryCode;
    /**
     * A primitive, so unlike CallerInfo.follow it has no null state and is false when the key is
     * absent. setFollow can change it later.
     */
    @SerializedName("follow")
    public boolean follow;
    @SerializedName("friend")
    public String friend;
    /**
     * Compared and hashed through Location's own equals and hashCode.
     */
    @SerializedName("location")
    public Location location;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("playerType")
    public String playerType;
    @SerializedName("sex")
    public String sex;
    @SerializedName("showLocal")
    public String showLocal;
    /**
     * An int, so it is 0 when the key is absent. hashCode adds it directly, toUserProfile copies
     * it, and toString prints it under the label activeDate.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("userHeader")
    public String userHeader;
    /**
     * Held as a String here, unlike the Integer userId in CallerInfo. toUserProfile passes it to
     * VideoItem.setUserId unchanged.
     */
    @SerializedName("userId")
    public String userId;
    @SerializedName("video")
    public String video;
    @SerializedName("vip")
    public String vip;

    /**
     * Getters
     */
    public final int getStatus() { return this.status; }

    public final String getCity() { return this.city; }

    public final String getCountry() { return this.country; }

    public final String getCountryCode() { return this.countryCode; }

    public final String getFriend() { return this.friend; }

    public final Location getLocation() { return this.location; }

    /**
     * Removes every tab, newline and carriage return but keeps spaces, so "Ann\tLee\n" becomes
     * "AnnLee". A null nickName gives null. A new Regex is built on each call.
     */
    public final String getCleanNickName() {

        return  (this.nickName == null) ? null :

                (new Regex("[\\t\\n\\r]")).replace(this.nickName, "");

    }

    public final String getUserHeader() { return this.userHeader; }

    public final String getPlayerType() { return this.playerType; }

    public final String getShowLocal() { return this.showLocal; }

    public final String getUserId() { return this.userId; }

    public final String getVideo() { return this.video; }

    /**
     * Passes the raw video, with no null check here, to VideoUtils.buildThumbnailUrl and returns
     * that method's result unchanged.
     */
    public final String getDecodedVideo() {

        VideoUtils instance = VideoUtils.INSTANCE;

        return instance.buildThumbnailUrl(this.video);

    }

    public final String getVip() { return this.vip; }

    /**
     * toString
     */
    @Override
    public String toString() {

        return "Club(userId=" + this.userId + ", video=" + this.video + ", activeDate=" + this.status +
                ", sex=" + this.sex + ", age=" + this.age + ", friend=" + this.friend +
                ", location=" + this.location + ", nickName=" + this.nickName +
                ", userHeader=" + this.userHeader + ", playerType=" + this.playerType +
                ", vip=" + this.vip + ", city=" + this.city + ", country=" + this.country +
                ", countryCode=" + this.countryCode + ", follow=" + this.follow + ", showLocal=" + this.showLocal + ")";

    }

    /**
     * hashCode
     */
    @Override
    public int hashCode() {

        // The hash runs userId, video, status, then the rest in the same order as equals, ending
        // with showLocal. A null counts as 0, and follow as 1 or 0.
        String userId = this.userId;
        int result = (userId != null) ? userId.hashCode() : 0;

        String video = this.video;
        // The inner multiply by 31 brings in the video hash, and the outer one gives status its
        // own step. For example, with both strings null and status 2, c0 is 2.
        int c0 = (((result * 31) + ((video != null) ? video.hashCode() : 0)) * 31) + this.status;

        String sex = this.sex;
        int c1 = (c0 * 31) + ((sex != null) ? sex.hashCode() : 0);

        String age = this.age;
        int c2 = (c1 * 31) + ((age != null) ? age.hashCode() : 0);

        String friend = this.friend;
        int c3 = (c2 * 31) + ((friend != null) ? friend.hashCode() : 0);

        Location location = this.location;
        int c4 = (c3 * 31) + ((location != null) ? location.hashCode() : 0);

        String nickName = this.nickName;
        int c5 = (c4 * 31) + ((nickName != null) ? nickName.hashCode() : 0);

        String userHeader = this.userHeader;
        int c6 = (c5 * 31) + ((userHeader != null) ? userHeader.hashCode() : 0);

        String playerType = this.playerType;
        int c7 = (c6 * 31) + ((playerType != null) ? playerType.hashCode() : 0);

        String vip = this.vip;
        int c8 = (c7 * 31) + ((vip != null) ? vip.hashCode() : 0);

        String city = this.city;
        int c9 = (c8 * 31) + ((city != null) ? city.hashCode() : 0);

        String country = this.country;
        int c10 = (c9 * 31) + ((country != null) ? country.hashCode() : 0);

        String countryCode = this.countryCode;
        int c11 = (c10 * 31) + ((countryCode != null) ? countryCode.hashCode() : 0);

        int follow = (this.follow) ? 1 : 0;

        int c12 = (c11 * 31) + follow;

        String showLocal = this.showLocal;

        return (c12 * 31) + ((showLocal != null) ? showLocal.hashCode() : 0);

    }

    /**
     * equals
     */
    @Override
    public boolean equals(Object that) {

        // When this and that are the same reference the block is skipped and true is returned.
        // Otherwise null and other types fail the instanceof test.
        if (this != that) {

            if (!(that instanceof Club)) return false;

            Club other = (Club) that;

            if (!Intrinsics.areEqual(this.userId, other.userId)) return false;
            if (!Intrinsics.areEqual(this.video, other.video)) return false;
            if (this.status != other.status) return false;
            if (!Intrinsics.areEqual(this.sex, other.sex)) return false;
            if (!Intrinsics.areEqual(this.age, other.age)) return false;
            if (!Intrinsics.areEqual(this.friend, other.friend)) return false;
            if (!Intrinsics.areEqual(this.location, other.location)) return false;
            if (!Intrinsics.areEqual(this.nickName, other.nickName)) return false;
            if (!Intrinsics.areEqual(this.userHeader, other.userHeader)) return false;
            if (!Intrinsics.areEqual(this.playerType, other.playerType)) return false;
            if (!Intrinsics.areEqual(this.vip, other.vip)) return false;
            if (!Intrinsics.areEqual(this.city, other.city)) return false;
            if (!Intrinsics.areEqual(this.country, other.country)) return false;
            if (!Intrinsics.areEqual(this.countryCode, other.countryCode)) return false;
            if (this.follow != other.follow) return false;
            if (!Intrinsics.areEqual(this.showLocal, other.showLocal)) return false;

        }

        return true;

    }

    /**
     * Public functions
     */
    public final VideoItem toUserProfile() {

        // 1023 is 0x3FF: ten bits set, one for each of the ten arguments before it.
        VideoItem userProfile = new VideoItem(null, null, null, null, null, null, false, 0, null, null, 1023, null);

        // Copies nine of the sixteen fields; age, sex, friend, location, vip, city and countryCode
        // are not carried over. video goes into the url. nickName is assigned to the field
        // directly and goes raw, not the getCleanNickName form.
        userProfile.setCountry(this.country);
        userProfile.setFollow(this.follow);
        userProfile.nickName = this.nickName;
        userProfile.setShowLocal(this.showLocal);
        userProfile.setUrl(this.video);
        userProfile.setPlayerType(this.playerType);
        userProfile.setUserHeader(this.userHeader);
        userProfile.setUserId(this.userId);
        userProfile.setStatus(this.status);

        return userProfile;

    }

    /**
     * Both setters change fields that equals and hashCode read, so a Club must not be changed
     * while it sits in a hash-based set or serves as a map key.
     */
    public final void setFollow(boolean follow) { this.follow = follow; }

    public final void setFriend(String friend) { this.friend = friend; }

}
