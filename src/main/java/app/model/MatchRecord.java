/*
 * Gson-mapped item for one match entry, holding profile, location and pricing fields that are all
 * nullable, since numbers are boxed as Integer and Long. The full constructor sets every field and
 * the no-argument one passes eighteen nulls, so a default instance has nothing set. equals and
 * hashCode both walk all eighteen fields in declaration order with null-safe comparisons.
 * getCleanNickName derives a display name by stripping tab and line-break characters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import com.dorravel.tumi.database.model.Location;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/**
 * MatchRecord
 * <p>
 * 匹配记录项。
 */
public final class MatchRecord {

    /**
     * Age is kept as text exactly as received; nothing in this class parses it.
     */
    @SerializedName(value = "age")      public String age;
    /**
     * Boxed so that an absent JSON key stays null instead of becoming 0; equals tells null and 0
     * apart, though both add 0 to hashCode.
     */
    @SerializedName(value = "callPrice") public Integer callPrice;
    @SerializedName(value = "callStatus") public String callStatus;
    @SerializedName(value = "city")     public String city;
    @SerializedName(value = "countryCode") public String countryCode;
    @SerializedName(value = "country")  public String country;
    @SerializedName(value = "showLocal") public String showLocal;
    /**
     * Boxed like the prices, so a missing timestamp stays null rather than 0.
     */
    @SerializedName(value = "createTime") public Long createTime;
    /**
     * The JSON key id maps to recordId, and toString prints it under the label id.
     */
    @SerializedName(value = "id")       public String recordId;
    @SerializedName(value = "userId")  public String userId;

    @SerializedName(value = "nickName") public String nickName;
    @SerializedName(value = "playerType") public String playerType;
    @SerializedName(value = "vip")      public String vip;
    @SerializedName(value = "sex")      public String sex;
    @SerializedName(value = "userHeader") public String userHeader;


    /**
     * For this field, equals and hashCode delegate to Location's own equals and hashCode.
     */
    @SerializedName(value = "location")  public Location location;
    @SerializedName(value = "voicePrice") public Integer voicePrice;
    @SerializedName(value = "voiceStatus") public String voiceStatus;

    /**
     * Assigns the arguments in declaration order. Callers must pass them by position in exactly
     * this order, because many parameters share the String type and a swapped pair would still
     * compile.
     */
    public MatchRecord(String age, Integer callPrice, String callStatus, String city, String countryCode, String country,
                       String showLocal, Long createTime, String recordId, String userId, String nickName, String playerType, String vip, String sex, String userHeader, Location location, Integer voicePrice, String voiceStatus) {
        this.age = age;
        this.callPrice = callPrice;
        this.callStatus = callStatus;
        this.city = city;
        this.countryCode = countryCode;
        this.country = country;
        this.showLocal = showLocal;
        this.createTime = createTime;
        this.recordId = recordId;
        this.userId = userId;
        this.nickName = nickName;
        this.playerType = playerType;
        this.vip = vip;
        this.sex = sex;
        this.userHeader = userHeader;
        this.location = location;
        this.voicePrice = voicePrice;
        this.voiceStatus = voiceStatus;
    }

    /**
     * Gives Gson a no-argument constructor, so any field missing from the JSON stays null.
     */
    public MatchRecord() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    public final String getAge() {
        return age;
    }


    public final String getCity() {
        return city;
    }

