/*
 * Three constructors end in the eighteen-argument one. The no-argument form goes through the mask
 * constructor, the mask form first swaps flagged arguments for defaults, and the Parcel form reads
 * every field in the order writeToParcel wrote it. That constructor's argument order is the single
 * field sequence used by the parcel, equals, hashCode and toString. Getters return the stored
 * fields unchanged, except getNickNameText, which converts the nickname. Instances are read-only
 * after construction, so the only way to change a value is to build a new object.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import lib.common.util.GsonUtils;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Immutable caller record, filled from JSON through the SerializedName names and passed between Android
 * components as a Parcelable. equals, hashCode, toString and the parcel format all cover the same
 * eighteen fields. A new field has to be added to each of them. In the parcel it must take the
 * same position on both the write and the read side.
 */
public final class CallerInfo implements Serializable, Parcelable {

    /**
     * Android finds a Parcelable's factory through a public static field that must be named
     * CREATOR. The null argument only selects the marker constructor, which delegates to the
     * no-argument one.
     */
    public static final CallerInfoCreator CREATOR = new CallerInfoCreator(null);

    /**
     * Attributes
     */
    @SerializedName("age")
    public final String age;
    @SerializedName("city")
    public final String city;
    @SerializedName("country")
    public final String country;
    @SerializedName("countryCode")
    public final String countryCode;
    /**
     * Boxed, so null is a third state next to TRUE and FALSE. This is why the parcel carries it
     * with writeValue rather than as a single byte.
     */
    @SerializedName("follow")
    public final Boolean follow;
    @SerializedName("friend")
    public final String friend;
    /**
     * The mask constructor defaults this flag to true, unlike praise, which defaults to false. So
     * a no-argument instance reports isImState() as true.
     */
    @SerializedName("imState")
    public final boolean imState;
    @SerializedName("nickName")
    public final String nickName;
    @SerializedName("playerType")
    public final String playerType;
    @SerializedName("praise")
    public final boolean praise;
    /**
     * A primitive int, so it can never be null. The parcel carries it with writeInt and hashCode
     * adds it in as its own value.
     */
    @SerializedName("praiseNum")
    public final int praiseNum;
    @SerializedName("sex")
    public final String sex;
    @SerializedName("showLocal")
    public final String showLocal;
    @SerializedName("userHeader")
    public final String userHeader;
    /**
     * Nullable in the full constructor and in the parcel, but the mask constructor defaults it to
     * Integer 0, not null. So new CallerInfo() and an instance built with a null userId are not
     * equal.
     */
    @SerializedName("userId")
    public final Integer userId;
    @SerializedName("video")
    public final String video;
    @SerializedName("vip")
    public final String vip;
    @SerializedName("languageCode")
    public final String languageCode;

    /**
     * Construction init
     */
    public CallerInfo() {

        // 262143 is 0x3FFFF: the lowest eighteen bits are set, one for each argument. So every
        // argument is replaced by its default: all strings and follow become null, imState becomes
        // true, praise false, praiseNum 0 and userId Integer 0.
        this(null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, false, 0, null, 262143, null);

    }

    /**
     * Assigns each argument as given, so nulls stay null. The order of these parameters, not the
     * order the fields are declared in, is the sequence that writeToParcel, CallerInfo(Parcel),
     * equals, hashCode and toString all follow.
     */
    public CallerInfo(String city, String country, String showLocal, String countryCode, Boolean follow,
                      String friend, boolean imState, String nickName, String video, String playerType,
                      String vip, String userHeader, String languageCode, String sex, String age,
                      boolean praise, int praiseNum, Integer userId) {

        this.city = city;
        this.country = country;
        this.showLocal = showLocal;
        this.countryCode = countryCode;
        this.follow = follow;
        this.friend = friend;
        this.imState = imState;
        this.nickName = nickName;
        this.video = video;
        this.playerType = playerType;
        this.vip = vip;
        this.userHeader = userHeader;
        this.languageCode = languageCode;
        this.sex = sex;
        this.age = age;
        this.praise = praise;
        this.praiseNum = praiseNum;
        this.userId = userId;

    }

