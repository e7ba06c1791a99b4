/*
 * Binds the pop_delete_comment layout, whose root LinearLayout holds one required RoundTextView
 * for the delete action. The inflate overloads create the tree and bind checks for that single
 * child. If it is absent, bind throws a NullPointerException naming the ID. llRoot and rootView
 * refer to one object.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class PopDeleteCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RoundTextView tvDelete;

  private PopDeleteCommentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull RoundTextView tvDelete) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDeleteCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDeleteCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_delete_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDeleteCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llRoot is taken from the root by cast, not by lookup, so this step can only fail with
      // ClassCastException, never with the missing-ID error.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_delete;
      // tv_delete is the only ID checked, so it is the only name the error message can carry.
      RoundTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llRoot.
      return new PopDeleteCommentBinding((LinearLayout) rootView, llRoot, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
