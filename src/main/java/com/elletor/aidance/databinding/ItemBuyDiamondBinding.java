/*
 * Binds the buy-diamond item layout: its RoundRelativeLayout root plus the count and price labels.
 * inflate inflates the layout detached, attaches it on request and hands the root to bind, which
 * fills the fields or throws, naming the first missing id.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundRelativeLayout;

/**
 * Holds the views of R.layout.item_buy_diamond. rlDiamond is the root itself, so its delegate
 * styles the whole option.
 */
public final class ItemBuyDiamondBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final RoundRelativeLayout rlDiamond;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPrice;

  private ItemBuyDiamondBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull RoundRelativeLayout rlDiamond, @NonNull TextView tvCount,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.rlDiamond = rlDiamond;
    this.tvCount = tvCount;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false and added afterwards so that bind receives the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.item_buy_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyDiamondBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Needs no lookup since it is rootView itself; a root of any other type fails this cast with
      // ClassCastException.
      RoundRelativeLayout rlDiamond = (RoundRelativeLayout) rootView;

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // rootView and rlDiamond get the same view, so getRoot() and rlDiamond are one object.
      return new ItemBuyDiamondBinding((RoundRelativeLayout) rootView, rlDiamond, tvCount, tvPrice);
    }
    // Only tv_count or tv_price can be reported here, and the first absent one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
