package com.meizu.store.bean.message

/**
 * 签到任务完成
 */
class MessageSignInComplete {
}
