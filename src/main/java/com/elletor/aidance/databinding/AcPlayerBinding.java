/*
 * Binds the six required child views of the ac_player layout, whose root is a ConstraintLayout, to
 * final fields. The inflate overloads inflate that layout and pass its root to bind. bind looks
 * every view up in a fixed order and builds the instance only if all are found; otherwise it
 * throws, naming the first missing ID. Several fields are camelCase forms of snake_case IDs, such
 * as R.id.iv_back becoming ivBack.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class AcPlayerBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts whatever view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar loadingAnimation;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final RoundTextView tvGiftCount;

  @NonNull
  public final ViewPager2 viewPager;

  private AcPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ProgressBar loadingAnimation, @NonNull RecyclerView rvRank,
      @NonNull StatusBarView statusBar, @NonNull RoundTextView tvGiftCount,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loadingAnimation = loadingAnimation;
    this.rvRank = rvRank;
    this.statusBar = statusBar;
    this.tvGiftCount = tvGiftCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so inflate returns the layout root itself;
    // attaching happens separately below when requested.
    View root = inflater.inflate(R.layout.ac_player, parent, false);
    // A null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPlayerBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being resolved so the message after the block reports the one that
    // failed.
    int id;
    // Lookups run in the order iv_back, loadingAnimation, rv_rank, status_bar, tv_gift_count,
    // viewPager; the first null breaks out, so later views are not checked.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      ProgressBar loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      RoundTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new AcPlayerBinding((ConstraintLayout) rootView, ivBack, loadingAnimation, rvRank,
          statusBar, tvGiftCount, viewPager);
    }
    // Converts the numeric ID to its resource name, e.g. a string ending in id/iv_back when the
    // back button view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
