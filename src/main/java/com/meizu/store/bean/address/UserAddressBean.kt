/*
 * Carries one address-book entry and implements Parcelable so it can travel in an Intent or
 * Bundle. writeToParcel writes id as a long and then each field in declaration order, and the
 * parcel constructor reads them back in that same order. isDefault is the only var, so only the
 * default flag can change on a held object.
 */
package com.meizu.store.bean.address

import android.os.Parcel
import android.os.Parcelable

/**
 * One address of the user's address book. isOld == 1 marks a record whose region must be picked
 * again; isDefault == 1 marks the default address.
 */
data class UserAddressBean(
    val id: Long,
    val isOld: Int,
    var isDefault: Int,
    val receiver: String?,
    val telNumber: String?,
    val address: String?,
    val completeAddress: String?,
    val provinceId: Int,
    val province: String?,
    val cityId: Int,
    val city: String?,
    val areaId: Int,
    val area: String?,
    val townId: Int,
    val town: String?
) : Parcelable {

    /**
     * Reads must match writeToParcel one for one. Adding, removing or reordering a field in only
     * one of the two shifts every later value; for example, swapping provinceId and province here
     * would read a string slot as an int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt(),
        parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(isOld)
        // Writes the current isDefault, so a changed flag survives a parcel round trip.
        parcel.writeInt(isDefault)
        parcel.writeString(receiver)
        parcel.writeString(telNumber)
        parcel.writeString(address)
        parcel.writeString(completeAddress)
        parcel.writeInt(provinceId)
        parcel.writeString(province)
        parcel.writeInt(cityId)
        parcel.writeString(city)
        parcel.writeInt(areaId)
        parcel.writeString(area)
        parcel.writeInt(townId)
        parcel.writeString(town)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that the platform finds the static CREATOR field it needs to rebuild the
     * object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserAddressBean> {
        override fun createFromParcel(parcel: Parcel): UserAddressBean = UserAddressBean(parcel)

        /**
         * arrayOfNulls fits the nullable element type that the Creator contract returns.
         */
        override fun newArray(size: Int): Array<UserAddressBean?> = arrayOfNulls(size)
    }
}
