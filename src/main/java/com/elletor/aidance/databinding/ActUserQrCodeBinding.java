/*
 * Holds typed references to the eleven child views of the act_user_qr_code layout under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks each child up once, in a
 * fixed order. bind fails with the resource name of the first absent id, so a returned binding
 * never carries a null field. The references are final and are not refreshed after binding.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ActUserQrCodeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is distinct from layoutInfo, which is a nested
   * ConstraintLayout found by id below this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RoundTextView tvSave;

  @NonNull
  public final TextView tvScanTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final StatusBarView view;

  /**
   * Reached only from bind, after every argument has been checked for null. It stores the
   * references unchanged.
   */
  private ActUserQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivQrcode,
      @NonNull ConstraintLayout layoutInfo, @NonNull RelativeLayout rlTop,
      @NonNull RoundTextView tvSave, @NonNull TextView tvScanTips, @NonNull TextView tvTitle,
      @NonNull TextView tvUid, @NonNull TextView tvUsername, @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivQrcode = ivQrcode;
    this.layoutInfo = layoutInfo;
    this.rlTop = rlTop;
    this.tvSave = tvSave;
    this.tvScanTips = tvScanTips;
    this.tvTitle = tvTitle;
    this.tvUid = tvUid;
    this.tvUsername = tvUsername;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUserQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and attaching is done manually
    // below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.act_user_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserQrCodeBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      // The first failing check wins. For example, if both iv_qrcode and tv_title are absent, only
      // iv_qrcode is reported, because it is looked up earlier.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_save;
      RoundTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_scan_tips;
      TextView tvScanTips = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException even though all children were found.
      return new ActUserQrCodeBinding((ConstraintLayout) rootView, ivAvatar, ivBack, ivQrcode,
          layoutInfo, rlTop, tvSave, tvScanTips, tvTitle, tvUid, tvUsername, view);
    }
    // The id left in id is the one whose lookup failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
