// Stand-in for RongCloud IMKit's TitleBar (not served here): the chat title bar, from the app's rc_title_bar layout when it has one, else four plain text views.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final TextView leftView, middleView, typingView, rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layout = getResources().getIdentifier("rc_title_bar", "layout", context.getPackageName());
        if (layout != 0) {
            inflate(context, layout, this);
            leftView = byName("tool_bar_left");
            middleView = byName("tool_bar_middle");
            typingView = byName("tool_bar_middle_typing");
            rightView = byName("tool_bar_right");
        } else {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            leftView = text(row, "<", 0);
            middleView = text(row, "", 1);
            typingView = text(row, "", 0);
            rightView = text(row, "...", 0);
            addView(row);
        }
    }

    private TextView byName(String name) {
        return findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
    }

    private static TextView text(LinearLayout row, String text, float weight) {
        TextView view = new TextView(row.getContext());
        view.setText(text);
        view.setPadding(24, 24, 24, 24);
        row.addView(view, new LinearLayout.LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getMiddleView() {
        return middleView;
    }

    public TextView getTypingView() {
        return typingView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public void setTitle(CharSequence title) {
        middleView.setText(title);
    }
}
