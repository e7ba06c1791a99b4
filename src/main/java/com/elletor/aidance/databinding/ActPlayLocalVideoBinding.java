/*
 * Binds act_play_local_video: a back icon, a Media3 PlayerView and a status bar view, all required
 * and looked up under a ConstraintLayout root. inflate delegates to bind, which either returns the
 * three checked references or throws with the first missing id.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;

/** ViewBinding implementation for act_play_local_video.xml. */
public final class ActPlayLocalVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PlayerView pvPreview;

  @NonNull
  public final StatusBarView statusBar;

  private ActPlayLocalVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull PlayerView pvPreview, @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pvPreview = pvPreview;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPlayLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPlayLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_play_local_video, parent, false);
    // Attaching is done here rather than by the inflater, whose return value would otherwise be
    // the parent; parent must be non-null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPlayLocalVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // pv_preview must be a Media3 PlayerView; a view of another class under this id throws
      // ClassCastException on assignment.
      id = R.id.pv_preview;
      PlayerView pvPreview = ViewBindings.findChildViewById(rootView, id);
      if (pvPreview == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new ActPlayLocalVideoBinding((ConstraintLayout) rootView, ivBack, pvPreview,
          statusBar);
    }
    // With iv_back and pv_preview found but status_bar absent, id is R.id.status_bar and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
