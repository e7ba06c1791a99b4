/*
 * Binds the views of the act_feedback layout: the inflate overloads produce the view tree, and
 * bind collects seven children by ID into a final-fielded instance around the ConstraintLayout
 * root. A missing child stops bind with a NullPointerException that names the first absent ID, so
 * callers get either every view or none.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

/**
 * 意见反馈页面
 */

public final class ActFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundConstraintLayout layoutInput;

  @NonNull
  public final RoundTextView tvFeedback;

  /**
   * tvInputCount and tvInputLimit are only held here; nothing in this class sets their text or
   * ties them to etFeedback.
   */
  @NonNull
  public final TextView tvInputCount;

  @NonNull
  public final TextView tvInputLimit;

  @NonNull
  public final StatusBarView view;

  /**
   * Reachable only from bind, so each argument is known to be non-null.
   */
  private ActFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etFeedback,
      @NonNull ImageView ivBack, @NonNull RoundConstraintLayout layoutInput,
      @NonNull RoundTextView tvFeedback, @NonNull TextView tvInputCount,
      @NonNull TextView tvInputLimit, @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.etFeedback = etFeedback;
    this.ivBack = ivBack;
    this.layoutInput = layoutInput;
    this.tvFeedback = tvFeedback;
    this.tvInputCount = tvInputCount;
    this.tvInputLimit = tvInputLimit;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; parent, when given, only
    // supplies layout parameters until addView below attaches the root.
    View root = inflater.inflate(R.layout.act_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root, since the constructor call casts it
   * after the lookups.
   */
  @NonNull
  public static ActFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, and a null result breaks out of the block with id still naming
    // that view, skipping the return. If tv_input_count is missing, for instance, the first four
    // lookups pass and the error names tv_input_count.
    missingId: {
      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_input;
      RoundConstraintLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      RoundTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_input_count;
      TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.tv_input_limit;
      TextView tvInputLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLimit == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActFeedbackBinding((ConstraintLayout) rootView, etFeedback, ivBack, layoutInput,
          tvFeedback, tvInputCount, tvInputLimit, view);
    }
    // getResourceName gives the readable package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
