/*
 * Wraps the dia_comment layout: inflate creates the view tree and bind finds the input icon, text
 * view, comment list and count label under its root. bind then passes them to the private
 * constructor, so callers get every view as a final field. The root is a RoundConstraintLayout,
 * and callers can reach it through getRoot and also as rlItem.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;

public final class DiaCommentBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivInput;

  @NonNull
  public final TextView mTextView;

  @NonNull
  public final RoundConstraintLayout rlItem;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tvCommentCount;

  private DiaCommentBinding(@NonNull RoundConstraintLayout rootView, @NonNull ImageView ivInput,
      @NonNull TextView mTextView, @NonNull RoundConstraintLayout rlItem,
      @NonNull RecyclerView rvComment, @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.ivInput = ivInput;
    this.mTextView = mTextView;
    this.rlItem = rlItem;
    this.rvComment = rvComment;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root comes back detached and its
    // layout params are not built against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the XML layout params match it, and attaching
    // happens in the next step. A true attachToParent with a null parent therefore fails at
    // addView.
    View root = inflater.inflate(R.layout.dia_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaCommentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.iv_input;
      ImageView ivInput = ViewBindings.findChildViewById(rootView, id);
      if (ivInput == null) {
        break missingId;
      }

      id = R.id.mTextView;
      TextView mTextView = ViewBindings.findChildViewById(rootView, id);
      if (mTextView == null) {
        break missingId;
      }

      // No lookup happens here: rlItem is the root itself. The cast throws ClassCastException if
      // the layout root is not a RoundConstraintLayout.
      RoundConstraintLayout rlItem = (RoundConstraintLayout) rootView;

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      return new DiaCommentBinding((RoundConstraintLayout) rootView, ivInput, mTextView, rlItem,
          rvComment, tvCommentCount);
    }
    // Example: if rv_comment is absent, the first two lookups pass and id still holds
    // R.id.rv_comment at the break. The message then ends with that view's resource name, in
    // package:id/rv_comment form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
