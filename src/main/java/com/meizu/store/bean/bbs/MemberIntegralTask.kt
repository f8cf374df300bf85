/*
 * A task item made Parcelable so it can move between Android components; the Parcel-reading
 * constructor and writeToParcel must handle the fields in the same order.
 */
package com.meizu.store.bean.bbs

import android.os.Parcel
import android.os.Parcelable

data class MemberIntegralTask(
    val complete: Boolean, //当日任务是否完成 false-未完成  true-已完成
    val detail: String?, //积分描述
    val jumpUrl: String?, //链接
    val remark: String?, //操作结果
    val taskName: String?, //任务名称
    val taskType: Int //类别（0-每日签到 1-积分专区 2-魅族品牌 3-账号安全）
) : Parcelable{
    /**
     * Reads the fields in exactly the order writeToParcel writes them; any byte other than 0
     * becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as a single byte, 1 for true and 0 for false.
        parcel.writeByte(if (complete) 1 else 0)
        parcel.writeString(detail)
        parcel.writeString(jumpUrl)
        parcel.writeString(remark)
        parcel.writeString(taskName)
        parcel.writeInt(taskType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberIntegralTask> {
        override fun createFromParcel(parcel: Parcel): MemberIntegralTask {
            return MemberIntegralTask(parcel)
        }

        override fun newArray(size: Int): Array<MemberIntegralTask?> {
            return arrayOfNulls(size)
        }
    }
}
