/*
 * Holds one Gson-mapped filter option with an int id, a name and an int price, and compares and
 * hashes instances on all three fields. Getters cover id and price only; name is read through its
 * public field.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MatchFilter {
   @SerializedName("id")
   public int id;
   @SerializedName("name")
   public String name;
   @SerializedName("price")
   public int price;

   public final int getId() {
      return this.id;
   }

   public final int getPrice() {
      return this.price;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MatchFilter)) {
         return false;
      } else {
         MatchFilter that = (MatchFilter)other;
         if (this.id != that.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else {
            return this.price == that.price;
         }
      }
   }

   public int hashCode() {
      int idHash = this.id * 31;
      String text = this.name;
      int nameHash;
      if (text == null) {
         nameHash = 0;
      } else {
         nameHash = text.hashCode();
      }

      // For example, id 1, a null name and price 2 give (31 + 0) * 31 + 2 = 963.
      return (idHash + nameHash) * 31 + this.price;
   }

   public String toString() {
      return "MatchFilter(id=" + this.id + ", name=" + this.name + ", price=" + this.price + ")";
   }

   public MatchFilter() {
      // Mask 7 sets all three bits, which gives id 0, a null name and price 0, the same values
      // Java would assign by default.
      this(0, (String)null, 0, 7, (DefaultConstructorMarker)null);
   }

   public MatchFilter(int id, String name, int price) {
      this.id = id;
      this.name = name;
      this.price = price;
   }

   // Default-arguments constructor: set bits in mask select the defaults.
   public MatchFilter(int id, String name, int price, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? 0 : price);
   }
}
