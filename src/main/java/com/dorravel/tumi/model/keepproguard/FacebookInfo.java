/*
 * Holds a Facebook user profile as parsed by Gson, with id, email, name parts, gender and a nested
 * picture whose data gives the image url, width, height and silhouette flag. The SerializedName
 * keys fix the JSON field names, so the Java fields can be renamed without changing parsing.
 */
package com.dorravel.tumi.model.keepproguard;

import com.google.gson.annotations.SerializedName;

public class FacebookInfo {

    @SerializedName("id")
    public String id;
    @SerializedName("email")
    public String email;
    @SerializedName("name")
    public String name;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    @SerializedName("gender")
    public String gender;
    @SerializedName("picture")
    public PictureBean picture;

    public static class PictureBean {

        @SerializedName("data")
        public DataBean data;

        public static class DataBean {

            @SerializedName("height")
            public int height;
            @SerializedName("is_silhouette")
            public boolean is_silhouette;
            @SerializedName("url")
            public String url;
            @SerializedName("width")
            public int width;
        }
    }
}
