/*
 * Binds the dia_others_gift layout to non-null fields over a RoundConstraintLayout root, which
 * also fills rlItem. The bound views are an avatar, a close image, a DslTabLayout, a ViewPager2
 * and two RoundTextViews. Both inflate methods inflate the layout and pass its root to bind, which
 * accepts any already inflated root of the same layout. bind checks six child ids in a fixed order
 * and either builds the holder or throws, naming the first one that is absent.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class DiaOthersGiftBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as RoundConstraintLayout.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  /**
   * Holds the root itself, so it and getRoot() are one view.
   */
  @NonNull
  public final RoundConstraintLayout rlItem;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final RoundTextView tvGiveGifts;

  /**
   * Holds a RoundTextView, found by the id view_bar.
   */
  @NonNull
  public final RoundTextView viewBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private DiaOthersGiftBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull RoundConstraintLayout rlItem, @NonNull DslTabLayout tabLayout,
      @NonNull RoundTextView tvGiveGifts, @NonNull RoundTextView viewBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.rlItem = rlItem;
    this.tabLayout = tabLayout;
    this.tvGiveGifts = tvGiveGifts;
    this.viewBar = viewBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaOthersGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaOthersGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent contributes only layout params;
    // the manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dia_others_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaOthersGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before looking it up, so breaking out leaves id set to the view that
    // was not found.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root is cast after iv_avatar and iv_close are found; a root of another type throws
      // ClassCastException here, before tabLayout is checked.
      RoundConstraintLayout rlItem = (RoundConstraintLayout) rootView;

      id = R.id.tabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_give_gifts;
      RoundTextView tvGiveGifts = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveGifts == null) {
        break missingId;
      }

      id = R.id.view_bar;
      RoundTextView viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DiaOthersGiftBinding((RoundConstraintLayout) rootView, ivAvatar, ivClose, rlItem,
          tabLayout, tvGiveGifts, viewBar, viewPager);
    }
    // For example, if view_bar is missing, four lookups have passed, id holds R.id.view_bar,
    // viewPager is never checked, and the message names view_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
