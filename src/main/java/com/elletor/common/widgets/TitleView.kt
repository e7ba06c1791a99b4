/*
 * Provides a title bar built from an inflated AppBarViewBinding layout. The layout has a left
 * icon, a title, a right icon and a right text. The init block reads XML attributes into fields
 * and applies them to those child views. It then sets the bar height and the title constraints.
 * The chainable setters each update a field and the matching child view at once. The left icon
 * falls back to a back press when no listener is set. showInBar decides whether the bar reserves
 * room for the status bar. setTextGravity rebuilds the title's constraints whenever the alignment
 * changes.
 */
package com.elletor.common.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintSet
import com.elletor.common.R
import com.elletor.common.databinding.AppBarViewBinding
import com.elletor.common.ext.dp
import com.elletor.common.ext.onClick
import com.elletor.common.ext.setPaddingHorizontal
import com.elletor.common.ext.setTextBold
import com.elletor.common.ext.setViewHeight
import com.elletor.common.ext.setViewMarginTop
import com.elletor.common.ext.setViewWidth
import com.elletor.common.ext.show
import com.elletor.common.ext.visibleOrGone
import com.elletor.common.utils.BarUtils

class TitleView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


  /**
   * Property initialisers run before the init block, so the binding exists when init configures
   * its views.
   */
  private val mBind: AppBarViewBinding =
    AppBarViewBinding.inflate(LayoutInflater.from(context), this, true)

  private var showInStatusBar: Boolean = false
  private var titlesBold: Boolean = true
  private var titleText: String? = null
  /**
   * −1 means the attribute was not given: resources are applied only when not −1, and sizes only
   * when positive.
   */
  private var leftIconRes = -1
  private var leftIconHeight: Int = -1
  private var leftIconWidth: Int = -1
  private var leftIconShow: Boolean = true
  private var titleColor: Int = Color.BLACK
  // 1 = left aligned, 0 = centered
  private var titleGravity: Int = 0
  private var titleSize: Int = -1
  private var rightText: String? = null
  private var rightIconRes = -1
  private var rightIconHeight: Int = -1
  private var rightIconWidth: Int = -1
  private var rightIconShow: Boolean = false
  /**
   * Nullable, but it is always compared with == true, so null counts as hidden.
   */
  private var showRightText: Boolean? = false
  private var rightTextColor: Int = Color.parseColor("#666666")
  private var rightTextSize: Int = -1
  private var titleBg: Drawable? = null

  private var leftViewClick: OnClickListener? = null
  private var rightViewClick: OnClickListener? = null
  private var rightTextClick: OnClickListener? = null

  init {
    context.obtainStyledAttributes(attrs, R.styleable.TitleView).apply {
      showInStatusBar = getBoolean(R.styleable.TitleView_titles_in_status_bar, false)
      titlesBold = getBoolean(R.styleable.TitleView_titles_text_bold, true)
      titleText = getString(R.styleable.TitleView_titles_text)
      leftIconRes = getResourceId(R.styleable.TitleView_titles_left_icon, -1)
      leftIconWidth = getDimensionPixelOffset(R.styleable.TitleView_titles_left_icon_width, -1)
      leftIconHeight = getDimensionPixelOffset(R.styleable.TitleView_titles_left_icon_height, -1)
      leftIconShow = getBoolean(R.styleable.TitleView_titles_left_icon_show, true)
      titleColor = getColor(R.styleable.TitleView_titles_text_color, Color.BLACK)
      titleSize = getDimensionPixelOffset(R.styleable.TitleView_titles_text_size, -1)
      titleGravity = getInt(R.styleable.TitleView_titles_text_gravity, 0)
      rightText = getString(R.styleable.TitleView_titles_right_text)
      showRightText = getBoolean(R.styleable.TitleView_titles_right_text_show, false)
      rightTextColor =
        getColor(R.styleable.TitleView_titles_right_text_color, Color.parseColor("#666666"))
      rightTextSize =
        getDimensionPixelOffset(R.styleable.TitleView_titles_right_text_size, -1)
      rightIconRes = getResourceId(R.styleable.TitleView_titles_right_icon, -1)
      rightIconWidth = getDimensionPixelOffset(R.styleable.TitleView_titles_right_icon_width, -1)
      rightIconHeight = getDimensionPixelOffset(R.styleable.TitleView_titles_right_icon_height, -1)
      rightIconShow = getBoolean(R.styleable.TitleView_titles_right_icon_show, false)
      // The android:background attribute is used when present; otherwise the bar is transparent.
      titleBg = getDrawable(R.styleable.TitleView_android_background)
      if (titleBg != null) {
        background = titleBg
      } else {
        setBackgroundColor(Color.TRANSPARENT)
      }
    }

    // The bar height and top margin are set first, before any content is configured.
    showInBar(showInStatusBar)

    mBind.tvTitle.text = titleText ?: ""
    mBind.tvTitle.setTextBold(titlesBold)
    mBind.tvTitle.setTextColor(titleColor)
    // The size was read in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a second time.
    if (titleSize != -1) {
      mBind.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
    }

    mBind.tvRight.setTextColor(rightTextColor)
    if (rightTextSize != -1) {
      mBind.tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize.toFloat())
    }
    mBind.tvRight.text = rightText ?: ""

    mBind.tvRight.show(showRightText == true)

    if (leftIconRes != -1) {
      mBind.leftView.setImageResource(leftIconRes)
    }
    // A width of 0 or −1 leaves the layout's own width.
    leftIconWidth.let {
      if (leftIconWidth > 0) {
        mBind.leftView.setViewWidth(it)
      }
    }
    leftIconHeight.let {
      if (leftIconHeight > 0) {
        // This runs after the width step, so it receives the layout width as that step left it.
        mBind.leftView.setViewHeight(it, mBind.leftView.layoutParams.width)
      }
    }

    if (rightIconRes != -1) {
      mBind.ivRight.setImageResource(rightIconRes)

    }
    rightIconWidth.let {
      if (rightIconWidth > 0) {
        mBind.ivRight.setViewWidth(it)
      }
    }
    rightIconHeight.let {
      if (rightIconHeight > 0) {
        mBind.ivRight.setViewHeight(it, mBind.ivRight.layoutParams.width)
      }
    }

    mBind.ivRight.visibleOrGone(rightIconShow)

    mBind.leftView.visibleOrGone(leftIconShow)


    // The listener is read at click time, so setOnLeftViewClick works after init. If there is no
    // listener and the context is not an Activity, a click does nothing.
    mBind.leftView.onClick {
      leftViewClick?.onClick(it)
      // Without a custom listener the left icon acts as a back button
      if (leftViewClick == null) {
        if (context is Activity){
          context.onBackPressed()
        }
      }
    }
    mBind.ivRight.onClick {
      rightViewClick?.onClick(it)
    }
    mBind.tvRight.onClick {
      rightTextClick?.onClick(it)
    }

    // Constraints are applied last, once the padding-relevant views are configured.
    setTextGravity()
  }


  /**
   * Clones the current constraints of titleRoot, edits the title's constraints and applies them
   * back. Left mode ties the title's start to the left icon with a 12dp margin, or 15dp when the
   * icon is gone, and clears the end so the text hugs the left. Centre mode pins both sides to the
   * parent, zeroes those margins and adds 45dp padding on each side so the text stays clear of the
   * icons.
   */
  private fun setTextGravity() {

    ConstraintSet().apply {
      clone(mBind.titleRoot)
      if (titleGravity == 1) {

        mBind.tvTitle.setPaddingHorizontal(0, 0)
        connect(
          R.id.tvTitle, ConstraintSet.START, R.id.left_view, ConstraintSet.END
        )
        clear(R.id.tvTitle, ConstraintSet.END)
        setGoneMargin(R.id.tvTitle, ConstraintSet.START, 15.dp.toInt())
        setMargin(
          R.id.tvTitle, ConstraintSet.LEFT, 12.dp.toInt()
        )
      } else {
        setGoneMargin(R.id.tvTitle, ConstraintSet.LEFT, 0.dp.toInt())
        setMargin(
          R.id.tvTitle, ConstraintSet.LEFT, 0.dp.toInt()
        )
        mBind.tvTitle.setPaddingHorizontal(45.dp.toInt(), 45.dp.toInt())
        connect(
          R.id.tvTitle, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START
        )
        connect(
          R.id.tvTitle, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END
        )
      }
      applyTo(mBind.titleRoot)
    }
  }


  /**
   * Stores a String copy and shows an empty title for null.
   */
  fun setTitleText(titleText: CharSequence?): TitleView {
    this.titleText = titleText?.toString()
    mBind.tvTitle.text = titleText ?: ""
    return this
  }

  fun setRightTextStr(titleText: CharSequence?): TitleView {
    this.rightText = titleText?.toString()
    mBind.tvRight.text = titleText ?: ""
    return this
  }

  /**
   * Passing null restores the default back-press behaviour.
   */
  fun setOnLeftViewClick(leftViewClick: OnClickListener?): TitleView {
    this.leftViewClick = leftViewClick
    return this
  }

  fun setOnRightViewClick(rightViewClick: OnClickListener?): TitleView {
    this.rightViewClick = rightViewClick
    return this
  }

  fun setOnRightTextClick(rightViewClick: OnClickListener?): TitleView {
    this.rightTextClick = rightViewClick
    return this
  }

  fun showLeftIcon(visible: Boolean): TitleView {
    this.leftIconShow = visible
    mBind.leftView.visibleOrGone(visible)
    return this
  }

  /**
   * Maps the enum to the stored int (LEFT 1, CENTER 0) and reapplies the constraints immediately.
   */
  fun setTitleGravity(titleGravity: TitleGravity): TitleView {
    this.titleGravity = when (titleGravity) {
      TitleGravity.LEFT -> 1
      TitleGravity.CENTER -> 0
    }
    setTextGravity()
    return this
  }

  /**
   * For example, with a status bar of 75px and an action bar of 168px: inside the bar the height
   * is 168 with no top margin; otherwise the height is 243 and titleRoot is pushed down by 75.
   */
  fun showInBar(showInStatusBar: Boolean): TitleView {
    this.showInStatusBar = showInStatusBar
    val sH = BarUtils.getStatusBarHeight()
    val aH = BarUtils.getActionBarHeight()

    if (showInStatusBar) {
      mBind.titleRoot.setViewMarginTop(0)
      setViewHeight(aH, -1)
    } else {
      mBind.titleRoot.setViewMarginTop(sH)
      setViewHeight(aH + sH, -1)
    }
    return this
  }


  fun setTextColor(@ColorInt color: Int): TitleView {
    this.titleColor = color
    mBind.tvTitle.setTextColor(titleColor)
    return this
  }

  fun setRightTextColor(@ColorInt color: Int): TitleView {
    this.rightTextColor = color
    mBind.tvRight.setTextColor(rightTextColor)
    return this
  }

  /**
   * These expose the TextViews for styling that the setters do not cover.
   */
  fun getTitleView(): TextView {
    return mBind.tvTitle
  }

  fun getRightTextView(): TextView {
    return mBind.tvRight
  }

  fun setLeftIconRes(@DrawableRes iconRes: Int): TitleView {
    this.leftIconRes = iconRes
    mBind.leftView.setImageResource(leftIconRes)
    return this
  }

  fun setRightIconRes(@DrawableRes iconRes: Int): TitleView {
    this.rightIconRes = iconRes
    mBind.ivRight.setImageResource(rightIconRes)
    return this
  }

  fun showRightIcon(visible: Boolean): TitleView {
    this.rightIconShow = visible
    mBind.ivRight.visibleOrGone(visible)
    return this
  }

  fun showRightText(visible: Boolean): TitleView {
    this.showRightText = visible
    mBind.tvRight.visibleOrGone(visible)
    return this
  }

}
