/*
 * Wraps a single status string that Gson reads from the status key; there is no explicit
 * constructor, so status starts null. equals compares the strings null-safely, and hashCode
 * returns 0 for null and otherwise the string's own hash, so equal instances get equal hashes.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class VerifyStatus {
   @SerializedName("status")
   public String status;

   public final String getStatus() {
      return this.status;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VerifyStatus)) {
         return false;
      } else {
         VerifyStatus that = (VerifyStatus)other;
         return Intrinsics.areEqual(this.status, that.status);
      }
   }

   @Override
   public int hashCode() {
      String value = this.status;
      return value == null?0:value.hashCode();
   }

   @Override
   public String toString() {
      return "VerifyStatus(status=" + this.status + ")";
   }
}
