/*
 * Binds the act_mine_option layout, which has two RecyclerViews, course and video, each paired
 * with a label and a RoundTextView indicator. Unlike the other mine bindings, it has no tab layout
 * or pager and no edit Group. The inflate overloads inflate the layout and then delegate to bind.
 * bind resolves seventeen required views by id, in a fixed order, before building the binding, and
 * throws on the first one it cannot find. Only view references are held; the lists, indicators and
 * edit controls are left for callers to set up.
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

import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundFrameLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ActMineOptionBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the incoming view to ConstraintLayout, so the layout root
   * must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout bgInput;

  @NonNull
  public final EditText etInput;

  /**
   * A ConstraintLayout Guideline only positions other views and draws nothing. It is still a
   * required lookup, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Course indicator. With indicatorVideo, rvCourse/rvVideo and tvCourse/tvVideo it forms two
   * parallel sets, one for course and one for video.
   */
  @NonNull
  public final RoundTextView indicatorCourse;

  @NonNull
  public final RoundTextView indicatorVideo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RelativeLayout llTop;

  /**
   * Only the view is held; adapter and layout manager are not set by this binding and must be
   * attached by the caller before items can show.
   */
  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final RoundTextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final RoundTextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final StatusBarView view;

  private ActMineOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout bgInput, @NonNull EditText etInput, @NonNull Guideline guideline,
      @NonNull RoundTextView indicatorCourse, @NonNull RoundTextView indicatorVideo,
      @NonNull ImageView ivBack, @NonNull ImageView ivEdit, @NonNull RelativeLayout llTop,
      @NonNull RecyclerView rvCourse, @NonNull RecyclerView rvVideo, @NonNull TextView tvCourse,
      @NonNull RoundTextView tvDelete, @NonNull TextView tvEdit, @NonNull RoundTextView tvSelectAll,
      @NonNull TextView tvTitle, @NonNull TextView tvVideo, @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.bgInput = bgInput;
    this.etInput = etInput;
    this.guideline = guideline;
    this.indicatorCourse = indicatorCourse;
    this.indicatorVideo = indicatorVideo;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.llTop = llTop;
    this.rvCourse = rvCourse;
    this.rvVideo = rvVideo;
    this.tvCourse = tvCourse;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
    this.tvVideo = tvVideo;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMineOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes yield no LayoutParams until the view
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMineOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated view itself comes back. The parent, if any,
    // only shapes LayoutParams, and attaching happens separately below.
    View root = inflater.inflate(R.layout.act_mine_option, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation is centralised in bind, so a missing id fails the same way whether the view came
    // from inflate or was passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static ActMineOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a null lookup breaks out with id holding the failing resource id. The return
    // inside is reached only after all seventeen lookups succeed.
    missingId: {
      id = R.id.bg_input;
      // findChildViewById searches the descendants of rootView. Lookups stop at the first miss, so
      // if rv_video and tv_title are both missing, only rv_video is reported, because it is looked
      // up earlier.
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
      // Looked up like any drawn view. A layout variant without this guideline fails here even
      // though nothing visible depends on the field.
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

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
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

      id = R.id.tv_delete;
      RoundTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      RoundTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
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

      return new ActMineOptionBinding((ConstraintLayout) rootView, bgInput, etInput, guideline,
          indicatorCourse, indicatorVideo, ivBack, ivEdit, llTop, rvCourse, rvVideo, tvCourse,
          tvDelete, tvEdit, tvSelectAll, tvTitle, tvVideo, view);
    }
    // getResourceName turns the failing numeric id into package:id/entry form, so the message
    // reads, for example, Missing required view with ID: <package>:id/tv_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
