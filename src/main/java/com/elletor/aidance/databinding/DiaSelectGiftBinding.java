/*
 * Gives typed access to the views of the dia_select_gift layout. The inflate overloads create the
 * layout and pass its root to bind, which resolves five views by id in a fixed order and takes the
 * root itself as rlItem. The private constructor runs only after all five are found, so no field
 * of a built instance is null. A missing id ends bind with an exception that names that id.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class DiaSelectGiftBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final RoundLinearLayout llBuyDiamond;

  /**
   * Same object as the root, obtained by casting rootView in bind rather than by searching for an
   * id.
   */
  @NonNull
  public final RoundLinearLayout rlItem;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final RoundTextView tvGive;

  @NonNull
  public final TextView tvRemainDiamond;

  private DiaSelectGiftBinding(@NonNull RoundLinearLayout rootView,
      @NonNull CircleImageView ivUserAvatar, @NonNull RoundLinearLayout llBuyDiamond,
      @NonNull RoundLinearLayout rlItem, @NonNull RecyclerView rvGifts,
      @NonNull RoundTextView tvGive, @NonNull TextView tvRemainDiamond) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.llBuyDiamond = llBuyDiamond;
    this.rlItem = rlItem;
    this.rvGifts = rvGifts;
    this.tvGive = tvGive;
    this.tvRemainDiamond = tvRemainDiamond;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaSelectGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaSelectGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. When attachToParent is true, the root is added
    // by hand and parent must not be null.
    View root = inflater.inflate(R.layout.dia_select_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaSelectGiftBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in field-name order, and the first null breaks out of the block. If
    // ll_buy_diamond is missing, id still holds R.id.ll_buy_diamond when the block exits, and
    // rv_gifts, tv_give and tv_remain_diamond are never searched.
    missingId: {
      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_buy_diamond;
      RoundLinearLayout llBuyDiamond = ViewBindings.findChildViewById(rootView, id);
      if (llBuyDiamond == null) {
        break missingId;
      }

      // The cast needs a RoundLinearLayout root; any other root type throws ClassCastException
      // here instead of the missing-view exception.
      RoundLinearLayout rlItem = (RoundLinearLayout) rootView;

      id = R.id.rv_gifts;
      RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }

      id = R.id.tv_give;
      RoundTextView tvGive = ViewBindings.findChildViewById(rootView, id);
      if (tvGive == null) {
        break missingId;
      }

      id = R.id.tv_remain_diamond;
      TextView tvRemainDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainDiamond == null) {
        break missingId;
      }

      return new DiaSelectGiftBinding((RoundLinearLayout) rootView, ivUserAvatar, llBuyDiamond,
          rlItem, rvGifts, tvGive, tvRemainDiamond);
    }
    // getResourceName turns the int id back into a name of the form package:id/entry, so the
    // message shows the layout id and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
