/*
 * Holds userMoney, userScore, exchangeableScoreToDiamond, exchangeableScore and scoreMinLimit ints
 * plus an optional remark string, read by Gson from the annotated keys. The no-argument
 * constructor passes mask 63, setting all six bits, so every int starts at 0 and remark starts
 * null until Gson fills the fields. There are getters for all six fields and no setters, though
 * the fields are public and mutable. equals and hashCode compare every field, with remark compared
 * null-safely.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserWallet {
   @SerializedName("exchangeableScore")
   public int exchangeableScore;
   @SerializedName("exchangeableScoreToDiamond")
   public int exchangeableScoreToDiamond;
   @SerializedName("remark")
   public String remark;
   @SerializedName("scoreMinLimit")
   public int scoreMinLimit;
   @SerializedName("userMoney")
   public int userMoney;
   @SerializedName("userScore")
   public int userScore;

   public UserWallet() {
      this(0, 0, 0, 0, 0, (String)null, 63, (DefaultConstructorMarker)null);
   }

   public UserWallet(int userMoney, int userScore, int exchangeableScoreToDiamond, int exchangeableScore, int scoreMinLimit, String remark) {
      this.userMoney = userMoney;
      this.userScore = userScore;
      this.exchangeableScoreToDiamond = exchangeableScoreToDiamond;
      this.exchangeableScore = exchangeableScore;
      this.scoreMinLimit = scoreMinLimit;
      this.remark = remark;
   }

   // Kotlin default-arguments constructor: each set bit in mask selects that parameter's default
   public UserWallet(int userMoney, int userScore, int exchangeableScoreToDiamond, int exchangeableScore, int scoreMinLimit, String remark, int mask, DefaultConstructorMarker marker) {
      // Bit 1 selects userMoney, 2 userScore, 4 exchangeableScoreToDiamond, 8 exchangeableScore,
      // 16 scoreMinLimit and 32 remark; mask 32 keeps the five ints and sets remark to null.
      this((mask & 1) != 0 ? 0 : userMoney,
              (mask & 2) != 0 ? 0 : userScore,
              (mask & 4) != 0 ? 0 : exchangeableScoreToDiamond,
              (mask & 8) != 0 ? 0 : exchangeableScore,
              (mask & 16) != 0 ? 0 : scoreMinLimit,
              (mask & 32) != 0 ? null : remark);
   }

   public final int getExchangeableScore() {
      return this.exchangeableScore;
   }

   public final int getExchangeableScoreToDiamond() {
      return this.exchangeableScoreToDiamond;
   }

   public final String getRemark() {
      return this.remark;
   }

   public final int getScoreMinLimit() {
      return this.scoreMinLimit;
   }

   public final int getUserMoney() {
      return this.userMoney;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UserWallet)) {
         return false;
      } else {
         UserWallet that = (UserWallet)other;
         // Ints are compared in constructor order and the first mismatch returns false; remark is
         // checked last with Intrinsics.areEqual, so two null remarks are equal.
         if (this.userMoney != that.userMoney) {
            return false;
         } else if (this.userScore != that.userScore) {
            return false;
         } else if (this.exchangeableScoreToDiamond != that.exchangeableScoreToDiamond) {
            return false;
         } else if (this.exchangeableScore != that.exchangeableScore) {
            return false;
         } else if (this.scoreMinLimit != that.scoreMinLimit) {
            return false;
         } else {
            return Intrinsics.areEqual(this.remark, that.remark);
         }
      }
   }

   public final int getUserScore() {
      return this.userScore;
   }

   @Override
   public int hashCode() {
      // The five ints fold with a multiplier of 31 each; userMoney 1 with the rest 0 gives 31^5 =
      // 28629151, and a null remark then adds 0.
      int result = ((((this.userMoney * 31 + this.userScore) * 31 + this.exchangeableScoreToDiamond) * 31 + this.exchangeableScore) * 31 + this.scoreMinLimit) * 31;
      String remarkValue = this.remark;
      int remarkHash;
      if (remarkValue == null) {
         remarkHash = 0;
      } else {
         remarkHash = remarkValue.hashCode();
      }

      return result + remarkHash;
   }

   @Override
   public String toString() {
      return "UserWallet(userMoney=" + this.userMoney + ", userScore=" + this.userScore + ", exchangeableScoreToDiamond=" + this.exchangeableScoreToDiamond + ", exchangeableScore=" + this.exchangeableScore + ", scoreMinLimit=" + this.scoreMinLimit + ", remark=" + this.remark + ")";
   }
}
