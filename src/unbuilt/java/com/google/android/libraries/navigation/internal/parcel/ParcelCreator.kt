/*
 * Rebuilds an AppInfo from a parcel written in a header-delimited, field-tagged layout.
 * beginHeader yields the end position. Each field's header int then selects which value to read,
 * until the reader reaches that end.
 */
package com.google.android.libraries.navigation.internal.parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.android.libraries.navigation.internal.model.ListItem
import com.google.android.libraries.navigation.internal.serialization.ParcelReader

class ParcelCreator : Parcelable.Creator<AppInfo> {
    override fun newArray(size: Int): Array<AppInfo?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): AppInfo {
        val end = ParcelReader.beginHeader(parcel)
        var field1 = 0
        var packageName: String? = null
        var field4: String? = null
        var extraAppInfo: AppInfo? = null
        var field6: String? = null
        var list: ArrayList<ListItem>? = null
        // Fields may arrive in any order. If an id repeats, the last value read wins.
        while (parcel.dataPosition() < end) {
            val header = parcel.readInt()
            // Ids 2 and 5, and any id not listed, are skipped, so the position still advances past
            // fields this reader does not use.
            when (ParcelReader.getFieldId(header)) {
                1 -> field1 = ParcelReader.readInt(parcel, header)
                3 -> packageName = ParcelReader.readString(parcel, header)
                4 -> field4 = ParcelReader.readString(parcel, header)
                6 -> field6 = ParcelReader.readString(parcel, header)
                7 -> extraAppInfo = ParcelReader.readParcelable(parcel, header, AppInfo.CREATOR) as AppInfo?
                8 -> list = ParcelReader.readTypedList(parcel, header, ListItem.CREATOR)
                else -> ParcelReader.skipUnknownField(parcel, header)
            }
        }
        ParcelReader.finishHeader(parcel, end)
        // packageName (field 3) is required: a parcel without it throws NullPointerException. The
        // other fields default to 0 or null.
        return AppInfo(field1, packageName!!, field4, field6, list, extraAppInfo)
    }
}
