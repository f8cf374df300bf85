/*
 * Source-retained annotation whose companion holds the integer task-category codes 0 to 2.
 */
package com.meizu.store.bean.bbs

@Retention(AnnotationRetention.SOURCE)
annotation class MemberTaskType {
    companion object {
        //类别（0-活跃任务 1-新手任务 2-属性任务）
        const val TYPE_ACTIVE = 0
        const val TYPE_NEWER = 1
        const val TYPE_ATTRIBUTE = 2
    }
}
