/*
 * Gives typed access to the views of the item_download_course layout: a checkbox, an image, a save
 * control, two text views, and the root itself. Both inflate overloads end in bind, which looks up
 * each child by ID and either builds the binding or throws with the first missing ID. Because the
 * root is also stored as llCourse, the layout's root has to be a ConstraintLayout.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ItemDownloadCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelect;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ConstraintLayout llCourse;

  @NonNull
  public final RoundTextView tvSaveAlbum;

  @NonNull
  public final TextView tvVideoLen;

  @NonNull
  public final TextView tvVideoTitle;

  private ItemDownloadCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull ImageView iv,
      @NonNull ConstraintLayout llCourse, @NonNull RoundTextView tvSaveAlbum,
      @NonNull TextView tvVideoLen, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.iv = iv;
    this.llCourse = llCourse;
    this.tvSaveAlbum = tvSaveAlbum;
    this.tvVideoLen = tvVideoLen;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to generate layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. Attaching is done
    // by hand below, so a false flag leaves the view detached.
    View root = inflater.inflate(R.layout.item_download_course, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadCourseBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores its ID in id before the search, so a break leaves id naming the first
    // missing view. The order is fixed: if both iv and tv_video_title are absent, only iv is
    // reported.
    missingId: {
      id = R.id.cb_select;
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The root is not looked up but reused, so llCourse and getRoot() are the same object. The
      // cast throws ClassCastException if the root is any other type.
      ConstraintLayout llCourse = (ConstraintLayout) rootView;

      id = R.id.tv_save_album;
      RoundTextView tvSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAlbum == null) {
        break missingId;
      }

      id = R.id.tv_video_len;
      TextView tvVideoLen = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLen == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      return new ItemDownloadCourseBinding((ConstraintLayout) rootView, cbSelect, iv, llCourse,
          tvSaveAlbum, tvVideoLen, tvVideoTitle);
    }
    // getResourceName returns the package-qualified name, so a missing tv_video_len gives a
    // message ending in "id/tv_video_len".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
