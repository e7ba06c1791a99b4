/*
 * Binds the views of the dia_publish_video layout to typed fields, so callers do not look them up
 * by id themselves. Either inflate overload builds the layout and passes its root to bind, and
 * bind can also be called on a root inflated elsewhere. bind looks up the close image and two
 * round text views by id and reuses the root as rlItem. Only then does it call the private
 * constructor, so a built instance has every field non-null.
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

public final class DiaPublishVideoBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as the root: bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final RoundLinearLayout rlItem;

  @NonNull
  public final RoundTextView tvDailyVideo;

  @NonNull
  public final RoundTextView tvTeachVideo;

  private DiaPublishVideoBinding(@NonNull RoundLinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RoundLinearLayout rlItem, @NonNull RoundTextView tvDailyVideo,
      @NonNull RoundTextView tvTeachVideo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlItem = rlItem;
    this.tvDailyVideo = tvDailyVideo;
    this.tvTeachVideo = tvTeachVideo;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaPublishVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout_* attributes have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaPublishVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params. The
    // view is added by hand instead, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dia_publish_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaPublishVideoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // A break leaves this block at the first lookup that returns null, so later ids are never
    // searched. For example, if tv_daily_video and tv_teach_video are both absent, only
    // tv_daily_video is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // A root that is not a RoundLinearLayout throws ClassCastException here, after iv_close was
      // already found.
      RoundLinearLayout rlItem = (RoundLinearLayout) rootView;

      id = R.id.tv_daily_video;
      RoundTextView tvDailyVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyVideo == null) {
        break missingId;
      }

      id = R.id.tv_teach_video;
      RoundTextView tvTeachVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTeachVideo == null) {
        break missingId;
      }

      return new DiaPublishVideoBinding((RoundLinearLayout) rootView, ivClose, rlItem,
          tvDailyVideo, tvTeachVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
