/*
 * Binds the seven required views of the ac_post1 layout, rooted at a ConstraintLayout, to final
 * fields. The inflate overloads inflate the layout without attaching and pass its root to bind.
 * bind finds each view in a fixed order and builds the instance only when all are present;
 * otherwise it throws with the name of the first missing ID. llRoot is typed as a FrameLayout,
 * like fmCamera and fmGallery.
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
import com.elletor.common.widgets.roundview.RoundTextView;

public final class AcPost1Binding implements ViewBinding {
  /**
   * getRoot returns this; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView compair;

  @NonNull
  public final FrameLayout fmCamera;

  @NonNull
  public final FrameLayout fmGallery;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final RoundTextView tvPlay;

  @NonNull
  public final TextView tvScore;

  private AcPost1Binding(@NonNull ConstraintLayout rootView, @NonNull TextView compair,
      @NonNull FrameLayout fmCamera, @NonNull FrameLayout fmGallery, @NonNull ImageView ivPlay,
      @NonNull FrameLayout llRoot, @NonNull RoundTextView tvPlay, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.compair = compair;
    this.fmCamera = fmCamera;
    this.fmGallery = fmGallery;
    this.ivPlay = ivPlay;
    this.llRoot = llRoot;
    this.tvPlay = tvPlay;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPost1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPost1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached so that bind gets the layout root, not the parent; attachment is
    // done by hand below.
    View root = inflater.inflate(R.layout.ac_post1, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPost1Binding bind(@NonNull View rootView) {
    // Records the ID under lookup; after a break it identifies the missing view.
    int id;
    // Lookup order is compair, fmCamera, fmGallery, ivPlay, llRoot, tvPlay, tvScore, and the first
    // null breaks out. So if ivPlay is absent, the message names ivPlay, and llRoot onward are
    // never looked up.
    missingId: {
      id = R.id.compair;
      TextView compair = ViewBindings.findChildViewById(rootView, id);
      if (compair == null) {
        break missingId;
      }

      id = R.id.fmCamera;
      FrameLayout fmCamera = ViewBindings.findChildViewById(rootView, id);
      if (fmCamera == null) {
        break missingId;
      }

      id = R.id.fmGallery;
      FrameLayout fmGallery = ViewBindings.findChildViewById(rootView, id);
      if (fmGallery == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.llRoot;
      FrameLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      RoundTextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      return new AcPost1Binding((ConstraintLayout) rootView, compair, fmCamera, fmGallery, ivPlay,
          llRoot, tvPlay, tvScore);
    }
    // The numeric ID becomes a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
