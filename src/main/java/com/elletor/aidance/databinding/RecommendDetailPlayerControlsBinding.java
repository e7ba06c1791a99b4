/*
 * Holds typed references to the controls of a video player overlay: position and duration texts, a
 * CustomTimeBar progress bar, fullscreen, back, play and share icons, and a title. Unlike a
 * self-contained layout, inflate adds the layout's views straight into the given parent, and bind
 * then treats that parent as the root. Four of the IDs come from the media3 UI library's R class
 * and the rest from the app's own R. The binding is built only if all ten children are found;
 * otherwise an exception names the first missing ID.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.aidance.widgets.CustomTimeBar;

public final class RecommendDetailPlayerControlsBinding implements ViewBinding {
  /**
   * A plain View with no cast. After inflate this is the caller's parent, not a view created by
   * this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoFullscreen;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final CustomTimeBar exoProgress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlayFlag;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llCtrlRoot;

  @NonNull
  public final LinearLayout llFullscreen;

  @NonNull
  public final TextView tvTitle;

  private RecommendDetailPlayerControlsBinding(@NonNull View rootView,
      @NonNull TextView exoDuration, @NonNull ImageView exoFullscreen,
      @NonNull TextView exoPosition, @NonNull CustomTimeBar exoProgress, @NonNull ImageView ivBack,
      @NonNull ImageView ivPlayFlag, @NonNull ImageView ivShare, @NonNull LinearLayout llCtrlRoot,
      @NonNull LinearLayout llFullscreen, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFullscreen = exoFullscreen;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.ivBack = ivBack;
    this.ivPlayFlag = ivPlayFlag;
    this.ivShare = ivShare;
    this.llCtrlRoot = llCtrlRoot;
    this.llFullscreen = llFullscreen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the inflated views have no root of their own to
   * return.
   */
  @NonNull
  public static RecommendDetailPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early, with "parent" as the message, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so after this call the layout's views are
    // already children of parent.
    inflater.inflate(R.layout.recommend_detail_player_controls, parent);
    // Binds against parent, so getRoot on the result returns the same ViewGroup that was passed
    // in.
    return bind(parent);
  }

  @NonNull
  public static RecommendDetailPlayerControlsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // exo_duration, exo_fullscreen, exo_position and exo_progress are resolved from
      // androidx.media3.ui.R, so the layout must use those library IDs, not app IDs with the same
      // names.
      id = androidx.media3.ui.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_fullscreen;
      ImageView exoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreen == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_progress;
      // The view under exo_progress must be a CustomTimeBar; a view of another class throws a
      // ClassCastException here instead of reaching the missing-ID path.
      CustomTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_play_flag;
      ImageView ivPlayFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayFlag == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_ctrl_root;
      LinearLayout llCtrlRoot = ViewBindings.findChildViewById(rootView, id);
      if (llCtrlRoot == null) {
        break missingId;
      }

      id = R.id.ll_fullscreen;
      LinearLayout llFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (llFullscreen == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. rootView is passed unchanged, so any View type
      // is accepted as the root.
      return new RecommendDetailPlayerControlsBinding(rootView, exoDuration, exoFullscreen,
          exoPosition, exoProgress, ivBack, ivPlayFlag, ivShare, llCtrlRoot, llFullscreen, tvTitle);
    }
    // Converts the last ID that was tried into its resource name; for the exo_ IDs this name
    // belongs to the media3 UI package rather than the app package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
