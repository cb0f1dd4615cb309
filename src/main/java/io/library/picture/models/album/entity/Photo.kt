package io.library.picture.models.album.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A picture or video picked, taken or saved on the device, or an uploaded one by its URL: where it
 * is ([path], [uri]) and what it is.
 */
class Photo(@JvmField var path: String) : Parcelable {
    @JvmField var name: String? = null
    @JvmField var uri: Uri? = null
    /** The file type, such as "png", "jpg" or "mp4". */
    @JvmField var type: String? = null
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
    /** Bytes. */
    @JvmField var size: Long = 0
    /** Milliseconds, for a video. */
    @JvmField var duration: Long = 0

    private constructor(parcel: Parcel) : this(parcel.readString().orEmpty()) {
        name = parcel.readString()
        uri = parcel.readString()?.let(Uri::parse)
        type = parcel.readString()
        width = parcel.readInt()
        height = parcel.readInt()
        size = parcel.readLong()
        duration = parcel.readLong()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(name)
        dest.writeString(uri?.toString())
        dest.writeString(type)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeLong(size)
        dest.writeLong(duration)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel): Photo = Photo(parcel)
        override fun newArray(size: Int): Array<Photo?> = arrayOfNulls(size)
    }
}
