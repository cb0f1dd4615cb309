/*
 * Holds a location mapped by Gson. Latitude and longitude are boxed Doubles, so either can be
 * null, and country, city and countryCode are strings. Every field has a getter and a setter, and
 * equals, hashCode and toString cover all five fields. The no-arg constructor does not use plain
 * field defaults for the coordinates: it sets both to 0.0 rather than null and leaves the three
 * strings null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationModel {
   @SerializedName("latitude")
   public Double latitude;
   @SerializedName("longitude")
   public Double longitude;
   @SerializedName("country")
   public String country;
   @SerializedName("city")
   public String city;
   @SerializedName("countryCode")
   public String countryCode;

   public final String getCity() {
      return this.city;
   }

   public final String getCountry() {
      return this.country;
   }

   public final String getCountryCode() {
      return this.countryCode;
   }

   public final Double getLatitude() {
      return this.latitude;
   }

   public final Double getLongitude() {
      return this.longitude;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LocationModel)) {
         return false;
      } else {
         LocationModel that = (LocationModel)other;
         // Coordinates are compared with Double.equals, so 0.0 and -0.0 are unequal and NaN equals
         // NaN, unlike the == operator on primitive doubles.
         if (!Intrinsics.areEqual(this.latitude, that.latitude)) {
            return false;
         } else if (!Intrinsics.areEqual(this.longitude, that.longitude)) {
            return false;
         } else if (!Intrinsics.areEqual(this.country, that.country)) {
            return false;
         } else if (!Intrinsics.areEqual(this.city, that.city)) {
            return false;
         } else if (!Intrinsics.areEqual(this.countryCode, that.countryCode)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public final void setCity(String city) {
      this.city = city;
   }

   public final void setCountry(String country) {
      this.country = country;
   }

   public final void setCountryCode(String countryCode) {
      this.countryCode = countryCode;
   }

   /**
    * Double.hashCode combines the high and low 32 bits of the value's bit pattern, so 0.0 hashes
    * to 0. The no-arg instance, with both coordinates 0.0 and null strings, therefore hashes to 0.
    */
   public int hashCode() {
      Double coordinate = this.latitude;
      int countryCodeHash = 0;
      int latitudeHash;
      if (coordinate == null) {
         latitudeHash = 0;
      } else {
         latitudeHash = coordinate.hashCode();
      }

      coordinate = this.longitude;
      int longitudeHash;
      if (coordinate == null) {
         longitudeHash = 0;
      } else {
         longitudeHash = coordinate.hashCode();
      }

      String text = this.country;
      int countryHash;
      if (text == null) {
         countryHash = 0;
      } else {
         countryHash = text.hashCode();
      }

      text = this.city;
      int cityHash;
      if (text == null) {
         cityHash = 0;
      } else {
         cityHash = text.hashCode();
      }

      text = this.countryCode;
      if (text != null) {
         countryCodeHash = text.hashCode();
      }

      // The hash is built in declaration order, latitude through countryCode, with a multiplier of
      // 31 between fields, matching the order equals checks them in.
      return (((latitudeHash * 31 + longitudeHash) * 31 + countryHash) * 31 + cityHash) * 31 + countryCodeHash;
   }

   /**
    * Accepts null, which equals and hashCode treat as its own value that matches only another
    * null.
    */
   public final void setLatitude(Double latitude) {
      this.latitude = latitude;
   }

   public final void setLongitude(Double longitude) {
      this.longitude = longitude;
   }

   public String toString() {
      return "LocationModel(latitude=" + this.latitude + ", longitude=" + this.longitude + ", country=" + this.country + ", city=" + this.city + ", countryCode=" + this.countryCode + ")";
   }

   public LocationModel() {
      // Mask 31 sets all five bits: bits 1 and 2 give a Double of 0.0 for each coordinate, and the
      // others give null.
      this((Double)null, (Double)null, (String)null, (String)null, (String)null, 31, (DefaultConstructorMarker)null);
   }

   public LocationModel(Double latitude, Double longitude, String country, String city, String countryCode) {
      this.latitude = latitude;
      this.longitude = longitude;
      this.country = country;
      this.city = city;
      this.countryCode = countryCode;
   }

   // Default-arguments constructor: set bits in mask select the defaults.
   public LocationModel(Double latitude, Double longitude, String country, String city, String countryCode, int mask, DefaultConstructorMarker marker) {
      // For example, mask 3 turns both coordinates into 0.0, whatever was passed, and keeps the
      // given country, city and countryCode.
      this((mask & 1) != 0 ? Double.valueOf(0.0) : latitude,
            (mask & 2) != 0 ? Double.valueOf(0.0) : longitude,
            (mask & 4) != 0 ? null : country,
            (mask & 8) != 0 ? null : city,
            (mask & 16) != 0 ? null : countryCode);
   }
}
