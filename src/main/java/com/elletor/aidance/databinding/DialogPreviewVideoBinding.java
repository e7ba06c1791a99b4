/*
 * Binds the views of the dialog_preview_video layout to typed fields: a close image, a media3
 * PlayerView, a status bar view, two round text views and the ConstraintLayout root. The inflate
 * overloads create the layout and pass its root to bind. bind looks up five children by id in a
 * fixed order and calls the private constructor only when all are present. This layout exposes no
 * rlItem alias of its root, and the root is only cast when the instance is built.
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
import com.elletor.common.widgets.roundview.RoundTextView;

public final class DialogPreviewVideoBinding implements ViewBinding {
  /**
   * Held privately and returned through getRoot(), which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PlayerView pvPreview;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final RoundTextView tvNext;

  @NonNull
  public final RoundTextView tvReselect;

  private DialogPreviewVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull PlayerView pvPreview, @NonNull StatusBarView statusBar, @NonNull RoundTextView tvNext,
      @NonNull RoundTextView tvReselect) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.pvPreview = pvPreview;
    this.statusBar = statusBar;
    this.tvNext = tvNext;
    this.tvReselect = tvReselect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToParent true, the root is added here,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreviewVideoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out, with id left on that view. If pv_preview is missing, the
    // message names pv_preview, and status_bar, tv_next and tv_reselect are not searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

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

      id = R.id.tv_next;
      RoundTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_reselect;
      RoundTextView tvReselect = ViewBindings.findChildViewById(rootView, id);
      if (tvReselect == null) {
        break missingId;
      }

      // The cast runs only after all five lookups pass, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new DialogPreviewVideoBinding((ConstraintLayout) rootView, ivClose, pvPreview,
          statusBar, tvNext, tvReselect);
    }
    // getResourceName maps the stored int id to a name of the form package:id/entry for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
