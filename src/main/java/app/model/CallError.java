/*
 * Holds a Gson-mapped record of three ints, friend, price and status, plus a balanceEnough string,
 * and compares instances by all four values. It declares no constructor, so Java's default one is
 * used and every field starts at 0 or null until Gson or a caller fills it.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class CallError {
   @SerializedName("balanceEnough")
   public String balanceEnough;
   @SerializedName("friend")
   public int friend;
   @SerializedName("price")
   public int price;
   @SerializedName("status")
   public int status;

   public final String getBalanceEnough() {
      return this.balanceEnough;
   }

   public final int getFriend() {
      return this.friend;
   }

   public final int getPrice() {
      return this.price;
   }

   public final int getStatus() {
      return this.status;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CallError)) {
         return false;
      } else {
         CallError that = (CallError)other;
         if (this.friend != that.friend) {
            return false;
         } else if (this.status != that.status) {
            return false;
         } else if (this.price != that.price) {
            return false;
         } else {
            return Intrinsics.areEqual(this.balanceEnough, that.balanceEnough);
         }
      }
   }

   public int hashCode() {
      // Folds the ints in the order friend, status, price, which matches equals and toString
      // rather than declaration order. A null balanceEnough adds 0, so an all-default instance
      // hashes to 0.
      int numbersHash = ((this.friend * 31 + this.status) * 31 + this.price) * 31;
      String text = this.balanceEnough;
      int balanceEnoughHash = 0;
      if (text != null) {
         balanceEnoughHash = text.hashCode();
      }

      return numbersHash + balanceEnoughHash;
   }

   public String toString() {
      return "CallError(friend=" + this.friend + ", status=" + this.status + ", price=" + this.price + ", balanceEnough=" + this.balanceEnough + ")";
   }
}