    /**
     * Uses the default value for every argument whose bit is set in mask.
     */
    public CallerInfo(String city, String country, String showLocal, String countryCode, Boolean follow,
                      String friend, boolean imState, String nickName, String video, String playerType,
                      String vip, String userHeader, String languageCode, String sex, String age,
                      boolean praise, int praiseNum, Integer userId, int mask,
                      DefaultConstructorMarker defaultConstructorMarker) {

        // Bit n of mask stands for argument n in order, with city at value 1 and userId at
        // 0x20000. For example, mask 0x41 resets city to null and imState to true, and keeps every
        // other argument as passed. The marker argument is never read.
        this((mask & 1) != 0 ? null : city, (mask & 2) != 0 ? null : country,
                (mask & 4) != 0 ? null : showLocal, (mask & 8) != 0 ? null : countryCode,
                (mask & 0x10) != 0 ? null : follow, (mask & 0x20) != 0 ? null : friend,
                (mask & 0x40) != 0 ? true : imState, (mask & 0x80) != 0 ? null : nickName,
                (mask & 0x100) != 0 ? null : video, (mask & 0x200) != 0 ? null : playerType,
                (mask & 0x400) != 0 ? null : vip, (mask & 0x800) != 0 ? null : userHeader,
                (mask & 0x1000) != 0 ? null : languageCode, (mask & 0x2000) != 0 ? null : sex,
                (mask & 0x4000) != 0 ? null : age, (mask & 0x8000) != 0 ? false : praise,
                (mask & 0x10000) != 0 ? 0 : praiseNum, (mask & 0x20000) != 0 ? Integer.valueOf(0) : userId);

    }

    /**
     * Java evaluates arguments left to right, which lines the reads up with writeToParcel. The
     * sequence is four strings, follow as a value, friend, imState as a byte, eight more strings,
     * praise as a byte, praiseNum as an int and userId as a value. A read out of place shifts
     * every field after it.
     */
    public CallerInfo(Parcel in) {

        this(in.readString(), in.readString(), in.readString(), in.readString(),
                readBoolean(in), in.readString(), in.readByte() != 0, in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readByte() != 0, in.readInt(), readInteger(in));

    }

    /**
     * Reads a nullable Boolean written with writeValue.
     */
    private static Boolean readBoolean(Parcel parcel) {

        // readValue gives back whatever writeValue stored, null included. The instanceof test
        // turns null, or any non-Boolean, into null instead of failing on a cast.
        Object object = parcel.readValue(Boolean.TYPE.getClassLoader());

        return object instanceof Boolean ? (Boolean) object : null;

    }

    /**
     * Reads a nullable Integer written with writeValue.
     */
    private static Integer readInteger(Parcel parcel) {

        // Same pattern as readBoolean, applied to userId: a written null comes back as null rather
        // than 0.
        Object object = parcel.readValue(Integer.TYPE.getClassLoader());

        return object instanceof Integer ? (Integer) object : null;

    }

    /**
     * Getters
     */
    public final String getAge() { return this.age; }

    public final String getCity() { return this.city; }

    public final String getCountry() { return this.country; }

    public final String getCountryCode() { return this.countryCode; }

    public final Boolean getFollow() { return this.follow; }

    public final String getFriend() { return this.friend; }

    public final boolean isImState()  { return this.imState; }

    /**
     * Returns null for a null nickName without calling GsonUtils; otherwise the stored text goes
     * through GsonUtils.toDisplayText. equals, hashCode, toString and the parcel all use the raw
     * nickName, not this result.
     */
    public final String getNickNameText() {

        String nickName = this.nickName;

        return (nickName == null) ? null : GsonUtils.toDisplayText(nickName);

    }

    public final String getPlayerType() { return this.playerType; }

    public final boolean isPraise() { return this.praise; }

