/*
 * Binds the act_search layout and exposes its views as final fields: the text input with its clear
 * and search controls, the back and sort icons, a DslTabLayout, a ViewPager2 and a status bar
 * view. inflate builds the tree from R.layout.act_search and passes it to bind. bind looks up
 * eight children in a fixed order and stops at the first one absent, so a returned binding never
 * holds a null field. The tab layout and pager are only held side by side here; nothing in this
 * class links them.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ActSearchBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearInput;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final RoundTextView tvSearch;

  @NonNull
  public final StatusBarView view;

  @NonNull
  public final ViewPager2 viewPager;

  private ActSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivBack, @NonNull ImageView ivClearInput, @NonNull ImageView ivSort,
      @NonNull DslTabLayout tabLayout, @NonNull RoundTextView tvSearch, @NonNull StatusBarView view,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivClearInput = ivClearInput;
    this.ivSort = ivSort;
    this.tabLayout = tabLayout;
    this.tvSearch = tvSearch;
    this.view = view;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller is left to place
    // getRoot in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take parent's layout params while the
    // inflater still returns the root itself. Attaching happens as the separate step below, and a
    // true flag with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.act_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order et_input, iv_back, iv_clear_input, iv_sort, tabLayout, tv_search,
      // view, viewPager. If two are absent, only the earlier one is reported.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_input;
      ImageView ivClearInput = ViewBindings.findChildViewById(rootView, id);
      if (ivClearInput == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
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

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast assumes the root passed to bind is
      // a LinearLayout.
      return new ActSearchBinding((LinearLayout) rootView, etInput, ivBack, ivClearInput, ivSort,
          tabLayout, tvSearch, view, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
