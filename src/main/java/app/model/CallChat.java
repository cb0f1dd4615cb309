/*
 * Carries one record mapped by Gson: an isSound string, a message, a user id, a head string and an
 * original text. The constructor requires isSound to be non-null, and the no-arg path meets this
 * by defaulting it to the string "0"; the other four fields may be null. equals, hashCode and
 * toString use all five fields. Only head and originalText can be changed through setters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CallChat {
   @SerializedName("isSound")
   public final String isSound;
   @SerializedName("message")
   public final String message;
   @SerializedName("userId")
   public final String userId;
   @SerializedName("head")
   public String head;
   @SerializedName("originalText")
   public String originalText;

   public final String getHead() {
      return this.head;
   }

   public final String getMessage() {
      return this.message;
   }

   public final String getOriginalText() {
      return this.originalText;
   }

   public final String getUserId() {
      return this.userId;
   }

   public final String getIsSound() {
      return this.isSound;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CallChat)) {
         return false;
      } else {
         CallChat that = (CallChat)other;
         if (!Intrinsics.areEqual(this.isSound, that.isSound)) {
            return false;
         } else if (!Intrinsics.areEqual(this.message, that.message)) {
            return false;
         } else if (!Intrinsics.areEqual(this.userId, that.userId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.head, that.head)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.originalText, that.originalText);
         }
      }
   }

   public final void setHead(String head) {
      this.head = head;
   }

   public final void setOriginalText(String originalText) {
      this.originalText = originalText;
   }

   public int hashCode() {
      // isSound is hashed directly, with no null branch, because the constructor rejects null for
      // it; the other four fields count as 0 when null.
      int isSoundHash = this.isSound.hashCode() * 31;
      String text = this.message;
      int originalTextHash = 0;
      int messageHash;
      if (text == null) {
         messageHash = 0;
      } else {
         messageHash = text.hashCode();
      }

      text = this.userId;
      int userIdHash;
      if (text == null) {
         userIdHash = 0;
      } else {
         userIdHash = text.hashCode();
      }

      text = this.head;
      int headHash;
      if (text == null) {
         headHash = 0;
      } else {
         headHash = text.hashCode();
      }

      text = this.originalText;
      if (text != null) {
         originalTextHash = text.hashCode();
      }

      // The running sum is multiplied by 31 before each later field is added, so the field order
      // is message, userId, head, originalText, the same order equals checks them in.
      return (((isSoundHash + messageHash) * 31 + userIdHash) * 31 + headHash) * 31 + originalTextHash;
   }

   public String toString() {
      return "CallChat(isSound=" + this.isSound + ", message=" + this.message + ", userId=" + this.userId + ", head=" + this.head + ", originalText=" + this.originalText + ")";
   }

   public CallChat() {
      // Mask 31 sets all five default bits, so this builds an instance with isSound "0" and the
      // other four fields null.
      this((String)null, (String)null, (String)null, (String)null, (String)null, 31, (DefaultConstructorMarker)null);
   }

   public CallChat(String isSound, String message, String userId, String head, String originalText) {
      // A null isSound makes Kotlin's parameter check throw before any field is set.
      Intrinsics.checkNotNullParameter(isSound, "isSound");
      this.isSound = isSound;
      this.message = message;
      this.userId = userId;
      this.head = head;
      this.originalText = originalText;
   }

   // Default-arguments constructor: set bits in mask select the defaults.
   public CallChat(String isSound, String message, String userId, String head, String originalText, int mask, DefaultConstructorMarker marker) {
      // Bit 1 is the only bit with a non-null default: isSound falls back to "0", while bits 2, 4,
      // 8 and 16 give null.
      this((mask & 1) != 0 ? "0" : isSound,
            (mask & 2) != 0 ? null : message,
            (mask & 4) != 0 ? null : userId,
            (mask & 8) != 0 ? null : head,
            (mask & 16) != 0 ? null : originalText);
   }
}
