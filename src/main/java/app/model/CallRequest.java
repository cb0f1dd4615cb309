/*
 * Serializable Gson payload describing a call request, exposing every field through a getter plus
 * one derived check on free time.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class CallRequest implements Serializable {
    @SerializedName(value = "token") public String token;
    @SerializedName(value = "freeTime") public int freeTime;
    @SerializedName(value = "callFrom") public String callFrom;
    @SerializedName(value = "callType") public String callType;
    @SerializedName(value = "freePoint") public int freePoint;
    @SerializedName(value = "caller") public CallerInfo caller;
    @SerializedName(value = "channelName") public String channelName;
    @SerializedName(value = "time") public final int time;
    @SerializedName(value = "waitTime") public final int waitTime;
    @SerializedName(value = "price") public int price;

    /**
     * Gson uses a no-argument constructor when one exists, so each instance it builds starts with
     * time 60 and waitTime 30000; every other field starts at null or 0.
     */
    public CallRequest() {
        this.time = 60;
        this.waitTime = 30000;
    }

    public final String getCallFrom() {
        return this.callFrom;
    }

    public final String getCallType() {
        return this.callType;
    }

    public final CallerInfo getCaller() {
        return this.caller;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final int getFreePoint() {
        return this.freePoint;
    }

    public final int getFreeTime() {
        return this.freeTime;
    }

    public final int getPrice() {
        return this.price;
    }

    public final int getTime() {
        return this.time;
    }

    public final String getToken() {
        return this.token;
    }

    public final int getWaitTime() {
        return this.waitTime;
    }

    /**
     * True only for a strictly positive freeTime; 0, which is also the value when the key is
     * absent, and negative values both give false.
     */
    public final boolean hasFreeTime() {
        return this.freeTime > 0;
    }
}
