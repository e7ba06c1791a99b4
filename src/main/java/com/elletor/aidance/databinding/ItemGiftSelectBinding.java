/*
 * Gives typed access to the item_gift_select layout: a RoundLinearLayout root containing a gift
 * image, an inner rounded container, and name and price text views. Both inflate overloads pass
 * through bind, which resolves the four children in a fixed order. bind either builds the binding
 * or throws with the first ID that could not be found.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundLinearLayout;

public final class ItemGiftSelectBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivGift;

  /**
   * Looked up by ID among the root's children, so it is a different object from getRoot() even
   * though both are RoundLinearLayout.
   */
  @NonNull
  public final RoundLinearLayout rlGift;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvPrice;

  private ItemGiftSelectBinding(@NonNull RoundLinearLayout rootView, @NonNull ImageView ivGift,
      @NonNull RoundLinearLayout rlGift, @NonNull TextView tvGiftName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.rlGift = rlGift;
    this.tvGiftName = tvGiftName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater generate layout params. The addView below attaches only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_gift_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Order is iv_gift, rl_gift, tv_gift_name, tv_price, with id updated before each search. For
    // example, absent tv_gift_name and tv_price give a message naming tv_gift_name.
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.rl_gift;
      RoundLinearLayout rlGift = ViewBindings.findChildViewById(rootView, id);
      if (rlGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root must be a RoundLinearLayout for the cast to succeed.
      return new ItemGiftSelectBinding((RoundLinearLayout) rootView, ivGift, rlGift, tvGiftName,
          tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
