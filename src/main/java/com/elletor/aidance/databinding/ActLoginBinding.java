/*
 * Binds the views of R.layout.act_login to typed final fields, so callers reach them without
 * repeated lookups. A caller gets an instance from one of the two inflate overloads, which inflate
 * the layout and then delegate to bind, or from bind directly on a view tree inflated elsewhere.
 * bind resolves the twenty-one child ids one after another. It stops at the first one not found
 * and throws with that id's resource name. Only when every lookup succeeds does it call the
 * private constructor, and the instance then holds just the references captured at that point.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.ClearEditText;
import com.elletor.common.widgets.SeparatorPhoneClearEditView;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.common.widgets.roundview.RoundFrameLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ActLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is kept as the ConstraintLayout that bind
   * cast it to, so a layout whose root is another class cannot produce an instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's declared type must match the class of the view under its id in the layout. A
   * mismatch fails with ClassCastException inside bind, where the lookup result is assigned, not
   * with the missing-id exception.
   */
  @NonNull
  public final RoundFrameLayout bgLoginNickname;

  @NonNull
  public final RoundFrameLayout bgLoginPhoneInput;

  @NonNull
  public final RoundFrameLayout bgLoginVerifyInput;

  @NonNull
  public final SeparatorPhoneClearEditView etLoginPhone;

  @NonNull
  public final ClearEditText etLoginVerify;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView ivLoginWechat;

  @NonNull
  public final RoundConstraintLayout layoutLogin;

  @NonNull
  public final RoundConstraintLayout layoutNickname;

  @NonNull
  public final LinearLayout llYinsi;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final TextView tvInputLength;

  @NonNull
  public final RoundTextView tvLogin;

  @NonNull
  public final TextView tvLoginPrivacy;

  /**
   * Typed as ImageView, so the view under R.id.tv_login_title must be an ImageView or a subclass,
   * and callers get image methods, not text ones.
   */
  @NonNull
  public final ImageView tvLoginTitle;

  @NonNull
  public final TextView tvLoginTitle2;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvSendVerify;

  @NonNull
  public final TextView tvVerifyTips;

  @NonNull
  public final AppCompatCheckBox yinsiChecked;

  /**
   * Private, so instances come only from bind, which passes a view for every parameter. Each
   * assignment stores the reference as given.
   */
  private ActLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout bgLoginNickname, @NonNull RoundFrameLayout bgLoginPhoneInput,
      @NonNull RoundFrameLayout bgLoginVerifyInput,
      @NonNull SeparatorPhoneClearEditView etLoginPhone, @NonNull ClearEditText etLoginVerify,
      @NonNull EditText etNickname, @NonNull ImageView ivLoginWechat,
      @NonNull RoundConstraintLayout layoutLogin, @NonNull RoundConstraintLayout layoutNickname,
      @NonNull LinearLayout llYinsi, @NonNull RoundTextView tvConfirm,
      @NonNull TextView tvInputLength, @NonNull RoundTextView tvLogin,
      @NonNull TextView tvLoginPrivacy, @NonNull ImageView tvLoginTitle,
      @NonNull TextView tvLoginTitle2, @NonNull TextView tvNickname, @NonNull TextView tvPhoneTips,
      @NonNull TextView tvSendVerify, @NonNull TextView tvVerifyTips,
      @NonNull AppCompatCheckBox yinsiChecked) {
    this.rootView = rootView;
    this.bgLoginNickname = bgLoginNickname;
    this.bgLoginPhoneInput = bgLoginPhoneInput;
    this.bgLoginVerifyInput = bgLoginVerifyInput;
    this.etLoginPhone = etLoginPhone;
    this.etLoginVerify = etLoginVerify;
    this.etNickname = etNickname;
    this.ivLoginWechat = ivLoginWechat;
    this.layoutLogin = layoutLogin;
    this.layoutNickname = layoutNickname;
    this.llYinsi = llYinsi;
    this.tvConfirm = tvConfirm;
    this.tvInputLength = tvInputLength;
    this.tvLogin = tvLogin;
    this.tvLoginPrivacy = tvLoginPrivacy;
    this.tvLoginTitle = tvLoginTitle;
    this.tvLoginTitle2 = tvLoginTitle2;
    this.tvNickname = tvNickname;
    this.tvPhoneTips = tvPhoneTips;
    this.tvSendVerify = tvSendVerify;
    this.tvVerifyTips = tvVerifyTips;
    this.yinsiChecked = yinsiChecked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given: the parent then only supplies layout
    // params, and the returned view is the layout's own root rather than parent, which is what
    // bind needs to cast and search.
    View root = inflater.inflate(R.layout.act_login, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id at the first view not found,
    // and the code after the block reports exactly that one. Example: if bg_login_nickname exists
    // but bg_login_phone_input does not, the block breaks at the second check and the message
    // names bg_login_phone_input, even if later ids are also absent.
    missingId: {
      id = R.id.bg_login_nickname;
      // The lookup searches beneath rootView and yields null when no view carries the id; a view
      // of another class under this id throws ClassCastException on this assignment instead.
      RoundFrameLayout bgLoginNickname = ViewBindings.findChildViewById(rootView, id);
      if (bgLoginNickname == null) {
        break missingId;
      }

      id = R.id.bg_login_phone_input;
      RoundFrameLayout bgLoginPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (bgLoginPhoneInput == null) {
        break missingId;
      }

      id = R.id.bg_login_verify_input;
      RoundFrameLayout bgLoginVerifyInput = ViewBindings.findChildViewById(rootView, id);
      if (bgLoginVerifyInput == null) {
        break missingId;
      }

      id = R.id.et_login_phone;
      SeparatorPhoneClearEditView etLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.et_login_verify;
      ClearEditText etLoginVerify = ViewBindings.findChildViewById(rootView, id);
      if (etLoginVerify == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.iv_login_wechat;
      ImageView ivLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWechat == null) {
        break missingId;
      }

      id = R.id.layout_login;
      RoundConstraintLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      RoundConstraintLayout layoutNickname = ViewBindings.findChildViewById(rootView, id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.ll_yinsi;
      LinearLayout llYinsi = ViewBindings.findChildViewById(rootView, id);
      if (llYinsi == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RoundTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_input_length;
      TextView tvInputLength = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLength == null) {
        break missingId;
      }

      id = R.id.tv_login;
      RoundTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_privacy;
      TextView tvLoginPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      ImageView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_title_2;
      TextView tvLoginTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_phone_tips;
      TextView tvPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R.id.tv_send_verify;
      TextView tvSendVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerify == null) {
        break missingId;
      }

      id = R.id.tv_verify_tips;
      TextView tvVerifyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTips == null) {
        break missingId;
      }

      id = R.id.yinsi_checked;
      AppCompatCheckBox yinsiChecked = ViewBindings.findChildViewById(rootView, id);
      if (yinsiChecked == null) {
        break missingId;
      }

      // The cast runs only after all twenty-one lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-id exception.
      return new ActLoginBinding((ConstraintLayout) rootView, bgLoginNickname, bgLoginPhoneInput,
          bgLoginVerifyInput, etLoginPhone, etLoginVerify, etNickname, ivLoginWechat, layoutLogin,
          layoutNickname, llYinsi, tvConfirm, tvInputLength, tvLogin, tvLoginPrivacy, tvLoginTitle,
          tvLoginTitle2, tvNickname, tvPhoneTips, tvSendVerify, tvVerifyTips, yinsiChecked);
    }
    // Reached only through a break. The resource name has the package:type/entry form, so the
    // message shows the layout id as written, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown because a binding with a null field would break the
    // non-null contract of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
