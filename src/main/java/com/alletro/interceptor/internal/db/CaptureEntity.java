/*
 * A Room entity whose public, mutable fields NetCacheDaoImpl reads and writes directly.
 */
package com.alletro.interceptor.internal.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One captured HTTP call, a row of the NetCache table.
 */
@Entity(tableName = "NetCache")
public class CaptureEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String requestMethod;
    public String requestUrl;
    public String requestHeader;
    /**
     * Two fields are stored under other column names, so SQL must use requestBody and requestTime.
     */
    @ColumnInfo(name = "requestBody")
    public String requestParams;
    @ColumnInfo(name = "requestTime")
    public long timestamp;
    public String responseStatus;
    public String responseHeader;
    public String responseBody;
}
