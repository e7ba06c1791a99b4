/*
 * Binds the views of the act_common_question layout to typed public fields: two images, a
 * RoundConstraintLayout, a RecyclerView and a StatusBarView. inflate hands the layout root to
 * bind. bind finds the five children by ID, casts the root to ConstraintLayout and builds the
 * binding, or throws NullPointerException naming the first ID not found.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;

public final class ActCommonQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final RoundConstraintLayout layoutInput;

  /**
   * Only the RecyclerView reference is held; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvQuestions;

  @NonNull
  public final StatusBarView view;

  private ActCommonQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFeedback, @NonNull RoundConstraintLayout layoutInput,
      @NonNull RecyclerView rvQuestions, @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFeedback = ivFeedback;
    this.layoutInput = layoutInput;
    this.rvQuestions = rvQuestions;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCommonQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root's layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCommonQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.act_common_question, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCommonQuestionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.layout_input;
      RoundConstraintLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.rv_questions;
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, after all five
      // lookups succeed.
      return new ActCommonQuestionBinding((ConstraintLayout) rootView, ivBack, ivFeedback,
          layoutInput, rvQuestions, view);
    }
    // Example: if rv_questions is missing, the first three lookups succeed and id holds
    // R.id.rv_questions. Its full resource name is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
