/*
 * Holds typed references to the thirteen child views of the act_user_center layout, under a
 * ConstraintLayout root. Both inflate overloads route through bind, which is also the only caller
 * of the private constructor, so every binding comes from one pass of id lookups. The lookups run
 * in a fixed order and stop at the first absent view. The resulting exception names that view's
 * resource, so a layout edit that drops or renames an id shows up at bind time rather than as a
 * null field later. The fields are final and fetched once, so a binding keeps pointing at the
 * views of the hierarchy it was built from.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;

public final class ActUserCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed ConstraintLayout because bind casts
   * the root to that type before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llSignature;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvUploadAvatar;

  @NonNull
  public final StatusBarView view;

  /**
   * Private, so bind is the only way to get an instance. It stores the root and the thirteen
   * children as given, with no further checks, since bind has already ruled out nulls.
   */
  private ActUserCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull RoundConstraintLayout layoutTop, @NonNull LinearLayout llGender,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llName,
      @NonNull LinearLayout llSignature, @NonNull TextView tvGender, @NonNull TextView tvLocation,
      @NonNull TextView tvName, @NonNull TextView tvSignature, @NonNull TextView tvUploadAvatar,
      @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.layoutTop = layoutTop;
    this.llGender = llGender;
    this.llLocation = llLocation;
    this.llName = llName;
    this.llSignature = llSignature;
    this.tvGender = tvGender;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvSignature = tvSignature;
    this.tvUploadAvatar = tvUploadAvatar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps the parent's layout
    // params while still letting bind receive the layout's own root. A null parent combined with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.act_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserCenterBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      // The order of the checks below decides which id is reported. For example, if both iv_back
      // and tv_name are absent, the exception names iv_back, because its check comes first.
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

      id = R.id.layout_top;
      RoundConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_signature;
      LinearLayout llSignature = ViewBindings.findChildViewById(rootView, id);
      if (llSignature == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_upload_avatar;
      TextView tvUploadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadAvatar == null) {
        break missingId;
      }

      // The id name view also appears in the other bindings. Each lookup only searches this
      // binding's own root, so those layouts do not interfere with one another.
      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast unchecked, so passing a view whose root is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view exception.
      return new ActUserCenterBinding((ConstraintLayout) rootView, ivAvatar, ivBack, layoutTop,
          llGender, llLocation, llName, llSignature, tvGender, tvLocation, tvName, tvSignature,
          tvUploadAvatar, view);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