    public final int getPraiseNum() { return this.praiseNum; }

    public final String getSex() { return this.sex; }

    public final String getShowLocal() { return this.showLocal; }

    public final String getUserHeader() { return this.userHeader; }

    public final Integer getUserId() { return this.userId; }

    public final String getVideo() { return this.video; }

    public final String getVip() { return this.vip; }

    public final String getLanguageCode() { return this.languageCode; }

    /**
     * toString
     */
    @Override
    public String toString() {

        // Prints the raw fields in constructor order, so nickName appears as stored, without the
        // conversion getNickNameText applies.
        return "Caller(city=" + this.city + ", country=" + this.country + ", showLocal=" + this.showLocal +
                ", countryCode=" + this.countryCode + ", follow=" + this.follow + ", friend=" + this.friend +
                ", imState=" + this.imState + ", nickName=" + this.nickName + ", video=" + this.video +
                ", playerType=" + this.playerType + ", vip=" + this.vip + ", userHeader=" + this.userHeader +
                ", languageCode=" + this.languageCode + ", sex=" + this.sex + ", age=" + this.age +
                ", praise=" + this.praise + ", praiseNum=" + this.praiseNum + ", userId=" + this.userId + ")";

    }

    /**
     * hashCode
     */
    @Override
    public int hashCode() {

        // Uses the usual multiply-by-31 hash over the same fields, in the same order, as equals. A
        // null counts as 0 and a boolean as 1 or 0, so equal instances always hash alike.
        String city = this.city;
        int result = (city != null) ? city.hashCode() : 0;

        String country = this.country;
        int c0 = (result * 31) + ((country != null) ? country.hashCode() : 0);

        String showLocal = this.showLocal;
        int c1 = (c0 * 31) + ((showLocal != null) ? showLocal.hashCode() : 0);

        String countryCode = this.countryCode;
        int c2 = (c1 * 31) + ((countryCode != null) ? countryCode.hashCode() : 0);

        Boolean follow = this.follow;
        int c3 = (c2 * 31) + ((follow != null) ? follow.hashCode() : 0);

        String friend = this.friend;
        int c4 = (c3 * 31) + ((friend != null) ? friend.hashCode() : 0);

        boolean imState = this.imState;
        if (imState) {
            imState = true;
        }

        // Already applies the multiply by 31 that the next field needs, so c6 only adds the
        // nickName hash. For example, with c4 = 0 and imState true, c5 is (0*31+1)*31 = 31, and a
        // null nickName leaves c6 at 31.
        int c5 = (((c4 * 31) + (imState ? 1 : 0)) * 31);

        String nickName = this.nickName;
        int c6 = (c5 + ((nickName != null) ? nickName.hashCode() : 0));

        String video = this.video;
        int c7 = (c6 * 31) + ((video != null) ? video.hashCode() : 0);

        String playerType = this.playerType;
        int c8 = (c7 * 31) + ((playerType != null) ? playerType.hashCode() : 0);

        String vip = this.vip;
        int c9 = (c8 * 31) + ((vip != null) ? vip.hashCode() : 0);

        String userHeader = this.userHeader;
        int c10 = (c9 * 31) + ((userHeader != null) ? userHeader.hashCode() : 0);

        String languageCode = this.languageCode;
        int c11 = (c10 * 31) + ((languageCode != null) ? languageCode.hashCode() : 0);

        String sex = this.sex;
        int c12 = (c11 * 31) + ((sex != null) ? sex.hashCode() : 0);

        String age = this.age;
        int c13 = (c12 * 31) + ((age != null) ? age.hashCode() : 0);

        boolean praise = this.praise;
        int c14 = (c13 * 31) + (praise ? 1 : 0);
        // praiseNum is added as its own int value, the same number Integer.hashCode would give.
        // The line after it again multiplies ahead of time for userId.
        c14 = (c14 * 31) + this.praiseNum;
        c14 = c14 * 31;

        Integer userId = this.userId;
        return c14 + ((userId != null) ? userId.hashCode() : 0);

    }

