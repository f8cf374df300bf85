package com.meizu.store.widget.view

import android.text.method.LinkMovementMethod

/**
 * Lets the links in a product title's text be tapped.
 */
class TitleLinkMovementMethod : LinkMovementMethod()
