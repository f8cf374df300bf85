/*
 * Wraps an optional AppConfigSignImage that holds the point explanation URLs.
 */
package com.meizu.store.bean.bbs

class MzBbsConfigData(
    val config: AppConfigSignImage?
)
