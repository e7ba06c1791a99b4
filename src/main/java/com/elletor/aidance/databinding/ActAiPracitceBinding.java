/*
 * Binds the views of the act_ai_pracitce layout to typed public fields: image, text and frame
 * views, custom round widgets, and the root itself. Either inflate overload inflates the layout
 * and passes its root to bind. bind looks up eighteen children by ID, in field order, and hands
 * them with the root to the private constructor. llRoot is not looked up but is the root cast to
 * ConstraintLayout, so it and getRoot return the same object. The first child not found stops bind
 * with a NullPointerException naming its ID.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundFrameLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ActAiPracitceBinding implements ViewBinding {
  /**
   * Holds the same reference as llRoot; both come from the View passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout fmCamera;

  @NonNull
  public final FrameLayout fmGallery;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBase;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCheckTips;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivCurrentScore;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivScoreTips;

  @NonNull
  public final ImageView ivScreenMirror;

  /**
   * Not a child lookup: bind assigns the root view itself here, so llRoot is the object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final RoundTextView tvCountdown;

  @NonNull
  public final TextView tvCurrentScore;

  @NonNull
  public final RoundTextView tvPlay;

  @NonNull
  public final TextView tvScreenMirror;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundTextView tvTotalScore;

  /**
   * Arguments are matched by position and many share a type, such as the nine ImageViews. A
   * reordered call in bind would still compile but store views in the wrong fields.
   */
  private ActAiPracitceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout fmCamera, @NonNull FrameLayout fmGallery,
      @NonNull ImageView ivBack, @NonNull ImageView ivBase, @NonNull ImageView ivCamera,
      @NonNull ImageView ivCheckTips, @NonNull ImageView ivClock,
      @NonNull ImageView ivCurrentScore, @NonNull ImageView ivPlay,
      @NonNull ImageView ivScoreTips, @NonNull ImageView ivScreenMirror,
      @NonNull ConstraintLayout llRoot, @NonNull TextView tvCamera,
      @NonNull RoundTextView tvCountdown, @NonNull TextView tvCurrentScore,
      @NonNull RoundTextView tvPlay, @NonNull TextView tvScreenMirror, @NonNull TextView tvTitle,
      @NonNull RoundTextView tvTotalScore) {
    this.rootView = rootView;
    this.fmCamera = fmCamera;
    this.fmGallery = fmGallery;
    this.ivBack = ivBack;
    this.ivBase = ivBase;
    this.ivCamera = ivCamera;
    this.ivCheckTips = ivCheckTips;
    this.ivClock = ivClock;
    this.ivCurrentScore = ivCurrentScore;
    this.ivPlay = ivPlay;
    this.ivScoreTips = ivScoreTips;
    this.ivScreenMirror = ivScreenMirror;
    this.llRoot = llRoot;
    this.tvCamera = tvCamera;
    this.tvCountdown = tvCountdown;
    this.tvCurrentScore = tvCurrentScore;
    this.tvPlay = tvPlay;
    this.tvScreenMirror = tvScreenMirror;
    this.tvTitle = tvTitle;
    this.tvTotalScore = tvTotalScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAiPracitceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout_ attributes have no
    // parent to resolve against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAiPracitceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for that
    // parent type without adding the view yet.
    View root = inflater.inflate(R.layout.act_ai_pracitce, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAiPracitceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID kept for the error message.
    int id;
    missingId: {
      // The IDs come in two forms, fmCamera, ivPlay and tvPlay beside iv_back and the like. Each
      // must match the layout's android:id exactly, or its lookup returns null.
      id = R.id.fmCamera;
      RoundFrameLayout fmCamera = ViewBindings.findChildViewById(rootView, id);
      if (fmCamera == null) {
        break missingId;
      }

      id = R.id.fmGallery;
      FrameLayout fmGallery = ViewBindings.findChildViewById(rootView, id);
      if (fmGallery == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_base;
      ImageView ivBase = ViewBindings.findChildViewById(rootView, id);
      if (ivBase == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_check_tips;
      ImageView ivCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckTips == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_current_score;
      ImageView ivCurrentScore = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentScore == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_score_tips;
      ImageView ivScoreTips = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreTips == null) {
        break missingId;
      }

      id = R.id.iv_screen_mirror;
      ImageView ivScreenMirror = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenMirror == null) {
        break missingId;
      }

      // The root is cast here without touching id. A root that is not a ConstraintLayout throws
      // ClassCastException before tv_camera and the later children are checked, and the
      // missing-view message can never name the root.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      // tv_countdown, tvPlay and tv_total_score are typed RoundTextView, so a plain TextView
      // carrying one of these IDs fails with ClassCastException at the assignment.
      RoundTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_current_score;
      TextView tvCurrentScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentScore == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      RoundTextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_screen_mirror;
      TextView tvScreenMirror = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenMirror == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      RoundTextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object already stored in llRoot.
      return new ActAiPracitceBinding((ConstraintLayout) rootView, fmCamera, fmGallery, ivBack,
          ivBase, ivCamera, ivCheckTips, ivClock, ivCurrentScore, ivPlay, ivScoreTips,
          ivScreenMirror, llRoot, tvCamera, tvCountdown, tvCurrentScore, tvPlay, tvScreenMirror,
          tvTitle, tvTotalScore);
    }
    // Example: if only iv_clock is missing, the six lookups before it succeed and id holds
    // R.id.iv_clock at the break. getResourceName turns that into the full package:type/entry name
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
