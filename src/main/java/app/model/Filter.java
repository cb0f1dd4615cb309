/*
 * Holds one entry made of a drawable, a text label, a price, an int filter code and a checked
 * flag. All five fields are public and mutable. There are no Gson annotations and no default
 * constructor, so every value comes from the five-argument constructor. equals and hashCode cover
 * all five fields, so changing isCheck on an entry held in a hash set or map changes its hash.
 */
package app.model;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Filter {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   public Drawable normalDrawable;
   public String content;
   public int price;
   public int filter;
   public boolean isCheck;

   public Filter(Drawable normalDrawable, String content, int price, int filter, boolean isCheck) {
      this.normalDrawable = normalDrawable;
      this.content = content;
      this.price = price;
      this.filter = filter;
      this.isCheck = isCheck;
   }

   public final String getContent() {
      return this.content;
   }

   public final int getFilter() {
      return this.filter;
   }

   public final Drawable getNormalDrawable() {
      return this.normalDrawable;
   }

   public final int getPrice() {
      return this.price;
   }

   public final boolean isCheck() {
      return this.isCheck;
   }
   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Filter)) return false;
      Filter that = (Filter)other;
      if (!Intrinsics.areEqual(this.normalDrawable, that.normalDrawable)) return false;
      if (!Intrinsics.areEqual(this.content, that.content)) return false;
      if (this.price != that.price) return false;
      if (this.filter != that.filter) return false;
      if (this.isCheck != that.isCheck) return false;
      return true;
   }

   @Override
   public int hashCode() {
      Drawable drawable = this.normalDrawable;
      int checkHash = 0;
      int result;
      if (drawable == null) {
         result = 0;
      } else {
         result = drawable.hashCode();
      }

      // content is hashed without a null check, so hashCode needs a non-null content, while a null
      // normalDrawable counts as 0.
      result = (result * 31 + this.content.hashCode()) * 31 + this.price;
      result = (result * 31 + this.filter) * 31;
      // isCheck adds 1 when true and 0 when false, after the last multiply by 31.
      if (this.isCheck) {
         checkHash = 1;
      }

      return result + checkHash;
   }

   @Override
   public String toString() {
      return "Filter(normalDrawable=" + this.normalDrawable + ", content=" + this.content + ", price=" + this.price + ", filter=" + this.filter + ", isCheck=" + this.isCheck + ")";
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
