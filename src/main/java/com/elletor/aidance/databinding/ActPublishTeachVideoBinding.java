/*
 * Binds the act_publish_teach_video layout, whose root is a RelativeLayout, to seventeen typed
 * child views. These include three text inputs, five images among them the numbered clear and
 * select pairs, one SwitchButton, the title bar, four labels, a publish RoundTextView and a
 * StatusBarView. inflate builds the tree and passes it on to bind. bind resolves the children in a
 * fixed order and either returns a binding with every field filled or throws for the first id that
 * is absent. After construction, every field refers to a view inside the tree returned by getRoot.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.common.widgets.switchButton.SwitchButton;

public final class ActPublishTeachVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. titleBar is found by a lookup below the root, so it
   * is a separate view even though it has the same RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etTopic;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear1;

  @NonNull
  public final ImageView ivClear2;

  @NonNull
  public final ImageView ivSelect1;

  @NonNull
  public final ImageView ivSelect2;

  @NonNull
  public final SwitchButton switchAi;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvAlreadyRead;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final RoundTextView tvPublish;

  @NonNull
  public final TextView tvSelectTips1;

  @NonNull
  public final TextView tvSelectTips2;

  @NonNull
  public final StatusBarView view;

  /**
   * Private: instances come only from bind, which has already null-checked all seventeen child
   * views passed here.
   */
  private ActPublishTeachVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etContent, @NonNull EditText etTitle, @NonNull EditText etTopic,
      @NonNull ImageView ivAgree, @NonNull ImageView ivBack, @NonNull ImageView ivClear1,
      @NonNull ImageView ivClear2, @NonNull ImageView ivSelect1, @NonNull ImageView ivSelect2,
      @NonNull SwitchButton switchAi, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvAlreadyRead, @NonNull TextView tvPrivacy, @NonNull RoundTextView tvPublish,
      @NonNull TextView tvSelectTips1, @NonNull TextView tvSelectTips2,
      @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.etTopic = etTopic;
    this.ivAgree = ivAgree;
    this.ivBack = ivBack;
    this.ivClear1 = ivClear1;
    this.ivClear2 = ivClear2;
    this.ivSelect1 = ivSelect1;
    this.ivSelect2 = ivSelect2;
    this.switchAi = switchAi;
    this.titleBar = titleBar;
    this.tvAlreadyRead = tvAlreadyRead;
    this.tvPrivacy = tvPrivacy;
    this.tvPublish = tvPublish;
    this.tvSelectTips1 = tvSelectTips1;
    this.tvSelectTips2 = tvSelectTips2;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPublishTeachVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPublishTeachVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters during inflation; attaching is always done
    // separately through addView. Calling with attachToParent true and a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.act_publish_teach_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPublishTeachVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup records its id before searching, so a null result that breaks out leaves id
    // pointing at the missing view. The order is fixed and the first miss wins: if only
    // tv_select_tips1 and view were absent, the error names tv_select_tips1 and view is never
    // looked up. The numbered pairs are separate ids, so each of iv_clear1, iv_clear2, iv_select1,
    // iv_select2, tv_select_tips1 and tv_select_tips2 must be present.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.et_topic;
      EditText etTopic = ViewBindings.findChildViewById(rootView, id);
      if (etTopic == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear1;
      ImageView ivClear1 = ViewBindings.findChildViewById(rootView, id);
      if (ivClear1 == null) {
        break missingId;
      }

      id = R.id.iv_clear2;
      ImageView ivClear2 = ViewBindings.findChildViewById(rootView, id);
      if (ivClear2 == null) {
        break missingId;
      }

      id = R.id.iv_select1;
      ImageView ivSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect1 == null) {
        break missingId;
      }

      id = R.id.iv_select2;
      ImageView ivSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect2 == null) {
        break missingId;
      }

      id = R.id.switch_ai;
      SwitchButton switchAi = ViewBindings.findChildViewById(rootView, id);
      if (switchAi == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_already_read;
      TextView tvAlreadyRead = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyRead == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      RoundTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_select_tips1;
      TextView tvSelectTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTips1 == null) {
        break missingId;
      }

      id = R.id.tv_select_tips2;
      TextView tvSelectTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTips2 == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after all seventeen lookups succeed, so a root of
      // another type throws ClassCastException at this point.
      return new ActPublishTeachVideoBinding((RelativeLayout) rootView, etContent, etTitle, etTopic,
          ivAgree, ivBack, ivClear1, ivClear2, ivSelect1, ivSelect2, switchAi, titleBar,
          tvAlreadyRead, tvPrivacy, tvPublish, tvSelectTips1, tvSelectTips2, view);
    }
    // Reached only through a break out of the block above; the id is turned into its full resource
    // name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
