/*
 * Binds the dia_download_video layout, whose root is a RoundLinearLayout, to nine fields. These
 * are four ImageViews, two SelectorViews, a TextView named tv, a RoundTextView tvDownloadNow, and
 * rlItem, which is the root itself. inflate builds the tree and passes it to bind. bind looks up
 * the eight children in a fixed order and throws NullPointerException naming the first one that is
 * absent.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.aidance.widgets.SelectorView;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class DiaDownloadVideoBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView iv720;

  @NonNull
  public final ImageView iv720Check;

  @NonNull
  public final ImageView ivHd;

  @NonNull
  public final ImageView ivHdCheck;

  /**
   * Same object as rootView; bind takes it from the root, not from a lookup.
   */
  @NonNull
  public final RoundLinearLayout rlItem;

  @NonNull
  public final SelectorView sv720;

  @NonNull
  public final SelectorView svHd;

  @NonNull
  public final TextView tv;

  @NonNull
  public final RoundTextView tvDownloadNow;

  private DiaDownloadVideoBinding(@NonNull RoundLinearLayout rootView, @NonNull ImageView iv720,
      @NonNull ImageView iv720Check, @NonNull ImageView ivHd, @NonNull ImageView ivHdCheck,
      @NonNull RoundLinearLayout rlItem, @NonNull SelectorView sv720, @NonNull SelectorView svHd,
      @NonNull TextView tv, @NonNull RoundTextView tvDownloadNow) {
    this.rootView = rootView;
    this.iv720 = iv720;
    this.iv720Check = iv720Check;
    this.ivHd = ivHd;
    this.ivHdCheck = ivHdCheck;
    this.rlItem = rlItem;
    this.sv720 = sv720;
    this.svHd = svHd;
    this.tv = tv;
    this.tvDownloadNow = tvDownloadNow;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaDownloadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaDownloadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent, and bind needs that
    // root to search from.
    View root = inflater.inflate(R.layout.dia_download_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaDownloadVideoBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    // Example: if iv_hd_check is absent, the three earlier lookups succeed and id is
    // R.id.iv_hd_check at the break. sv_720 and the later views are never searched, and the
    // message names iv_hd_check.
    missingId: {
      id = R.id.iv_720;
      ImageView iv720 = ViewBindings.findChildViewById(rootView, id);
      if (iv720 == null) {
        break missingId;
      }

      id = R.id.iv_720_check;
      ImageView iv720Check = ViewBindings.findChildViewById(rootView, id);
      if (iv720Check == null) {
        break missingId;
      }

      id = R.id.iv_hd;
      ImageView ivHd = ViewBindings.findChildViewById(rootView, id);
      if (ivHd == null) {
        break missingId;
      }

      id = R.id.iv_hd_check;
      ImageView ivHdCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivHdCheck == null) {
        break missingId;
      }

      // Sits between lookups but performs none. id still holds R.id.iv_hd_check here, and no break
      // happens before id is set again.
      RoundLinearLayout rlItem = (RoundLinearLayout) rootView;

      id = R.id.sv_720;
      // The assignment casts to SelectorView, so a view with id sv_720 of another class throws
      // ClassCastException instead of breaking out.
      SelectorView sv720 = ViewBindings.findChildViewById(rootView, id);
      if (sv720 == null) {
        break missingId;
      }

      id = R.id.sv_hd;
      SelectorView svHd = ViewBindings.findChildViewById(rootView, id);
      if (svHd == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_download_now;
      RoundTextView tvDownloadNow = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadNow == null) {
        break missingId;
      }

      return new DiaDownloadVideoBinding((RoundLinearLayout) rootView, iv720, iv720Check, ivHd,
          ivHdCheck, rlItem, sv720, svHd, tv, tvDownloadNow);
    }
    // The failing id is resolved through the root's Resources, so the message reads as
    // package:id/name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
