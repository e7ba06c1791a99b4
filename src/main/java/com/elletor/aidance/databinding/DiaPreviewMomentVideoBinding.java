/*
 * Binds the dia_preview_moment_video layout, a ConstraintLayout root with a media3 PlayerView and
 * a plain back View, to non-null fields. Both inflate methods feed the inflated root to bind. bind
 * checks the two ids in order and throws, naming the first absent one.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;

public final class DiaPreviewMomentVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView pvPreview;

  /**
   * Typed as plain View, so the lookup accepts any view type carrying the view_back id.
   */
  @NonNull
  public final View viewBack;

  private DiaPreviewMomentVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView pvPreview, @NonNull View viewBack) {
    this.rootView = rootView;
    this.pvPreview = pvPreview;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaPreviewMomentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaPreviewMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dia_preview_moment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaPreviewMomentVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so breaking out keeps the missing id for the message.
    missingId: {
      id = R.id.pv_preview;
      PlayerView pvPreview = ViewBindings.findChildViewById(rootView, id);
      if (pvPreview == null) {
        break missingId;
      }

      id = R.id.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // The root is cast only after both lookups; a root of any other type throws
      // ClassCastException here.
      return new DiaPreviewMomentVideoBinding((ConstraintLayout) rootView, pvPreview, viewBack);
    }
    // For example, with pv_preview absent, view_back is never checked and the message names
    // pv_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
