/*
 * Binds a selector item layout whose single named view is its root, a RoundRelativeLayout. inflate
 * builds the layout and hands the root to bind. bind casts the root and stores it twice, as the
 * private root and as rlItem, so both refer to the same view.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundRelativeLayout;

public final class CustomViewSelectorBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final RoundRelativeLayout rlItem;

  private CustomViewSelectorBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull RoundRelativeLayout rlItem) {
    this.rootView = rootView;
    this.rlItem = rlItem;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. It must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.custom_view_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewSelectorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: rlItem is the root itself, so a root of any other class throws
    // ClassCastException here.
    RoundRelativeLayout rlItem = (RoundRelativeLayout) rootView;

    return new CustomViewSelectorBinding((RoundRelativeLayout) rootView, rlItem);
  }
}
