/*
 * Holds typed references to the views of the frag_community layout: an add-option image, a tab
 * strip, a search text and a ViewPager2. Both inflate overloads expand the layout and pass its
 * root to bind. bind looks up each required child by id and either builds the binding or throws,
 * naming the first id it could not find. The fields are final, so one instance refers to the same
 * views for its whole life.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class FragCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddOption;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final RoundTextView tvSearch;

  @NonNull
  public final ViewPager2 viewPager;

  private FragCommunityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddOption,
      @NonNull DslTabLayout tabLayout, @NonNull RoundTextView tvSearch,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivAddOption = ivAddOption;
    this.tabLayout = tabLayout;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no layout params from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and a given parent only supplies layout params. With
    // attachToRoot true, inflate would return the parent, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.frag_community, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCommunityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_add_option;
      ImageView ivAddOption = ViewBindings.findChildViewById(rootView, id);
      if (ivAddOption == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      RoundTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new FragCommunityBinding((LinearLayout) rootView, ivAddOption, tabLayout, tvSearch,
          viewPager);
    }
    // id still holds the last id tried. For example, if iv_add_option and tabLayout are found but
    // tv_search is absent, the message names tv_search's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
