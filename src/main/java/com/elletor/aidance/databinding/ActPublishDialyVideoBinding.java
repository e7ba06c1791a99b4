/*
 * Gives typed access to the views of the act_publish_dialy_video layout: three text inputs, three
 * images, three SwitchButtons, the title bar, two text labels and the RoundTextView publish
 * button. Callers either use inflate, which builds the tree from the layout and passes it to bind,
 * or call bind on a tree they already have. bind resolves all thirteen children, stopping at the
 * first missing one, and returns a binding whose root is the ConstraintLayout it was given. After
 * that the binding only hands out references and does no further lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundTextView;
import com.elletor.common.widgets.switchButton.SwitchButton;

public final class ActPublishDialyVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ImageView ivSelect;

  @NonNull
  public final SwitchButton switchDanceCicle;

  @NonNull
  public final SwitchButton switchLocation;

  @NonNull
  public final SwitchButton switchVisible;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvAlreadyRead;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final RoundTextView tvPublish;

  private ActPublishDialyVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull EditText etTitle, @NonNull EditText etTopic,
      @NonNull ImageView ivAgree, @NonNull ImageView ivBack, @NonNull ImageView ivSelect,
      @NonNull SwitchButton switchDanceCicle, @NonNull SwitchButton switchLocation,
      @NonNull SwitchButton switchVisible, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvAlreadyRead, @NonNull TextView tvPrivacy,
      @NonNull RoundTextView tvPublish) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.etTopic = etTopic;
    this.ivAgree = ivAgree;
    this.ivBack = ivBack;
    this.ivSelect = ivSelect;
    this.switchDanceCicle = switchDanceCicle;
    this.switchLocation = switchLocation;
    this.switchVisible = switchVisible;
    this.titleBar = titleBar;
    this.tvAlreadyRead = tvAlreadyRead;
    this.tvPrivacy = tvPrivacy;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPublishDialyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from any
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPublishDialyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only lets the root get layout
    // parameters that fit that container. Attaching is then done by hand so that bind runs on the
    // same root either way. attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.act_publish_dialy_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPublishDialyVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a null result that breaks out of this block
    // leaves id naming exactly the missing view. Lookups run in this fixed order and stop at the
    // first miss: with et_content present but et_title absent, the error names et_title and no
    // later id is searched.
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

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.switch_dance_cicle;
      SwitchButton switchDanceCicle = ViewBindings.findChildViewById(rootView, id);
      if (switchDanceCicle == null) {
        break missingId;
      }

      id = R.id.switch_location;
      SwitchButton switchLocation = ViewBindings.findChildViewById(rootView, id);
      if (switchLocation == null) {
        break missingId;
      }

      id = R.id.switch_visible;
      SwitchButton switchVisible = ViewBindings.findChildViewById(rootView, id);
      if (switchVisible == null) {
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

      // The cast runs only after every child has been found, so a tree whose root is not a
      // ConstraintLayout gets through all the lookups and then throws ClassCastException here.
      return new ActPublishDialyVideoBinding((ConstraintLayout) rootView, etContent, etTitle,
          etTopic, ivAgree, ivBack, ivSelect, switchDanceCicle, switchLocation, switchVisible,
          titleBar, tvAlreadyRead, tvPrivacy, tvPublish);
    }
    // Reached only through a break. The numeric id is turned into its full resource name so the
    // message points at the layout entry that is missing, and the failure is reported as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
