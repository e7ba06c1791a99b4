/*
 * Binds the views of the dialog_comment layout to typed fields: ten children found by id plus the
 * root, which is also exposed as rlItem. Both inflate overloads create the layout and route its
 * root into bind. bind also accepts a root that was inflated elsewhere. bind checks each id in
 * field-name order and calls the private constructor only after every lookup has succeeded, so no
 * field of the result is null. The first absent id ends bind with a NullPointerException whose
 * message names that id. The children include a SmartRefreshLayout and a RecyclerView, each held
 * with its concrete type.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivInput;

  @NonNull
  public final RoundLinearLayout llComment;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final TextView mTextView;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Same object as the root: bind sets it by casting rootView, with no id lookup.
   */
  @NonNull
  public final RoundConstraintLayout rlItem;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * Typed as a plain View, so callers get no widget-specific methods on it without casting.
   */
  @NonNull
  public final View vDivideLine;

  @NonNull
  public final RoundTextView viewBar;

  private DialogCommentBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivInput,
      @NonNull RoundLinearLayout llComment, @NonNull LinearLayout llInput,
      @NonNull TextView mTextView, @NonNull SmartRefreshLayout refresh,
      @NonNull RoundConstraintLayout rlItem, @NonNull RecyclerView rvComment,
      @NonNull TextView tvCommentCount, @NonNull View vDivideLine,
      @NonNull RoundTextView viewBar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivInput = ivInput;
    this.llComment = llComment;
    this.llInput = llInput;
    this.mTextView = mTextView;
    this.refresh = refresh;
    this.rlItem = rlItem;
    this.rvComment = rvComment;
    this.tvCommentCount = tvCommentCount;
    this.vDivideLine = vDivideLine;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_* attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, the root is added by
    // hand, so parent must not be null then.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // A break exits at the first missing view, and id still holds that view's id. For example, if
    // both ll_input and rv_comment are absent, only ll_input is reported, and the later ids are
    // never searched.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_input;
      ImageView ivInput = ViewBindings.findChildViewById(rootView, id);
      if (ivInput == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      RoundLinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.mTextView;
      TextView mTextView = ViewBindings.findChildViewById(rootView, id);
      if (mTextView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Six lookups have already succeeded here. A root that is not a RoundConstraintLayout throws
      // ClassCastException at this cast, before rv_comment is searched.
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

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      id = R.id.view_bar;
      RoundTextView viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so getRoot() and rlItem return the same
      // view.
      return new DialogCommentBinding((RoundConstraintLayout) rootView, ivAvatar, ivInput,
          llComment, llInput, mTextView, refresh, rlItem, rvComment, tvCommentCount, vDivideLine,
          viewBar);
    }
    // getResourceName converts the int id into a name of the form package:id/entry for the message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
