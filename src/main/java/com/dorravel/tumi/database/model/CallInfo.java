/*
 * Room entity for the CallInfo table: one row per channel name, holding a flag for whether that
 * channel's call has ended.
 */
package com.dorravel.tumi.database.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "CallInfo")
public final class CallInfo {

    /**
     * The caller supplies the key, which starts empty, and its setter rejects null.
     */
    @PrimaryKey(autoGenerate = false)
    private String channelName = "";

    private boolean isEnded;

    public final String getChannelName() {
        return channelName;
    }

    public final void setChannelName(String channelName) {
        Intrinsics.checkNotNullParameter(channelName, "<set-?>");
        this.channelName = channelName;
    }

    public final boolean isEnded() {
        return isEnded;
    }

    public final void setEnded(boolean isEnded) {
        this.isEnded = isEnded;
    }
}
