/*
 * Holds the two lists Gson reads from the country and matchFilter keys, one of Country items and
 * one of MatchFilter items. Equality and hashing are passed to the lists themselves. Two indexes
 * are therefore equal when their lists hold equal elements in the same order, or when the same
 * lists are null.
 */
package app.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MatchIndex {
   @SerializedName("country")
   public List<Country> country;
   @SerializedName("matchFilter")
   public List<MatchFilter> matchFilter;

   public final List<Country> getCountry() {
      return this.country;
   }

   public final List<MatchFilter> getMatchFilter() {
      return this.matchFilter;
   }

   public String toString() {
      return "MatchIndex(country=" + this.country + ", matchFilter=" + this.matchFilter + ")";
   }

   public MatchIndex(List<Country> country, List<MatchFilter> matchFilter) {
      this.country = country;
      this.matchFilter = matchFilter;
   }

   // Default-arguments constructor: set bits in mask select the defaults.
   public MatchIndex(List country, List matchFilter, int mask, DefaultConstructorMarker marker) {
      // Takes raw List parameters, so element types are not checked here; mask 3 sets both bits
      // and gives two null lists.
      this((mask & 1) != 0 ? null : country, (mask & 2) != 0 ? null : matchFilter);
   }

   public MatchIndex() {
      this((List)null, (List)null, 3, (DefaultConstructorMarker)null);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MatchIndex)) {
         return false;
      } else {
         MatchIndex that = (MatchIndex)other;
         if (!Intrinsics.areEqual(this.country, that.country)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.matchFilter, that.matchFilter);
         }
      }
   }

   public int hashCode() {
      List list = this.country;
      int matchFilterHash = 0;
      int countryHash;
      if (list == null) {
         countryHash = 0;
      } else {
         countryHash = list.hashCode();
      }

      list = this.matchFilter;
      if (list != null) {
         matchFilterHash = list.hashCode();
      }

      // Under the List contract an empty list hashes to 1, so an index with two empty lists hashes
      // to 1 * 31 + 1 = 32, while two null lists hash to 0.
      return countryHash * 31 + matchFilterHash;
   }
}
