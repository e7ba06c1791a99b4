/*
 * Lets a media entry (type code, content Uri, video duration) pass between Android components in a
 * Parcel; Creator must read int, Uri, long in the same order writeToParcel writes them.
 */
package com.elletor.aidance.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class MediaItem constructor(
    val type: Int = 0,
    val uri: Uri = Uri.parse(""),
    val videoDuration: Long = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaItem> = Creator()
    }

    class Creator : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(parcel: Parcel): MediaItem {
            // A null Uri in the parcel throws at the !! assertion.
            return MediaItem(
                parcel.readInt(),
                parcel.readParcelable(MediaItem::class.java.classLoader)!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<MediaItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeParcelable(uri, flags)
        out.writeLong(videoDuration)
    }
}
