/*
 * Binds the act_mine_recent layout to typed view references. Either inflate overload builds the
 * view tree from that layout and passes its root to bind. bind finds fifteen required children by
 * ID and stores them, with the root, in the final fields of a new instance. Callers then use the
 * views through the public fields and the root through getRoot. If the layout lacks any listed ID,
 * or its root is not a ConstraintLayout, bind throws instead of returning a partly filled binding.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundFrameLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ActMineRecentBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout. bind casts the supplied root to this type, so only a
   * view of that class can back a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout bgInput;

  @NonNull
  public final EditText etInput;

  /**
   * A Guideline only positions other ConstraintLayout children, yet it is still required here: a
   * layout without it cannot be bound.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RoundTextView indicatorCourse;

  @NonNull
  public final RoundTextView indicatorVideo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideo;

  /**
   * This is checked last in bind, so its ID appears in the error only when every other child was
   * found.
   */
  @NonNull
  public final StatusBarView view;

  /**
   * Private, so an instance comes only from bind after every lookup has succeeded, and each
   * argument is already non-null when stored.
   */
  private ActMineRecentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout bgInput, @NonNull EditText etInput, @NonNull Guideline guideline,
      @NonNull RoundTextView indicatorCourse, @NonNull RoundTextView indicatorVideo,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull RelativeLayout llTop,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvCourse,
      @NonNull RecyclerView rvVideo, @NonNull TextView tvCourse, @NonNull TextView tvTitle,
      @NonNull TextView tvVideo, @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.bgInput = bgInput;
    this.etInput = etInput;
    this.guideline = guideline;
    this.indicatorCourse = indicatorCourse;
    this.indicatorVideo = indicatorVideo;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llTop = llTop;
    this.refresh = refresh;
    this.rvCourse = rvCourse;
    this.rvVideo = rvVideo;
    this.tvCourse = tvCourse;
    this.tvTitle = tvTitle;
    this.tvVideo = tvVideo;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very root that bind received. The public fields point into this tree, so
    // attaching it elsewhere moves those views with it.
    return rootView;
  }

  @NonNull
  public static ActMineRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent-derived layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMineRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // returned view is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.act_mine_recent, parent, false);
    // If attachToParent is true, parent must be non-null, or the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // An inflated root goes through the same ID checks as a view obtained any other way.
    return bind(root);
  }

  @NonNull
  public static ActMineRecentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, reports its ID.
    int id;
    // The labeled block lets a failed lookup skip the constructor and jump to the error path, with
    // id still holding the ID being searched.
    missingId: {
      // Lookups run in this fixed order, and only the first miss is reported. If both et_input and
      // tv_title are absent, the message names et_input and tv_title is never searched.
      id = R.id.bg_input;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // ID. Its result is cast to the declared type, so a view with the right ID but another class
      // throws ClassCastException.
      RoundFrameLayout bgInput = ViewBindings.findChildViewById(rootView, id);
      if (bgInput == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicator_course;
      RoundTextView indicatorCourse = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCourse == null) {
        break missingId;
      }

      id = R.id.indicator_video;
      RoundTextView indicatorVideo = ViewBindings.findChildViewById(rootView, id);
      if (indicatorVideo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_course;
      RecyclerView rvCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvCourse == null) {
        break missingId;
      }

      id = R.id.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }

      id = R.id.tv_course;
      TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast of rootView throws
      // ClassCastException for any root that is not a ConstraintLayout.
      return new ActMineRecentBinding((ConstraintLayout) rootView, bgInput, etInput, guideline,
          indicatorCourse, indicatorVideo, ivBack, ivDelete, llTop, refresh, rvCourse, rvVideo,
          tvCourse, tvTitle, tvVideo, view);
    }
    // getResourceName turns the int ID into its package:type/entry name, so a missing et_input is
    // reported by a name ending in id/et_input instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The mismatch is raised as a NullPointerException, so code catching that type also catches a
    // layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
