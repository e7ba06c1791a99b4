/*
 * Binds the views of the act_add_friends layout to typed public fields. Either inflate overload
 * inflates the layout and hands its root to bind. bind looks up eight children by ID, casts the
 * root to ConstraintLayout and passes everything to the private constructor. The first child not
 * found makes bind throw a NullPointerException naming its ID, so a returned binding has every
 * field set.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;

public final class ActAddFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ConstraintLayout layoutScan;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvScanTips;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View vLine;

  /**
   * The lookup for R.id.view infers this type, so a view with that ID but of another class ends
   * bind with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final StatusBarView view;

  private ActAddFriendsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivScan, @NonNull ConstraintLayout layoutScan, @NonNull TextView tvScan,
      @NonNull TextView tvScanTips, @NonNull TextView tvSearch, @NonNull View vLine,
      @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivScan = ivScan;
    this.layoutScan = layoutScan;
    this.tvScan = tvScan;
    this.tvScanTips = tvScanTips;
    this.tvSearch = tvSearch;
    this.vLine = vLine;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; attaching is
    // left to the next step, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.act_add_friends, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddFriendsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.layout_scan;
      ConstraintLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_scan_tips;
      TextView tvScanTips = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTips == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all lookups have succeeded.
      return new ActAddFriendsBinding((ConstraintLayout) rootView, ivBack, ivScan, layoutScan,
          tvScan, tvScanTips, tvSearch, vLine, view);
    }
    // If tv_scan is missing, the lookups for iv_back, iv_scan and layout_scan succeed and id holds
    // R.id.tv_scan at the break. The message then ends with that ID's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
