package com.elletor.common.widgets.spanner

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

/**
 * Span builder: all(...) selects every occurrence of the given texts (from() selects the whole
 * text), and size/textColor style the current selection.
 */
class Spanner private constructor(text: CharSequence) : SpannableStringBuilder(text) {

  private var ranges: List<IntRange> = listOf(0 until length)

  fun all(vararg texts: String): Spanner {
    val text = toString()
    ranges = texts.filter { it.isNotEmpty() }.flatMap { sub ->
      generateSequence(text.indexOf(sub)) { text.indexOf(sub, it + sub.length).takeIf { i -> i >= 0 } }
        .takeWhile { it >= 0 }
        .map { it until it + sub.length }
        .toList()
    }
    return this
  }

  /** Size in dp. */
  fun size(size: Int) = span { AbsoluteSizeSpan(size, true) }

  fun textColor(color: Int) = span { ForegroundColorSpan(color) }

  private fun span(create: () -> Any): Spanner {
    ranges.forEach { setSpan(create(), it.first, it.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    return this
  }

  companion object {
    @JvmStatic
    fun from(text: CharSequence) = Spanner(text)
  }
}
