/*
 * Holds a Gson-mapped record of call fields: callFrom, callType, channelName, time, token and
 * userMoney. Only channelName, time and token have getters; the other three are read as public
 * fields. equals, hashCode and toString cover all six fields, treat null strings as equal to each
 * other and hash them as 0. With no declared constructor, an instance starts with null strings and
 * zero ints.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class JoinCall {
   @SerializedName("callFrom")
   public String callFrom;
   @SerializedName("callType")
   public String callType;
   @SerializedName("channelName")
   public String channelName;
   @SerializedName("time")
   public int time;
   @SerializedName("token")
   public String token;
   @SerializedName("userMoney")
   public int userMoney;

   public final String getChannelName() {
      return this.channelName;
   }

   public final int getTime() {
      return this.time;
   }

   public final String getToken() {
      return this.token;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof JoinCall)) {
         return false;
      } else {
         JoinCall that = (JoinCall)other;
         if (!Intrinsics.areEqual(this.callFrom, that.callFrom)) {
            return false;
         } else if (!Intrinsics.areEqual(this.callType, that.callType)) {
            return false;
         } else if (!Intrinsics.areEqual(this.channelName, that.channelName)) {
            return false;
         } else if (this.time != that.time) {
            return false;
         } else if (!Intrinsics.areEqual(this.token, that.token)) {
            return false;
         } else {
            return this.userMoney == that.userMoney;
         }
      }
   }

   public int hashCode() {
      String value = this.callFrom;
      int callFromHash;
      if (value == null) {
         callFromHash = 0;
      } else {
         callFromHash = value.hashCode();
      }

      value = this.callType;
      int callTypeHash;
      if (value == null) {
         callTypeHash = 0;
      } else {
         callTypeHash = value.hashCode();
      }

      value = this.channelName;
      int channelNameHash = 0;
      if (value != null) {
         channelNameHash = value.hashCode();
      }

      value = this.token;
      int tokenHash = 0;
      if (value != null) {
         tokenHash = value.hashCode();
      }

      // Integer overflow wraps silently. For example, callFrom "a" (hash 97) with every other
      // field null or 0 gives 97 * 31^5 = 2,777,027,647, which wraps to -1,517,939,649.
      return ((((callFromHash * 31 + callTypeHash) * 31 + channelNameHash) * 31 + this.time) * 31 + tokenHash) * 31 + this.userMoney;
   }

   public String toString() {
      return "JoinCall(callFrom=" + this.callFrom + ", callType=" + this.callType + ", channelName=" + this.channelName + ", time=" + this.time + ", token=" + this.token + ", userMoney=" + this.userMoney + ")";
   }
}
