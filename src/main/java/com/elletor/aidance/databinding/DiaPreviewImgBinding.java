/*
 * Binds the dia_preview_img layout, a ConstraintLayout root with a RoundTextView indicator and a
 * ViewPager2, to non-null fields. Both inflate methods inflate the layout and pass the root to
 * bind. bind looks up the two ids in order and throws, naming the first one missing.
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

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class DiaPreviewImgBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView tvIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private DiaPreviewImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView tvIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tvIndicator = tvIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaPreviewImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaPreviewImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and fails with a null parent
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.dia_preview_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaPreviewImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that a break leaves the missing id for the message
    // below.
    missingId: {
      id = R.id.tv_indicator;
      RoundTextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs after both lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DiaPreviewImgBinding((ConstraintLayout) rootView, tvIndicator, viewPager);
    }
    // For example, if view_pager is missing, id holds R.id.view_pager and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
