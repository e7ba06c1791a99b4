/*
 * Represents a media-store video that is Parcelable. writeToParcel writes its eight properties in
 * declaration order, and Creator reads them back in that same order, with isSelect carried as 1 or
 * 0.
 */
package com.elletor.aidance.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A video of the device's media store; duration in milliseconds, filePath only before Android Q.
 */
data class VideoItem(
    val id: Long,
    val name: String?,
    val size: Long,
    val duration: Long,
    val uri: Uri,
    val filePath: String?,
    val thumbnailUri: Uri,
    var isSelect: Boolean = false
) : Parcelable {

    /**
     * Another name for uri, not a separate value.
     */
    val contentUri: Uri get() = uri

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoItem> = Creator()
    }

    class Creator : Parcelable.Creator<VideoItem> {
        /**
         * The !! reads throw when a parcel holds a null uri or thumbnail.
         */
        override fun createFromParcel(parcel: Parcel): VideoItem {
            // Same order as writeToParcel.
            return VideoItem(
                parcel.readLong(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readParcelable(Uri::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readParcelable(Uri::class.java.classLoader)!!,
                parcel.readInt() == 1
            )
        }

        override fun newArray(size: Int): Array<VideoItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A new property must be added at the same position here and in createFromParcel; otherwise
     * every later read shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeLong(size)
        out.writeLong(duration)
        out.writeParcelable(uri, flags)
        out.writeString(filePath)
        out.writeParcelable(thumbnailUri, flags)
        out.writeInt(if (isSelect) 1 else 0)
    }
}
