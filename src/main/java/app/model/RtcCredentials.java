/*
 * Plain mutable holder for a URL and a token read from JSON.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class RtcCredentials {

    @SerializedName(value = "url")    public String url;
    @SerializedName(value = "token")  public String token;
}
