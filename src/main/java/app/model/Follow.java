/*
 * Holds a fan count, a userId string and a followed flag that Gson reads from the annotated keys.
 * The only constructor takes all three values, and equals, hashCode and toString cover each of
 * them.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Follow {
   @SerializedName("fansNum")
   public int fansNum;
   @SerializedName("followed")
   public boolean followed;
   @SerializedName("userId")
   public String userId;

   public Follow(int fansNum, String userId, boolean followed) {
      this.fansNum = fansNum;
      this.userId = userId;
      this.followed = followed;
   }

   public final int getFansNum() {
      return this.fansNum;
   }

   public final boolean isFollowed() {
      return this.followed;
   }

   /**
    * component2 returns userId, the second constructor parameter, which follows the constructor's
    * argument order rather than the order the fields are declared in.
    */
   public final String component2() {
      return this.userId;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Follow)) {
         return false;
      } else {
         Follow that = (Follow)other;
         if (this.fansNum != that.fansNum) {
            return false;
         } else if (!Intrinsics.areEqual(this.userId, that.userId)) {
            return false;
         } else {
            return this.followed == that.followed;
         }
      }
   }

   @Override
   public int hashCode() {
      // For fansNum 3, a null userId and followed true, the steps are 3 * 31 = 93, then (93 + 0) *
      // 31 = 2883, and adding 1 gives 2884.
      int result = this.fansNum * 31;
      String id = this.userId;
      int followedHash = 0;
      int idHash;
      if (id == null) {
         idHash = 0;
      } else {
         idHash = id.hashCode();
      }

      idHash = (result + idHash) * 31;
      if (this.followed) {
         followedHash = 1;
      }

      return idHash + followedHash;
   }

   @Override
   public String toString() {
      return "Follow(fansNum=" + this.fansNum + ", userId=" + this.userId + ", followed=" + this.followed + ")";
   }
}
