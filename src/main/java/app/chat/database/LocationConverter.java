/*
 * Room type converters that store a Location as a JSON string and read it back; a null column
 * decodes to null.
 */
package app.chat.database;

import androidx.room.TypeConverter;

import com.dorravel.tumi.database.model.Location;

import lib.common.util.GsonUtils;

public final class LocationConverter {

    @TypeConverter
    public final String encode(Location location) {
        return GsonUtils.toJson(location);
    }

    @TypeConverter
    public final Location decode(String json) {
        return json == null ? null : GsonUtils.fromJson(json, Location.class);
    }

}
