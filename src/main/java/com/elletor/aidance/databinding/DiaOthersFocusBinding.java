/*
 * Binds the dia_others_focus layout: a close ImageView, a RecyclerView and a count TextView inside
 * a RoundLinearLayout root, which also fills rlItem. Both inflate overloads inflate the layout and
 * call bind. bind can also take a root inflated elsewhere; it checks the three child ids in order
 * and throws on the first one absent.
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
import com.elletor.common.widgets.roundview.RoundLinearLayout;

public final class DiaOthersFocusBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The root itself, not a child; it is identical to what getRoot returns.
   */
  @NonNull
  public final RoundLinearLayout rlItem;

  @NonNull
  public final RecyclerView rvFocus;

  @NonNull
  public final TextView tvCommentCount;

  private DiaOthersFocusBinding(@NonNull RoundLinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RoundLinearLayout rlItem, @NonNull RecyclerView rvFocus,
      @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlItem = rlItem;
    this.rvFocus = rvFocus;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaOthersFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaOthersFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, because attachToRoot is false; a true
    // attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.dia_others_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaOthersFocusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break keeps the failing id for the message after this
    // block.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast runs after iv_close is found but before rv_focus is checked, so a wrong root type
      // throws ClassCastException at this point.
      RoundLinearLayout rlItem = (RoundLinearLayout) rootView;

      id = R.id.rv_focus;
      RecyclerView rvFocus = ViewBindings.findChildViewById(rootView, id);
      if (rvFocus == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      return new DiaOthersFocusBinding((RoundLinearLayout) rootView, ivClose, rlItem, rvFocus,
          tvCommentCount);
    }
    // For example, with rv_focus absent, id holds R.id.rv_focus and the message ends in a name of
    // the form package:id/rv_focus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
