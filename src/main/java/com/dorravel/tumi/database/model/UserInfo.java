/*
 * Room entity and Gson-serializable record of a user profile, stored in the UserInfo table under a
 * composite ownerId key. initOwnerId builds that key from the UserSession user id and this
 * record's id, so id must be set before it is called. A few getters derive values: getNickName
 * removes tabs and line breaks, and getSexText maps the sex code to a localized label through
 * Logger.getString. Implements Serializable so whole instances can be passed around, and toString
 * reads the cleaned nickname.
 */
package com.dorravel.tumi.database.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.dorravel.tumi.R;

import app.session.UserSession;

import com.google.gson.annotations.SerializedName;

import lib.common.util.Logger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.io.Serializable;

@Entity(tableName = "UserInfo")
public final class UserInfo implements Serializable {
    private String age;
    /**
     * Boxed so that null can be stored, but a new instance starts at 0, as voicePrice does.
     */
    private Integer callPrice = 0;
    private String callStatus;
    private String city;
    private String country;
    private String countryCode;
    private int fansNum;
    private boolean follow;
    private String friend;
    private int giftAll;

    /**
     * Gson fills this from either an id or a userId JSON key. initOwnerId appends it after the
     * session user id.
     */
    @SerializedName(value = "id", alternate = {"userId"})
    private int id;

    /**
     * The key is a string built from two ids rather than id alone, so the same id can be stored
     * once per session user. It stays empty until initOwnerId or setOwnerId fills it.
     */
    @PrimaryKey(autoGenerate = false)
    private String ownerId = "";
    private String nickName;
    private String playerType;
    private Location location;
    private String sex;
    private String showLocal;
    /**
     * A new instance starts with status 8 until a value is set.
     */
    private int status = 8;
    private String otherFriend;
    private String userHeader;
    private String userImgs;
    private String userSign;
    private String vip;
    private Integer voicePrice = 0;
    private String voiceStatus;
    private String languageCode;
    private int praiseNum;
    private boolean imState;

    /**
     * Reads id at call time, so calling it before id is set gives a key ending in to0. With
     * session user id 42 and id 7 the key is 42to7.
     */
    public final void initOwnerId() {
        UserSession session = UserSession.instance;
        ownerId = UserSession.getUserId() + "to" + id;
    }

    public final String getAge() {
        return age;
    }

    public final void setAge(String age) {
        this.age = age;
    }

    public final Integer getCallPrice() {
        return callPrice;
    }

    public final void setCallPrice(Integer callPrice) {
        this.callPrice = callPrice;
    }

    public final String getCallStatus() {
        return callStatus;
    }

    public final void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public final String getCity() {
        return city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getCountry() {
        return country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final int getFansNum() {
        return fansNum;
    }

    public final void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public final boolean getFollow() {
        return follow;
    }

    public final void setFollow(boolean follow) {
        this.follow = follow;
    }

    public final String getFriend() {
        return friend;
    }

    public final void setFriend(String friend) {
        this.friend = friend;
    }

    public final int getGiftAll() {
        return giftAll;
    }

    public final void setGiftAll(int giftAll) {
        this.giftAll = giftAll;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getOwnerId() {
        return ownerId;
    }

    /**
     * Rejects null because ownerId is the primary key and must always hold a string.
     */
    public final void setOwnerId(String ownerId) {
        Intrinsics.checkNotNullParameter(ownerId, "<set-?>");
        this.ownerId = ownerId;
    }

    public final String getNickName() {
        // For example, Ann<tab>Lee<newline> comes back as AnnLee. The field itself keeps the raw
        // text, and a null nickname stays null.
        String nickName = this.nickName;
        // Strip tabs and line breaks from the stored nickname
        return nickName == null ? null : new Regex("[\\t\\n\\r]").replace(nickName, "");
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final String getPlayerType() {
        return playerType;
    }

    public final void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public final Location getLocation() {
        return location;
    }

    public final void setLocation(Location location) {
        this.location = location;
    }

    public final String getSex() {
        return sex;
    }

    public final void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * areEqual is null-safe, so a null sex, like any code other than "1" or "0", yields an empty
     * string. The two labels come from string resources.
     */
    public final String getSexText() {
        return Intrinsics.areEqual(this.sex, "1") ? Logger.getString(R.string.male) : (Intrinsics.areEqual(this.sex, "0") ? Logger.getString(R.string.female) : "");
    }

    public final String getShowLocal() {
        return showLocal;
    }

    public final void setShowLocal(String showLocal) {
        this.showLocal = showLocal;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final String getOtherFriend() {
        return otherFriend;
    }

    public final void setOtherFriend(String otherFriend) {
        this.otherFriend = otherFriend;
    }

    public final String getUserHeader() {
        return userHeader;
    }

    public final void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    public final String getUserImgs() {
        return userImgs;
    }

    public final void setUserImgs(String userImgs) {
        this.userImgs = userImgs;
    }

    public final String getUserSign() {
        return userSign;
    }

    public final void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public final String getVip() {
        return vip;
    }

    public final void setVip(String vip) {
        this.vip = vip;
    }

    public final Integer getVoicePrice() {
        return voicePrice;
    }

    public final void setVoicePrice(Integer voicePrice) {
        this.voicePrice = voicePrice;
    }

    public final String getVoiceStatus() {
        return voiceStatus;
    }

    public final void setVoiceStatus(String voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public final String getLanguageCode() {
        return languageCode;
    }

    public final void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public final int getPraiseNum() {
        return praiseNum;
    }

    public final void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public final boolean getImState() {
        return imState;
    }

    public final void setImState(boolean imState) {
        this.imState = imState;
    }

    @Override
    public String toString() {
        // Goes through getNickName, so the printed nickname has tabs and line breaks removed,
        // while the other fields are printed as stored.
        return "UserInfo(age=" + this.age + ", callPrice=" + this.callPrice + ", callStatus=" + this.callStatus + ", city=" + this.city + ", countryCode=" + this.countryCode + ", fansNum=" +
                this.fansNum + ", follow=" + this.follow + ", friend=" + this.friend + ", giftAll=" + this.giftAll + ", id=" + this.id + ", ownerId='" + this.ownerId + "', nickName=" + this.getNickName() + ", playerType=" + this.playerType + ", location=" + this.location + ", sex=" + this.sex + ", showlocal=" + this.showLocal + ", status=" + this.status + ", userHeader=" + this.userHeader + ", userImgs=" + this.userImgs + ", userSign=" + this.userSign + ", vip=" + this.vip + ", languageCode=" + this.languageCode + ", voicePrice=" + this.voicePrice + ", voiceStatus=" + this.voiceStatus + ", imState=" + this.imState + ")";
    }
}
