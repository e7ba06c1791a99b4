/*
 * Shows text clipped to three lines with a tappable "展开" tip and, once expanded, the full text
 * with a "收起" tip. Every setText call only stores the text and posts updateText. updateText
 * measures that text with a StaticLayout at the view's content width, picks the plain, expanded or
 * collapsed rendering, and passes the result to the superclass setText. The two tip spans flip
 * isExpanded and rerun updateText.
 */
package com.elletor.aidance.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.elletor.aidance.R;

public class ExpandTextView extends AppCompatTextView {

    // 常量定义
    private static final int MAX_COLLAPSED_LINES = 3;
    private static final String ELLIPSIS = "…";
    private static final String EXPAND_TIP = " 展开";
    private static final String COLLAPSE_TIP = " 收起";

    // 成员变量 - 状态
    private CharSequence originalText;
    /**
     * Not reset by setText, so new text is shown in whichever state the last tip tap left.
     */
    private boolean isExpanded = false;

    // 成员变量 - 颜色
    private int expandTextColor;
    private int closeTextColor;

    // ================= 构造方法实现链 =================
    public ExpandTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    // ================= 初始化方法 =================
    private void init(Context context, AttributeSet attrs) {
        // The movement method is what delivers taps to the ClickableSpan tips, and the zero
        // highlight colour keeps a tapped tip from being painted with a highlight.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0);

        // 属性解析
        TypedArray typedArray = null;
        // Both tip colours fall back to white when no attributes are given or an attribute is
        // missing.
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView);
        }
        if (typedArray != null) {
            expandTextColor = typedArray.getColor(R.styleable.ExpandTextView_tv_expand_text_color, Color.WHITE);
            closeTextColor = typedArray.getColor(R.styleable.ExpandTextView_tv_close_text_color, Color.WHITE);
        } else {
            expandTextColor = Color.WHITE;
            closeTextColor = Color.WHITE;
        }
        if (typedArray != null) {
            typedArray.recycle();
        }
    }

    // ================= 文本设置方法 =================
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null is stored as empty so updateText can clear the view; the superclass text changes
        // only once the posted update runs, by which time the view may have been laid out and have
        // a width.
        this.originalText = text == null ? "" : text;
        post(this::updateText);
    }

    // ================= 核心逻辑方法 =================
    private void updateText() {
        if (TextUtils.isEmpty(originalText)) {
            super.setText("", BufferType.NORMAL);
            return;
        }

        // The layout is built from originalText, not the shown text, so an already appended tip
        // never affects the line count.
        Layout layout = createStaticLayout(originalText);

        // Three lines or fewer means the text fits, so no tip is added in either state.
        if (layout.getLineCount() <= MAX_COLLAPSED_LINES) {
            super.setText(originalText, BufferType.NORMAL);
            return;
        }

        if (isExpanded) {
            SpannableStringBuilder builder = new SpannableStringBuilder(originalText)
                    .append(COLLAPSE_TIP);

            // The span covers the tip's leading space and both of its characters, that is, the
            // last three characters.
            int start = builder.length() - COLLAPSE_TIP.length();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Rebuilds at once from originalText in the collapsed state.
                    isExpanded = false;
                    updateText();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(closeTextColor);
                    ds.setUnderlineText(false);
                }
            }, start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            super.setText(builder, BufferType.SPANNABLE);
            return;
        }

        // ================= 折叠状态处理 =================
        final int lineStart = layout.getLineStart(MAX_COLLAPSED_LINES - 1);
        final int lineEnd = layout.getLineEnd(MAX_COLLAPSED_LINES - 1);

        CharSequence lastLine = originalText.subSequence(lineStart, lineEnd);
        // Uses the same width rule as createStaticLayout, so trimming measures against the width
        // the layout wrapped at.
        final int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        // 全屏宽度兼容处理（测量阶段getWidth()可能返回0）
        int effectiveWidth = availableWidth > 0 ? availableWidth : Resources.getSystem().getDisplayMetrics().widthPixels;

        final String expandText = ELLIPSIS + EXPAND_TIP;
        final float suffixWidth = getPaint().measureText(expandText);

        // The first loop strips trailing spaces or a line break so that the ellipsis follows
        // visible text.
        int cutIndex = lastLine.length();

        // 1. 移除尾随空格
        while (cutIndex > 0 && Character.isWhitespace(lastLine.charAt(cutIndex - 1))) {
            cutIndex--;
        }

        // 2. 逐字符截断，直到末行加上后缀能放下
        while (cutIndex > 0 && getPaint().measureText(lastLine, 0, cutIndex) + suffixWidth > effectiveWidth) {
            // Example: with 300 px available, a 60 px suffix and a 270 px line, characters come
            // off the end until the kept part measures at most 240 px; if nothing fits, cutIndex
            // stops at 0.
            cutIndex--;
            // 3. 避免截断代理对（Surrogate Pairs，如 Emoji）
            if (cutIndex > 0 && Character.isLowSurrogate(lastLine.charAt(cutIndex))) {
                // If the cut now falls between a high and a low surrogate, one more character is
                // dropped so the whole pair goes instead of half an emoji.
                cutIndex--;
            }
            // 4. 避免截断零宽连字 (ZWJ 组合Emoji)
            if (cutIndex > 0 && lastLine.charAt(cutIndex - 1) == '\u200D') {
                // A joiner left at the end would attach the ellipsis to the preceding emoji, so it
                // is dropped too.
                cutIndex--;
            }
        }

        // The result is lines one and two unchanged, then the shortened third line, then the
        // four-character suffix; nothing after the third line is kept.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(originalText.subSequence(0, lineStart));
        builder.append(lastLine.subSequence(0, cutIndex));

        final int expandStart = builder.length();
        builder.append(expandText);

        // 只有“展开”两字可点击，跳过省略号和空格
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Rebuilds at once from originalText in the expanded state.
                isExpanded = true;
                updateText();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(expandTextColor);
                ds.setUnderlineText(false);
            }
        }, expandStart + 2, expandStart + expandText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        super.setText(builder, BufferType.SPANNABLE);
    }

    // ================= 辅助方法 =================
    private Layout createStaticLayout(CharSequence text) {
        // Falls back to the full screen width while the view reports zero width, for example
        // before it is laid out.
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int effectiveWidth = availableWidth > 0 ? availableWidth : Resources.getSystem().getDisplayMetrics().widthPixels;

        // Paint, line spacing and font padding come from the view so the line breaks follow the
        // view's own text settings.
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), effectiveWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }
}
