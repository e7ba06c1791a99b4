/*
 * An edit text that shows a clear icon in the right compound-drawable slot while it has focus and
 * holds text, and empties itself when a touch is released over that icon. It listens to its own
 * focus and text changes, and both update the icon through setClearIconVisible. Text changes are
 * then forwarded to an optional OnTextChangeListener. A static helper builds a horizontal shake
 * animation.
 */
package com.elletor.common.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.elletor.common.R;

public class ClearEditText extends EditText
        implements View.OnFocusChangeListener, TextWatcher {

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // The shorter constructors pass the platform edit-text style, so the view is styled like a
        // standard EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;
    /**
     * 控件是否有焦点
     */
    private boolean hasFoucs;

    private void init() {
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.default_head);
        }
        mClearDrawable.setBounds(0, 0, mClearDrawable.getMinimumWidth(), mClearDrawable.getMinimumHeight());
        //默认设置隐藏图标
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }


    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们抬起的位置在右侧图标的水平范围内时,我们就认为我们点击的是图标,清空输入内容
     * <p>
     * 只根据X坐标判断，如果用在不规则图标上可能无效，因为我们的touch范围还是相对于这个图标的固定区域
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // While the icon is hidden the right slot is null, so taps there do nothing.
            if (getCompoundDrawables()[2] != null) {
                // The hit range lies between the start of the right padding area and the plain
                // right padding. For example, width 500, total right padding 60 and right padding
                // 10 give 440 < x < 490. Clearing fires onTextChanged, which hides the icon again.
                boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight())) && (event.getX() < (getWidth() - getPaddingRight()));
                if (isInnerWidth) {
                    setText("");
                }
            }
        }

        // The event still reaches the superclass, so cursor placement and focus handling go on as
        // usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Saved so onTextChanged shows the icon only while the view is focused.
        this.hasFoucs = hasFocus;
        //控件在焦点上，且输入框的内容不为空 我们就显示X号图标
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 需要显示就是用图标，否则就是没有图标
     *
     * @param isVisible 是否显示清除图标
     */
    protected void setClearIconVisible(boolean isVisible) {
        Drawable right = isVisible ? mClearDrawable : null;
        // The left, top and bottom drawables are passed back unchanged; only the right slot
        // switches between the clear icon and null.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs after each edit, including the clear from onTouchEvent; the listener receives the
        // same arguments after the icon has been updated.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
        if (mLintener != null) {
            mLintener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public OnTextChangeListener mLintener;

    public void setmLintener(OnTextChangeListener mLintener) {
        // Only one listener is kept: a new call replaces the previous one, and null removes it.
        this.mLintener = mLintener;
    }


    public interface OnTextChangeListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }


    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少次
     * @return 晃动动画
     */
    public static Animation shakeAnimation(int counts) {
        // CycleInterpolator turns progress into a sine wave, so the view swings between 10 px
        // right and 10 px left counts times in 1000 ms; counts 5 gives five swings of 200 ms each.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }


}
