package com.meizu.store.qiyu

/**
 * One item of the user data handed to the chat SDK (YSFUserInfo.data, a JSON array of these).
 * "real_name" is the SDK's key for the user's name.
 */
sealed class QiyuTransferPackage(val key: String, val value: String?, val label: String?) {
    class UserInfoPackage(name: String?) : QiyuTransferPackage("real_name", name, null)
    class UidPackage(uid: String) : QiyuTransferPackage("uid", uid, "用户ID")
}
