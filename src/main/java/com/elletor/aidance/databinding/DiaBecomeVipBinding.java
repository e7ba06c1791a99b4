/*
 * Binds the dia_become_vip layout to typed fields: a rounded constraint root and 30 child views.
 * These are text views, rounded text badges and a button, three shape-backed containers, a linear
 * row, a close image and an AppCompat check box. inflate creates the tree and passes its root to
 * bind. bind resolves every child by id in a fixed order and hands them to the private
 * constructor, so each instance holds all 30 references. The first id that resolves to nothing
 * stops bind with a NullPointerException naming that id, and later ids are not looked up.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class DiaBecomeVipBinding implements ViewBinding {
  /**
   * Typed as RoundConstraintLayout because bind casts the inflated root to that class. getRoot
   * returns this field unchanged.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * benefit1 to benefit8 are plain TextViews. Each is bound only to the id carrying its own digit,
   * and they are resolved first, in numeric order.
   */
  @NonNull
  public final TextView benefit1;

  @NonNull
  public final TextView benefit2;

  @NonNull
  public final TextView benefit3;

  @NonNull
  public final TextView benefit4;

  @NonNull
  public final TextView benefit5;

  @NonNull
  public final TextView benefit6;

  @NonNull
  public final TextView benefit7;

  @NonNull
  public final TextView benefit8;

  /**
   * The three exclusiveLogo fields are RoundTextViews, so a layout that declares a different class
   * under these ids fails with ClassCastException at assignment rather than with the missing-view
   * exception.
   */
  @NonNull
  public final RoundTextView exclusiveLogo1;

  @NonNull
  public final RoundTextView exclusiveLogo2;

  @NonNull
  public final RoundTextView exclusiveLogo3;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llYinsi;

  /**
   * The digits 1 to 3 recur in the month, priceSymbol, tvMonthVip and tvPrice fields. This class
   * binds each field only to the id with its own digit; nothing here links one numbered group to
   * another.
   */
  @NonNull
  public final ShapeConstraintLayout month1;

  @NonNull
  public final ShapeConstraintLayout month2;

  @NonNull
  public final ShapeConstraintLayout month3;

  @NonNull
  public final TextView priceSymbol1;

  @NonNull
  public final TextView priceSymbol2;

  @NonNull
  public final TextView priceSymbol3;

  @NonNull
  public final RoundTextView tvActivateVip;

  @NonNull
  public final TextView tvMonthVip1;

  @NonNull
  public final TextView tvMonthVip2;

  @NonNull
  public final TextView tvMonthVip3;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPrice3;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundTextView viewBar;

  /**
   * The check box is only bound here. Its checked state is neither read nor set in this class, so
   * the code using the binding is responsible for it.
   */
  @NonNull
  public final AppCompatCheckBox yinsiChecked;

  /**
   * Private, so instances come only from bind after all 30 lookups succeeded. It stores the
   * references as given without further checks, and because every field is final they never change
   * afterwards.
   */
  private DiaBecomeVipBinding(@NonNull RoundConstraintLayout rootView, @NonNull TextView benefit1,
      @NonNull TextView benefit2, @NonNull TextView benefit3, @NonNull TextView benefit4,
      @NonNull TextView benefit5, @NonNull TextView benefit6, @NonNull TextView benefit7,
      @NonNull TextView benefit8, @NonNull RoundTextView exclusiveLogo1,
      @NonNull RoundTextView exclusiveLogo2, @NonNull RoundTextView exclusiveLogo3,
      @NonNull ImageView ivClose, @NonNull LinearLayout llYinsi,
      @NonNull ShapeConstraintLayout month1, @NonNull ShapeConstraintLayout month2,
      @NonNull ShapeConstraintLayout month3, @NonNull TextView priceSymbol1,
      @NonNull TextView priceSymbol2, @NonNull TextView priceSymbol3,
      @NonNull RoundTextView tvActivateVip, @NonNull TextView tvMonthVip1,
      @NonNull TextView tvMonthVip2, @NonNull TextView tvMonthVip3, @NonNull TextView tvPrice1,
      @NonNull TextView tvPrice2, @NonNull TextView tvPrice3, @NonNull TextView tvPrivacy,
      @NonNull TextView tvTitle, @NonNull RoundTextView viewBar,
      @NonNull AppCompatCheckBox yinsiChecked) {
    this.rootView = rootView;
    this.benefit1 = benefit1;
    this.benefit2 = benefit2;
    this.benefit3 = benefit3;
    this.benefit4 = benefit4;
    this.benefit5 = benefit5;
    this.benefit6 = benefit6;
    this.benefit7 = benefit7;
    this.benefit8 = benefit8;
    this.exclusiveLogo1 = exclusiveLogo1;
    this.exclusiveLogo2 = exclusiveLogo2;
    this.exclusiveLogo3 = exclusiveLogo3;
    this.ivClose = ivClose;
    this.llYinsi = llYinsi;
    this.month1 = month1;
    this.month2 = month2;
    this.month3 = month3;
    this.priceSymbol1 = priceSymbol1;
    this.priceSymbol2 = priceSymbol2;
    this.priceSymbol3 = priceSymbol3;
    this.tvActivateVip = tvActivateVip;
    this.tvMonthVip1 = tvMonthVip1;
    this.tvMonthVip2 = tvMonthVip2;
    this.tvMonthVip3 = tvMonthVip3;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
    this.tvPrivacy = tvPrivacy;
    this.tvTitle = tvTitle;
    this.viewBar = viewBar;
    this.yinsiChecked = yinsiChecked;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaBecomeVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against and the view is
    // not attached anywhere. The caller must place getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaBecomeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false yields the layout root instead of parent,
    // which bind requires. parent then receives it explicitly, and parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dia_become_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaBecomeVipBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The lookups run in a fixed sequence, benefit ids first and yinsi_checked last. Each assigns
    // id before searching, so on a break id always names the view that was missing. For example,
    // if month2 is absent, the exception names month2, and price_symbol1 onward are never
    // searched.
    missingId: {
      id = R.id.benefit1;
      TextView benefit1 = ViewBindings.findChildViewById(rootView, id);
      if (benefit1 == null) {
        break missingId;
      }

      id = R.id.benefit2;
      TextView benefit2 = ViewBindings.findChildViewById(rootView, id);
      if (benefit2 == null) {
        break missingId;
      }

      id = R.id.benefit3;
      TextView benefit3 = ViewBindings.findChildViewById(rootView, id);
      if (benefit3 == null) {
        break missingId;
      }

      id = R.id.benefit4;
      TextView benefit4 = ViewBindings.findChildViewById(rootView, id);
      if (benefit4 == null) {
        break missingId;
      }

      id = R.id.benefit5;
      TextView benefit5 = ViewBindings.findChildViewById(rootView, id);
      if (benefit5 == null) {
        break missingId;
      }

      id = R.id.benefit6;
      TextView benefit6 = ViewBindings.findChildViewById(rootView, id);
      if (benefit6 == null) {
        break missingId;
      }

      id = R.id.benefit7;
      TextView benefit7 = ViewBindings.findChildViewById(rootView, id);
      if (benefit7 == null) {
        break missingId;
      }

      id = R.id.benefit8;
      TextView benefit8 = ViewBindings.findChildViewById(rootView, id);
      if (benefit8 == null) {
        break missingId;
      }

      id = R.id.exclusive_logo1;
      RoundTextView exclusiveLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveLogo1 == null) {
        break missingId;
      }

      id = R.id.exclusive_logo2;
      RoundTextView exclusiveLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveLogo2 == null) {
        break missingId;
      }

      id = R.id.exclusive_logo3;
      RoundTextView exclusiveLogo3 = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveLogo3 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The privacy row and its check box are separate required lookups. Removing either from the
      // layout makes bind throw even if the other is present.
      id = R.id.ll_yinsi;
      LinearLayout llYinsi = ViewBindings.findChildViewById(rootView, id);
      if (llYinsi == null) {
        break missingId;
      }

      id = R.id.month1;
      ShapeConstraintLayout month1 = ViewBindings.findChildViewById(rootView, id);
      if (month1 == null) {
        break missingId;
      }

      id = R.id.month2;
      ShapeConstraintLayout month2 = ViewBindings.findChildViewById(rootView, id);
      if (month2 == null) {
        break missingId;
      }

      id = R.id.month3;
      ShapeConstraintLayout month3 = ViewBindings.findChildViewById(rootView, id);
      if (month3 == null) {
        break missingId;
      }

      id = R.id.price_symbol1;
      TextView priceSymbol1 = ViewBindings.findChildViewById(rootView, id);
      if (priceSymbol1 == null) {
        break missingId;
      }

      id = R.id.price_symbol2;
      TextView priceSymbol2 = ViewBindings.findChildViewById(rootView, id);
      if (priceSymbol2 == null) {
        break missingId;
      }

      id = R.id.price_symbol3;
      TextView priceSymbol3 = ViewBindings.findChildViewById(rootView, id);
      if (priceSymbol3 == null) {
        break missingId;
      }

      id = R.id.tv_activate_vip;
      RoundTextView tvActivateVip = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateVip == null) {
        break missingId;
      }

      id = R.id.tv_month_vip1;
      TextView tvMonthVip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthVip1 == null) {
        break missingId;
      }

      id = R.id.tv_month_vip2;
      TextView tvMonthVip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthVip2 == null) {
        break missingId;
      }

      id = R.id.tv_month_vip3;
      TextView tvMonthVip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthVip3 == null) {
        break missingId;
      }

      id = R.id.tv_price1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_price2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_price3;
      TextView tvPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice3 == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bar;
      RoundTextView viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.yinsi_checked;
      AppCompatCheckBox yinsiChecked = ViewBindings.findChildViewById(rootView, id);
      if (yinsiChecked == null) {
        break missingId;
      }

      // The root is not looked up by id; it is cast, so inflating any layout whose root is not a
      // RoundConstraintLayout throws ClassCastException here, after all child lookups passed.
      return new DiaBecomeVipBinding((RoundConstraintLayout) rootView, benefit1, benefit2, benefit3,
          benefit4, benefit5, benefit6, benefit7, benefit8, exclusiveLogo1, exclusiveLogo2,
          exclusiveLogo3, ivClose, llYinsi, month1, month2, month3, priceSymbol1, priceSymbol2,
          priceSymbol3, tvActivateVip, tvMonthVip1, tvMonthVip2, tvMonthVip3, tvPrice1, tvPrice2,
          tvPrice3, tvPrivacy, tvTitle, viewBar, yinsiChecked);
    }
    // getResourceName turns the numeric id into its resource name for the message. An id unknown
    // to these resources would throw from this call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
