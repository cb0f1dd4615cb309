/*
 * Carries club-wide settings that Gson fills from JSON: a version, image URLs, a share link, match
 * page text and four integer match and recommendation settings, all exposed through read-only
 * getters.
 */
package app.model;

import app.base.AppBase;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class ClubSetting extends AppBase {
    @SerializedName("version")
    public AppVersion version;
    @SerializedName("clubImgUrls")
    public List<String> clubImgUrls;
    @SerializedName("shareUrl")
    public String shareUrl;
    @SerializedName("matchPageContent")
    public List<String> matchPageContent;

    /**
     * Gson leaves a field untouched when its key is absent, so this Integer.MAX_VALUE initializer
     * remains only as long as the object is built through its constructor.
     */
    @SerializedName("matchNumSetAutoConfirm")
    public int matchNumSetAutoConfirm = Integer.MAX_VALUE;
    /**
     * Defaults to 3, under the same rule as the field above; the next two fields default to 10 and
     * 15 the same way.
     */
    @SerializedName("matchFailRecommend")
    public int matchFailRecommend = 3;
    @SerializedName("matchSucceedRecommend")
    public int matchSucceedRecommend = 10;
    @SerializedName("recommendSecond")
    public int recommendSecond = 15;

    public final int getMatchNumSetAutoConfirm() {
        return this.matchNumSetAutoConfirm;
    }

    public final List<String> getClubImgUrls() {
        return this.clubImgUrls;
    }

    public final int getMatchFailRecommend() {
        return this.matchFailRecommend;
    }

    public final List<String> getMatchPageContent() {
        return this.matchPageContent;
    }

    public final int getMatchSucceedRecommend() {
        return this.matchSucceedRecommend;
    }

    public final String getShareUrl() {
        return this.shareUrl;
    }

    public final int getRecommendSecond() {
        return this.recommendSecond;
    }

    public final AppVersion getVersion() {
        return this.version;
    }
}
