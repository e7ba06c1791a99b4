/*
 * Binds the dia_buy_diamond layout. inflate creates the tree and passes its root to bind. bind
 * casts the root for rlItem and then finds a RecyclerView, a rounded buy button and a
 * remaining-count text view by id. Those three lookups run in that order; the first one that
 * returns nothing ends bind with a NullPointerException naming its id.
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
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class DiaBuyDiamondBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout rlItem;

  @NonNull
  public final RecyclerView rvDiamonds;

  @NonNull
  public final RoundTextView tvBuy;

  @NonNull
  public final TextView tvRemain;

  private DiaBuyDiamondBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout rlItem, @NonNull RecyclerView rvDiamonds,
      @NonNull RoundTextView tvBuy, @NonNull TextView tvRemain) {
    this.rootView = rootView;
    this.rlItem = rlItem;
    this.rvDiamonds = rvDiamonds;
    this.tvBuy = tvBuy;
    this.tvRemain = tvRemain;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaBuyDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaBuyDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps parent's layout params but returns the layout
    // root for bind. attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.dia_buy_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaBuyDiamondBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The root doubles as rlItem, so a root that is not a RoundLinearLayout throws
      // ClassCastException before any id is looked up.
      RoundLinearLayout rlItem = (RoundLinearLayout) rootView;

      id = R.id.rv_diamonds;
      RecyclerView rvDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (rvDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      RoundTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_remain;
      TextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      return new DiaBuyDiamondBinding((RoundLinearLayout) rootView, rlItem, rvDiamonds, tvBuy,
          tvRemain);
    }
    // Only a break reaches here, and every break follows an id assignment, so id always holds the
    // missing view. For example, if rv_diamonds is present and tv_buy is absent, the message names
    // tv_buy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
