/*
 * Gson fills the three public string fields from the JSON keys named in the annotations, and the
 * getters return them unchanged, so a key missing from the JSON leaves its field null.
 */
package app.model;

import app.base.AppBase;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * description ：版本号接口实体
 */
public final class AppVersion extends AppBase implements Serializable {
   @SerializedName("appDesc")
   public String appDesc;
   @SerializedName("status")
   public String status;
   @SerializedName("version")
   public String version;

   public final String getAppDesc() {
      return this.appDesc;
   }

   public final String getStatus() {
      return this.status;
   }

   public final String getVersion() {
      return this.version;
   }
}
