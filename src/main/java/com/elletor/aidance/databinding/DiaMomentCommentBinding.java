/*
 * Binds the dia_moment_comment layout to non-null fields: a LinearLayout root holding an EditText
 * and a RoundTextView. Inflation always goes through bind, which checks the two child ids in order
 * and throws, naming the first one that is absent. The root is stored twice, as rootView and as
 * dialogRoot.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class DiaMomentCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot(); bind fills it from the root itself, not from a child search.
   */
  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final RoundTextView tvSend;

  private DiaMomentCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogRoot, @NonNull EditText etComment,
      @NonNull RoundTextView tvSend) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.etComment = etComment;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaMomentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaMomentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by hand below and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dia_moment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaMomentCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast happens before any id check, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.tv_send;
      RoundTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      return new DiaMomentCommentBinding((LinearLayout) rootView, dialogRoot, etComment, tvSend);
    }
    // For example, if et_comment is missing, the block stops at the first lookup, tv_send is never
    // checked, and the message names et_comment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
