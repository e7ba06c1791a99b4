package com.elletor.common.utils

import android.text.method.LinkMovementMethod

/**
 * Makes clickable spans work; the span's highlight is left to the text view's highlight colour.
 */
object CustomLinkMovementMethod : LinkMovementMethod() {
    fun getInstance(): CustomLinkMovementMethod = this
}
