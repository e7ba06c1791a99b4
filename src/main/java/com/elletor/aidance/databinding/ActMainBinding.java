/*
 * Holds typed references to the three child views of R.layout.act_main: a DslTabLayout, a
 * StatusBarView and a ViewPager2 under a ConstraintLayout root. inflate creates the tree and hands
 * it to bind. bind then looks the ids up in a fixed order and either builds the instance or
 * throws, naming the first id not found.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;

public final class ActMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DslTabLayout dslTabLayout;

  @NonNull
  public final StatusBarView view;

  @NonNull
  public final ViewPager2 viewPager;

  private ActMainBinding(@NonNull ConstraintLayout rootView, @NonNull DslTabLayout dslTabLayout,
      @NonNull StatusBarView view, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dslTabLayout = dslTabLayout;
    this.view = view;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is left to the check below, so root
    // stays the layout's own root for bind.
    View root = inflater.inflate(R.layout.act_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order dslTabLayout, view, viewPager. If both view and viewPager are
    // absent, the message names only R.id.view, because id still holds it when the block breaks.
    missingId: {
      id = R.id.dslTabLayout;
      DslTabLayout dslTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dslTabLayout == null) {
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

      // Reached only once all three views are found; a root of another class throws
      // ClassCastException here.
      return new ActMainBinding((ConstraintLayout) rootView, dslTabLayout, view, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
