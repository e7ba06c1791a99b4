/*
 * Recolors a substring of a TextView's existing text in place, so the text must already be set
 * before either function is called.
 */
package com.elletor.common.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

object TextUtil {
    /**
     * @param textView
     * @param text        要点击变色文本
     * @param color       颜色值 可取Color.Blue
     * @param onClickSpan 可以添加点击事件
     */
    fun setTextArrColor(textView: TextView, text: String, color: Int, onClickSpan: View.OnClickListener? = null) {
        // Throws when the view has no text or empty text, because there is nothing to search.
        if (textView.text == null
            || textView.text.isEmpty()
        ) {
            throw NullPointerException("Please Set The textView Content!")
        }
        // A transparent highlight hides the press background that a clickable span would otherwise
        // show.
        textView.highlightColor = Color.TRANSPARENT
        // SpannableString copies the spans already on the text, so earlier calls are kept and
        // calls can be chained for several substrings.
        val builder = SpannableString(textView.text)
        val textNew: String = textView.text.toString() + ""
        // Matches the last occurrence; for "a b a" and "a" the span covers index 4 to 5. If there
        // is no match, the view is left unchanged.
        val index = textNew.lastIndexOf(text)
        if (index > -1) {
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClickSpan?.onClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = color
                    // The span changes only the color; no link underline is drawn.
                    ds.isUnderlineText = false
                }
            }, index, index + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.setText(builder, TextView.BufferType.SPANNABLE)
            // Clicks reach the span only through a movement method, so it is installed only when a
            // listener is given.
            if (onClickSpan != null) {
                textView.movementMethod = CustomLinkMovementMethod.getInstance()
            }
        }
    }
    fun setTextArrColorFirst(textView: TextView, startIndex: Int, text: String, color: Int) {
        if (textView.text == null
            || textView.text.isEmpty()
        ) {
            throw NullPointerException("Please Set The textView Content!")
        }
        val builder = SpannableString(textView.text)
        val textNew: String = textView.text.toString() + ""
        // Matches the first occurrence at or after startIndex and applies a plain color span with
        // no click handling.
        val index = textNew.indexOf(text, startIndex)
        if (index > -1) {
            builder.setSpan(ForegroundColorSpan(color), index, index + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.setText(builder, TextView.BufferType.SPANNABLE)
        }
    }
}
