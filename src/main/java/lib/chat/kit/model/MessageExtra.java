package lib.chat.kit.model;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON extra of a text message: its translation, and for type "4" the user whose name
 * ("[#${userName}]" in the text) links to the profile.
 */
public final class MessageExtra {
    public String type;
    public String userId;
    public String userName;
    @SerializedName("translateMessage")
    public String translate;
}
