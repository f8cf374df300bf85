/*
 * Data-binding observable holding the new-user flag and gift info, which start as false and null.
 * Their private setters let only this class assign them.
 */
package com.meizu.store.newhome2.bean

import androidx.databinding.BaseObservable
import com.meizu.store.bean.userpresent.NewUserGiftInfoBean

class NewUserGiftData : BaseObservable() {
    var newUser = false
        private set
    var giftInfo: NewUserGiftInfoBean? = null
        private set
}
