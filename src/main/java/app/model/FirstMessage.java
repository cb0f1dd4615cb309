/*
 * Holds three final fields that Gson fills from the annotated JSON keys. The no-argument
 * constructor passes mask 7, so userMoney and needPrice start null and balanceEnough starts as an
 * empty string. equals and hashCode compare all three values null-safely, so two instances built
 * from the same JSON contents are equal.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * description ： 首次发消息返回
 */
public final class FirstMessage {
   @SerializedName("balanceEnough")
   public final String balanceEnough;
   @SerializedName("needPrice")
   public final String needPrice;
   @SerializedName("userMoney")
   public final Integer userMoney;

   public FirstMessage() {
      this((Integer)null, (String)null, (String)null, 7, (DefaultConstructorMarker)null);
   }

   public FirstMessage(Integer userMoney, String needPrice, String balanceEnough) {
      this.userMoney = userMoney;
      this.needPrice = needPrice;
      this.balanceEnough = balanceEnough;
   }

   // Kotlin default-arguments constructor: each set bit in mask selects that parameter's default
   public FirstMessage(Integer userMoney, String needPrice, String balanceEnough, int mask, DefaultConstructorMarker marker) {
      // Only balanceEnough has a non-null default: mask 4 with (10, "5", "x") keeps 10 and "5" but
      // sets balanceEnough to an empty string.
      this((mask & 1) != 0 ? null : userMoney, (mask & 2) != 0 ? null : needPrice, (mask & 4) != 0 ? "" : balanceEnough);
   }

   public final String getNeedPrice() {
      return this.needPrice;
   }

   public final Integer getUserMoney() {
      return this.userMoney;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FirstMessage)) {
         return false;
      } else {
         FirstMessage that = (FirstMessage)other;
         // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so Integer
         // amounts are compared by value, not by reference.
         if (!Intrinsics.areEqual(this.userMoney, that.userMoney)) {
            return false;
         } else if (!Intrinsics.areEqual(this.needPrice, that.needPrice)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.balanceEnough, that.balanceEnough);
         }
      }
   }

   @Override
   public int hashCode() {
      // Each null field hashes as 0; for userMoney 1 and two null strings the result is (1 * 31 +
      // 0) * 31 + 0 = 961.
      Integer money = this.userMoney;
      int last = 0;
      int result;
      if (money == null) {
         result = 0;
      } else {
         result = money.hashCode();
      }

      result *= 31;
      String value = this.needPrice;
      int fieldHash;
      if (value == null) {
         fieldHash = 0;
      } else {
         fieldHash = value.hashCode();
      }

      result = (result + fieldHash) * 31;
      value = this.balanceEnough;
      if (value != null) {
         last = value.hashCode();
      }

      return result + last;
   }

   @Override
   public String toString() {
      return "FirstMessage(userMoney=" + this.userMoney + ", needPrice=" + this.needPrice + ", balanceEnough=" + this.balanceEnough + ")";
   }
}