    /**
     * equals
     */
    @Override
    public boolean equals(Object that) {

        // Checks for the same reference first. The instanceof test then rejects null and other
        // types, and the fields are compared in constructor order, returning at the first
        // difference.
        if (this == that) return true;
        if (!(that instanceof CallerInfo)) return false;

        CallerInfo other = (CallerInfo) that;

        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value, so a null field never throws here.
        if (!Intrinsics.areEqual(this.city, other.city)) return false;
        if (!Intrinsics.areEqual(this.country, other.country)) return false;
        if (!Intrinsics.areEqual(this.showLocal, other.showLocal)) return false;
        if (!Intrinsics.areEqual(this.countryCode, other.countryCode)) return false;
        if (!Intrinsics.areEqual(this.follow, other.follow)) return false;
        if (!Intrinsics.areEqual(this.friend, other.friend)) return false;
        if (this.imState != other.imState) return false;
        if (!Intrinsics.areEqual(this.nickName, other.nickName)) return false;
        if (!Intrinsics.areEqual(this.video, other.video)) return false;
        if (!Intrinsics.areEqual(this.playerType, other.playerType)) return false;
        if (!Intrinsics.areEqual(this.vip, other.vip)) return false;
        if (!Intrinsics.areEqual(this.userHeader, other.userHeader)) return false;
        if (!Intrinsics.areEqual(this.languageCode, other.languageCode)) return false;
        if (!Intrinsics.areEqual(this.sex, other.sex)) return false;
        if (!Intrinsics.areEqual(this.age, other.age)) return false;
        if (this.praise != other.praise) return false;
        if (this.praiseNum != other.praiseNum) return false;
        if (!Intrinsics.areEqual(this.userId, other.userId)) return false;

        return true;

    }

    /**
     * describeContents
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * writeToParcel
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        // The write order is a contract with CallerInfo(Parcel): any write that is added, removed
        // or moved must be matched there, or every later field is read into the wrong slot.
        parcel.writeString(this.city);
        parcel.writeString(this.country);
        parcel.writeString(this.showLocal);
        parcel.writeString(this.countryCode);

        // writeValue tags the value with its type, which lets a null Boolean survive the round
        // trip; a single byte could not express null.
        parcel.writeValue(this.follow);
        parcel.writeString(this.friend);
        // Primitive flags go out as one byte, 1 or 0. On the read side any nonzero byte means
        // true.
        parcel.writeByte(this.imState ? (byte) 1 : 0);
        parcel.writeString(this.nickName);
        parcel.writeString(this.video);
        parcel.writeString(this.playerType);
        parcel.writeString(this.vip);
        parcel.writeString(this.userHeader);
        parcel.writeString(this.languageCode);
        parcel.writeString(this.sex);
        parcel.writeString(this.age);
        parcel.writeByte(this.praise ? (byte) 1 : 0);
        parcel.writeInt(this.praiseNum);

        // The last entry. It uses writeValue so that a null id stays null on the other side.
        parcel.writeValue(this.userId);

    }

    /**
     * CallerInfoCreator
     */
    public static final class CallerInfoCreator implements Parcelable.Creator<CallerInfo> {

        public CallerInfoCreator() { }

        /**
         * Takes the Kotlin marker only to tell this constructor apart from the plain one. The
         * marker is ignored, and the call does the same as new CallerInfoCreator().
         */
        public CallerInfoCreator(DefaultConstructorMarker defaultConstructorMarker) { this(); }

        /**
         * Delegates to the Parcel constructor, so the parcel must be positioned at the start of a
         * CallerInfo's data.
         */
        @Override
        public CallerInfo createFromParcel(Parcel parcel) { return new CallerInfo(parcel); }

        /**
         * Parcel uses this for typed arrays; every slot starts as null.
         */
        @Override
        public CallerInfo[] newArray(int size) { return new CallerInfo[size]; }

    }

}
