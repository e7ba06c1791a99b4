/*
 * Binds the views of the act_common_answer layout to typed public fields: a back image, two
 * RoundLinearLayouts, three text views and a StatusBarView. Each inflate overload inflates the
 * layout and passes the root to bind. bind finds the seven children by ID and builds the binding
 * through the private constructor, or throws NullPointerException naming the first ID not found.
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
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundLinearLayout;

public final class ActCommonAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * llSolved and llUnsolve share a type and sit next to each other in the constructor, so their
   * argument order in bind decides which field gets which view.
   */
  @NonNull
  public final RoundLinearLayout llSolved;

  @NonNull
  public final RoundLinearLayout llUnsolve;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final StatusBarView view;

  private ActCommonAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RoundLinearLayout llSolved, @NonNull RoundLinearLayout llUnsolve,
      @NonNull TextView tvAnswer, @NonNull TextView tvFeedback, @NonNull TextView tvQuestion,
      @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llSolved = llSolved;
    this.llUnsolve = llUnsolve;
    this.tvAnswer = tvAnswer;
    this.tvFeedback = tvFeedback;
    this.tvQuestion = tvQuestion;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCommonAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root's layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCommonAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout root; the parent, if any, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.act_common_answer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCommonAnswerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_solved;
      RoundLinearLayout llSolved = ViewBindings.findChildViewById(rootView, id);
      if (llSolved == null) {
        break missingId;
      }

      id = R.id.ll_unsolve;
      RoundLinearLayout llUnsolve = ViewBindings.findChildViewById(rootView, id);
      if (llUnsolve == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActCommonAnswerBinding((ConstraintLayout) rootView, ivBack, llSolved, llUnsolve,
          tvAnswer, tvFeedback, tvQuestion, view);
    }
    // Example: if ll_unsolve is missing, iv_back and ll_solved are found and id is R.id.ll_unsolve
    // at the break. Its package:type/entry name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