    public final String getCountry() {
        return country;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final Long getCreateTime() {
        return createTime;
    }

    /**
     * Stops at the first mismatching field. Intrinsics.areEqual treats two nulls as equal and
     * otherwise calls equals on this record's value, so two default instances compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MatchRecord)) return false;
        MatchRecord otherInstance = (MatchRecord) other;
        if (!Intrinsics.areEqual(this.age, otherInstance.age)) return false;
        if (!Intrinsics.areEqual(this.callPrice, otherInstance.callPrice)) return false;
        if (!Intrinsics.areEqual(this.callStatus, otherInstance.callStatus)) return false;
        if (!Intrinsics.areEqual(this.city, otherInstance.city)) return false;
        if (!Intrinsics.areEqual(this.countryCode, otherInstance.countryCode)) return false;
        if (!Intrinsics.areEqual(this.country, otherInstance.country)) return false;
        if (!Intrinsics.areEqual(this.showLocal, otherInstance.showLocal)) return false;
        if (!Intrinsics.areEqual(this.createTime, otherInstance.createTime)) return false;
        if (!Intrinsics.areEqual(this.recordId, otherInstance.recordId)) return false;
        if (!Intrinsics.areEqual(this.userId, otherInstance.userId)) return false;
        if (!Intrinsics.areEqual(this.nickName, otherInstance.nickName)) return false;
        if (!Intrinsics.areEqual(this.playerType, otherInstance.playerType)) return false;
        if (!Intrinsics.areEqual(this.vip, otherInstance.vip)) return false;
        if (!Intrinsics.areEqual(this.sex, otherInstance.sex)) return false;
        if (!Intrinsics.areEqual(this.userHeader, otherInstance.userHeader)) return false;
        if (!Intrinsics.areEqual(this.location, otherInstance.location)) return false;
        if (!Intrinsics.areEqual(this.voicePrice, otherInstance.voicePrice)) return false;
        if (!Intrinsics.areEqual(this.voiceStatus, otherInstance.voiceStatus)) return false;
        return true;
    }

    public final String getRecordId() {
        return this.recordId;
    }

    public final Location getLocation() {
        return this.location;
    }

    // 去掉昵称中的制表符和换行符
    public final String getCleanNickName() {
        // Reads nickName into a local once; a null nickname yields null.
        String value = this.nickName;
        if (value == null) return null;
        // Removes every tab, line feed and carriage return but keeps spaces, so "ab\tc\r\n"
        // becomes "abc". A new Regex is built on each call.
        return new Regex("[\\t\\n\\r]").replace(value, "");
    }

    @Override
    public int hashCode() {
        // Seeds the hash with age, then folds the other seventeen fields with a 31 multiplier in
        // the same order as equals, so equal records hash alike. Nulls add 0, so a default
        // instance hashes to 0.
        int result = this.age == null ? 0 : this.age.hashCode();
        int temp = (31 * result) + (this.callPrice == null ? 0 : this.callPrice.hashCode());
        temp = (31 * temp) + (this.callStatus == null ? 0 : this.callStatus.hashCode());
        temp = (31 * temp) + (this.city == null ? 0 : this.city.hashCode());
        temp = (31 * temp) + (this.countryCode == null ? 0 : this.countryCode.hashCode());
        temp = (31 * temp) + (this.country == null ? 0 : this.country.hashCode());
        temp = (31 * temp) + (this.showLocal == null ? 0 : this.showLocal.hashCode());
        temp = (31 * temp) + (this.createTime == null ? 0 : this.createTime.hashCode());
        temp = (31 * temp) + (this.recordId == null ? 0 : this.recordId.hashCode());
        temp = (31 * temp) + (this.userId == null ? 0 : this.userId.hashCode());
        temp = (31 * temp) + (this.nickName == null ? 0 : this.nickName.hashCode());
        temp = (31 * temp) + (this.playerType == null ? 0 : this.playerType.hashCode());
        temp = (31 * temp) + (this.vip == null ? 0 : this.vip.hashCode());
        temp = (31 * temp) + (this.sex == null ? 0 : this.sex.hashCode());
        temp = (31 * temp) + (this.userHeader == null ? 0 : this.userHeader.hashCode());
        temp = (31 * temp) + (this.location == null ? 0 : this.location.hashCode());
        temp = (31 * temp) + (this.voicePrice == null ? 0 : this.voicePrice.hashCode());
        temp = (31 * temp) + (this.voiceStatus == null ? 0 : this.voiceStatus.hashCode());
        return temp;
    }

    public final String getPlayerType() {
        return this.playerType;
    }

    public final String getSex() {
        return this.sex;
    }

    public final String getShowLocal() {
        return this.showLocal;
    }

    public final String getUserHeader() {
        return this.userHeader;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getVip() {
        return this.vip;
    }

    @Override
    public String toString() {
        // Lists all eighteen fields with recordId labelled id; it prints nickName as stored, not
        // the cleaned form.
        return "MatchRecord(age=" + this.age + ", callPrice=" + this.callPrice + ", callStatus=" + this.callStatus + ", city=" + this.city + ", countryCode=" + this.countryCode + ", country=" + this.country + ", showLocal=" + this.showLocal + ", createTime=" + this.createTime + ", id=" + this.recordId + ", userId=" + this.userId + ", nickName=" + this.nickName + ", playerType=" + this.playerType + ", vip=" + this.vip + ", sex=" + this.sex + ", userHeader=" + this.userHeader + ", location=" + this.location + ", voicePrice=" + this.voicePrice + ", voiceStatus=" + this.voiceStatus + ")";
    }
}
