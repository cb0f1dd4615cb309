/*
 * Holds one record that Gson maps from JSON keys of the same names: a nick name, a user id, a
 * creation time, a userHeader string and a checked flag. equals, hashCode and toString all use the
 * same five fields, so two instances are equal only when every field matches, and a null string
 * matches only another null. Only isChecked has a setter; the other mutable fields are public and
 * are written directly.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Baddie {
   @SerializedName("nickName")
   public final String nickName;
   @SerializedName("userId")
   public String userId;
   @SerializedName("createTime")
   public long createTime;
   @SerializedName("userHeader")
   public String userHeader;
   @SerializedName("isChecked")
   public boolean isChecked;

   public final long getCreateTime() {
      return this.createTime;
   }

   public final String getNickName() {
      return this.nickName;
   }

   public final String getUserHeader() {
      return this.userHeader;
   }

   public final String getUserId() {
      return this.userId;
   }

   public final boolean isChecked() {
      return this.isChecked;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Baddie)) {
         return false;
      } else {
         Baddie that = (Baddie)other;
         if (!Intrinsics.areEqual(this.nickName, that.nickName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.userId, that.userId)) {
            return false;
         } else if (this.createTime != that.createTime) {
            return false;
         } else if (!Intrinsics.areEqual(this.userHeader, that.userHeader)) {
            return false;
         } else {
            return this.isChecked == that.isChecked;
         }
      }
   }

   /**
    * isChecked is part of equals and hashCode, so flipping it on an instance held as a HashMap key
    * or HashSet element leaves that instance filed under its old hash.
    */
   public final void setChecked(boolean isChecked) {
      this.isChecked = isChecked;
   }

   /**
    * Chains the fields with the multiplier 31 and counts a null string as 0. A Baddie from the
    * no-arg constructor, with every field null, 0 or false, hashes to 0 because every term is 0.
    */
   public int hashCode() {
      String text = this.nickName;
      int fieldHash = 0;
      int result;
      if (text == null) {
         result = 0;
      } else {
         result = text.hashCode();
      }

      text = this.userId;
      if (text != null) {
         fieldHash = text.hashCode();
      }

      result = (result * 31 + fieldHash) * 31 + Long.hashCode(this.createTime);
      text = this.userHeader;
      fieldHash = text != null ? text.hashCode() : 0;

      return (result * 31 + fieldHash) * 31 + (this.isChecked ? 1 : 0);
   }

   public String toString() {
      return "Baddie(nickName=" + this.nickName + ", userId=" + this.userId + ", createTime=" + this.createTime + ", userHeader=" + this.userHeader + ", isChecked=" + this.isChecked + ")";
   }

   public Baddie() {
      // Mask 31 is binary 11111, which sets all five bits, so every argument passed here is
      // replaced by its default.
      this((String)null, (String)null, 0L, (String)null, false, 31, (DefaultConstructorMarker)null);
   }

   public Baddie(String nickName, String userId, long createTime, String userHeader, boolean isChecked) {
      this.nickName = nickName;
      this.userId = userId;
      this.createTime = createTime;
      this.userHeader = userHeader;
      this.isChecked = isChecked;
   }

   // Default-arguments constructor: set bits in mask select the defaults.
   public Baddie(String nickName, String userId, long createTime, String userHeader, boolean isChecked, int mask, DefaultConstructorMarker marker) {
      // For example, mask 4 keeps every given value except createTime, which becomes 0L.
      this((mask & 1) != 0 ? null : nickName,
            (mask & 2) != 0 ? null : userId,
            (mask & 4) != 0 ? 0L : createTime,
            (mask & 8) != 0 ? null : userHeader,
            (mask & 16) != 0 ? false : isChecked);
   }
}
