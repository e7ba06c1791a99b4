/*
 * Binds the views of the act_bind_phone layout to typed public fields: two RoundFrameLayouts, two
 * custom edit fields, an image and five text views. Either inflate overload inflates the layout
 * and hands its root to bind. bind finds the ten children by ID in a fixed order and passes them,
 * with the root cast to ConstraintLayout, to the private constructor. bind either returns a
 * binding with every field set or throws, and the first child not found raises a
 * NullPointerException naming its ID.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.ClearEditText;
import com.elletor.common.widgets.SeparatorPhoneClearEditView;
import com.elletor.common.widgets.roundview.RoundFrameLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ActBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout bgBindPhoneInput;

  @NonNull
  public final RoundFrameLayout bgBindVerifyInput;

  /**
   * Typed as the common widgets' SeparatorPhoneClearEditView; the generic lookup casts to that
   * class, so the layout must use it for et_bind_phone.
   */
  @NonNull
  public final SeparatorPhoneClearEditView etBindPhone;

  /**
   * Likewise this must be a ClearEditText in the layout, or bind fails with ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final ClearEditText etBindVerify;

  @NonNull
  public final ImageView ivLoginTitle;

  @NonNull
  public final RoundTextView tvBind;

  @NonNull
  public final TextView tvBindTitle2;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvSendVerify;

  @NonNull
  public final TextView tvVerifyLabel;

  /**
   * Arguments are positional, and the last four are plain TextViews in a row, so reordering them
   * in bind would compile yet swap fields.
   */
  private ActBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout bgBindPhoneInput, @NonNull RoundFrameLayout bgBindVerifyInput,
      @NonNull SeparatorPhoneClearEditView etBindPhone, @NonNull ClearEditText etBindVerify,
      @NonNull ImageView ivLoginTitle, @NonNull RoundTextView tvBind,
      @NonNull TextView tvBindTitle2, @NonNull TextView tvPhoneLabel,
      @NonNull TextView tvSendVerify, @NonNull TextView tvVerifyLabel) {
    this.rootView = rootView;
    this.bgBindPhoneInput = bgBindPhoneInput;
    this.bgBindVerifyInput = bgBindVerifyInput;
    this.etBindPhone = etBindPhone;
    this.etBindVerify = etBindVerify;
    this.ivLoginTitle = ivLoginTitle;
    this.tvBind = tvBind;
    this.tvBindTitle2 = tvBindTitle2;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvSendVerify = tvSendVerify;
    this.tvVerifyLabel = tvVerifyLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach forced off so bind receives the layout root, not the parent it may be
    // added to.
    View root = inflater.inflate(R.layout.act_bind_phone, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBindPhoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.bg_bind_phone_input;
      RoundFrameLayout bgBindPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (bgBindPhoneInput == null) {
        break missingId;
      }

      id = R.id.bg_bind_verify_input;
      RoundFrameLayout bgBindVerifyInput = ViewBindings.findChildViewById(rootView, id);
      if (bgBindVerifyInput == null) {
        break missingId;
      }

      id = R.id.et_bind_phone;
      SeparatorPhoneClearEditView etBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (etBindPhone == null) {
        break missingId;
      }

      id = R.id.et_bind_verify;
      ClearEditText etBindVerify = ViewBindings.findChildViewById(rootView, id);
      if (etBindVerify == null) {
        break missingId;
      }

      id = R.id.iv_login_title;
      ImageView ivLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      RoundTextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_bind_title_2;
      TextView tvBindTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_phone_label;
      TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_send_verify;
      TextView tvSendVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerify == null) {
        break missingId;
      }

      id = R.id.tv_verify_label;
      TextView tvVerifyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyLabel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast only after all ten lookups have
      // passed.
      return new ActBindPhoneBinding((ConstraintLayout) rootView, bgBindPhoneInput,
          bgBindVerifyInput, etBindPhone, etBindVerify, ivLoginTitle, tvBind, tvBindTitle2,
          tvPhoneLabel, tvSendVerify, tvVerifyLabel);
    }
    // Example: with tv_send_verify absent, eight lookups succeed and id still holds
    // R.id.tv_send_verify. Its full resource name is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
