/*
 * Binds the item_questions layout: a ConstraintLayout root with an ImageView, a TextView and a
 * plain View held in vDivideLine. Instances come from inflate, which builds the tree and calls
 * bind, or from bind on an existing view. bind finds the three children by id and returns a
 * binding only if all of them are present.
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

public final class ItemQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Typed as a plain View, so any view class placed under v_divide_line passes the lookup.
   */
  @NonNull
  public final View vDivideLine;

  private ItemQuestionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNext,
      @NonNull TextView tvQuestion, @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.tvQuestion = tvQuestion;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is built without a container's layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; when attachToParent is true, the addView below does it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // A missing child breaks out of this block with id still set to its own id; falling through to
    // the return means all three were found.
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      return new ItemQuestionsBinding((ConstraintLayout) rootView, ivNext, tvQuestion,
          vDivideLine);
    }
    // Resolves the stored id to its resource name for the message; for example, a missing
    // v_divide_line gives a name ending in id/v_divide_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
