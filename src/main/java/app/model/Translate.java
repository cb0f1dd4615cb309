/*
 * Holds a translation result of languageCode, translatedText and sourceText, all final and set
 * only by the constructors or by Gson. The no-argument constructor passes mask 7, so languageCode
 * starts null while both text fields start as empty strings. When the JSON omits those keys, the
 * getters therefore return empty text rather than null. equals and hashCode cover all three
 * strings null-safely.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * description ：  翻译返回数据
 */
public final class Translate {
    @SerializedName("languageCode")
    public final String languageCode;
    @SerializedName("translatedText")
    public final String translatedText;
    @SerializedName("sourceText")
    public final String sourceText;

    public Translate() {
        this( null,null, null, 7, null);
    }

    public Translate( String languageCode, String translatedText, String sourceText) {
        
        this.languageCode = languageCode;
        this.translatedText = translatedText;
        this.sourceText = sourceText;

    }

   // Kotlin default-arguments constructor: each set bit in mask selects that parameter's default
   public Translate( String languageCode, String translatedText, String sourceText, int mask, DefaultConstructorMarker marker) {
      // For mask 2 with ("en", "hola", "hi"), the result keeps languageCode "en" and sourceText
      // "hi" but translatedText becomes empty.
      this((mask & 1) != 0 ? null : languageCode, (mask & 2) != 0 ? "" : translatedText, (mask & 4) != 0 ? "" : sourceText);
   }
  public final String getSourceText() {
      return this.sourceText;
   }

   public final String getTranslatedText() {
      return this.translatedText;
   }

  

   @Override
   public boolean equals( Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Translate)) {
         return false;
      } else {
         Translate that = (Translate)other;
         // Intrinsics.areEqual is null-safe, so a null languageCode equals only another null
         // languageCode.
         if (!Intrinsics.areEqual(this.languageCode, that.languageCode)) {
            return false;
         } else if (!Intrinsics.areEqual(this.translatedText, that.translatedText)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.sourceText, that.sourceText);
         }
      }
   }


   @Override
   public int hashCode() {
      // Null strings hash as 0; with all three null the result is (0 * 31 + 0) * 31 + 0 = 0.
      String value = this.languageCode;
      int last = 0;
      int result;
      if (value == null) {
         result = 0;
      } else {
         result = value.hashCode();
      }

      result *= 31;
      value = this.translatedText;
      int fieldHash;
      if (value == null) {
         fieldHash = 0;
      } else {
         fieldHash = value.hashCode();
      }

      result = (result + fieldHash) * 31;
      String source = this.sourceText;
      if (source != null) {
         last = source.hashCode();
      }

      return result + last;
   }


   @Override
   public String toString() {
      return "Translate(languageCode=" + this.languageCode + ", translatedText=" + this.translatedText + ", sourceText=" + this.sourceText + ")";
   }

  
}
