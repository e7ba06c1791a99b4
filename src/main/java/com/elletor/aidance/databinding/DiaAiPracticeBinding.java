/*
 * Binds the dia_ai_practice layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up the close icon and two text views by id and stores them, together
 * with the root, in one immutable holder. The root also serves as rlItem. If a lookup finds
 * nothing, bind throws a NullPointerException naming that id, so a caller gets either a complete
 * binding or none.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class DiaAiPracticeBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundLinearLayout rlItem;

  @NonNull
  public final RoundTextView tvAiPractice;

  @NonNull
  public final RoundTextView tvUploadVideo;

  private DiaAiPracticeBinding(@NonNull RoundLinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RoundLinearLayout rlItem, @NonNull RoundTextView tvAiPractice,
      @NonNull RoundTextView tvUploadVideo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlItem = rlItem;
    this.tvAiPractice = tvAiPractice;
    this.tvUploadVideo = tvUploadVideo;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaAiPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaAiPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // while still returning the layout's own root, which bind needs. When attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dia_ai_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaAiPracticeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // rlItem is the root view itself, so it is taken by casting rather than by a child lookup. A
      // root of any other type throws ClassCastException here.
      RoundLinearLayout rlItem = (RoundLinearLayout) rootView;

      id = R.id.tv_ai_practice;
      RoundTextView tvAiPractice = ViewBindings.findChildViewById(rootView, id);
      if (tvAiPractice == null) {
        break missingId;
      }

      id = R.id.tv_upload_video;
      RoundTextView tvUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadVideo == null) {
        break missingId;
      }

      return new DiaAiPracticeBinding((RoundLinearLayout) rootView, ivClose, rlItem, tvAiPractice,
          tvUploadVideo);
    }
    // This point is reached only through a break, so id holds the first lookup that failed. For
    // example, if tv_ai_practice is missing, the message names it and tv_upload_video is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
