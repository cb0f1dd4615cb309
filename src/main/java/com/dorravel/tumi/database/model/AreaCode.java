/*
 * Room entity for the AreaCode table, with five String columns keyed by name, which is stored in a
 * column called NAME. AreaDao_Impl fills and reads it only through these getters and setters.
 */
package com.dorravel.tumi.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "AreaCode")
public final class AreaCode {
    private String tel;

    private String en;

    /**
     * The primary key starts as the empty string and its setter rejects null, so through this
     * class name never becomes null.
     */
    @PrimaryKey
    @ColumnInfo(name = "NAME")
    private String name = "";

    private String pinyin;

    private String locale;

    public final String getTel() {
        return tel;
    }

    public final void setTel(String tel) {
        this.tel = tel;
    }

    public final String getEn() {
        return en;
    }

    public final void setEn(String en) {
        this.en = en;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        // Throws on null because name is the primary key that AreaDao_Impl uses to match rows on
        // update.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final String getPinyin() {
        return pinyin;
    }

    public final void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public final String getLocale() {
        return locale;
    }

    public final void setLocale(String locale) {
        this.locale = locale;
    }
}
