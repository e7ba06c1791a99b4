/*
 * Wraps an inflated item_comment_more view tree and exposes eight views as public final fields, so
 * callers reach them without repeated findViewById calls. Either inflate overload inflates the
 * layout and hands its root to bind. bind looks up seven required child ids in a fixed order and
 * only then calls the private constructor. bind can also be called directly on a view inflated
 * elsewhere. The root must be a ConstraintLayout, and layoutMore is that same root rather than a
 * separate child.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;

public final class ItemCommentMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for an id, so
   * both fields refer to one view.
   */
  @NonNull
  public final ConstraintLayout layoutMore;

  @NonNull
  public final ImageView moreIvClose;

  @NonNull
  public final ImageView moreIvMore;

  @NonNull
  public final LinearLayout moreLayoutClose;

  @NonNull
  public final LinearLayout moreLayoutOpen;

  @NonNull
  public final TextView moreTvClose;

  @NonNull
  public final TextView moreTvMore;

  @NonNull
  public final TextView moreViewLine;

  private ItemCommentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMore, @NonNull ImageView moreIvClose,
      @NonNull ImageView moreIvMore, @NonNull LinearLayout moreLayoutClose,
      @NonNull LinearLayout moreLayoutOpen, @NonNull TextView moreTvClose,
      @NonNull TextView moreTvMore, @NonNull TextView moreViewLine) {
    this.rootView = rootView;
    this.layoutMore = layoutMore;
    this.moreIvClose = moreIvClose;
    this.moreIvMore = moreIvMore;
    this.moreLayoutClose = moreLayoutClose;
    this.moreLayoutOpen = moreLayoutOpen;
    this.moreTvClose = moreTvClose;
    this.moreTvMore = moreTvMore;
    this.moreViewLine = moreViewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so the root's
    // layout_width and layout_height are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item's own root; with true it would return parent
    // instead, and bind would then search the wrong tree. The parent, when given, still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.item_comment_more, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found, so control reaches the throw below only for a missing view.
    missingId: {
      // The root is cast, not searched for, because findChildViewById only searches the root's
      // children and could never return the root itself. A root of another class throws
      // ClassCastException here.
      ConstraintLayout layoutMore = (ConstraintLayout) rootView;

      id = R.id.more_ivClose;
      ImageView moreIvClose = ViewBindings.findChildViewById(rootView, id);
      if (moreIvClose == null) {
        break missingId;
      }

      id = R.id.more_ivMore;
      ImageView moreIvMore = ViewBindings.findChildViewById(rootView, id);
      if (moreIvMore == null) {
        break missingId;
      }

      id = R.id.more_layoutClose;
      LinearLayout moreLayoutClose = ViewBindings.findChildViewById(rootView, id);
      if (moreLayoutClose == null) {
        break missingId;
      }

      id = R.id.more_layoutOpen;
      LinearLayout moreLayoutOpen = ViewBindings.findChildViewById(rootView, id);
      if (moreLayoutOpen == null) {
        break missingId;
      }

      id = R.id.more_tvClose;
      TextView moreTvClose = ViewBindings.findChildViewById(rootView, id);
      if (moreTvClose == null) {
        break missingId;
      }

      id = R.id.more_tvMore;
      TextView moreTvMore = ViewBindings.findChildViewById(rootView, id);
      if (moreTvMore == null) {
        break missingId;
      }

      id = R.id.more_viewLine;
      TextView moreViewLine = ViewBindings.findChildViewById(rootView, id);
      if (moreViewLine == null) {
        break missingId;
      }

      return new ItemCommentMoreBinding((ConstraintLayout) rootView, layoutMore, moreIvClose,
          moreIvMore, moreLayoutClose, moreLayoutOpen, moreTvClose, moreTvMore, moreViewLine);
    }
    // getResourceName turns the int id into the form package:id/name; for example, a missing
    // more_tvClose yields a message ending in id/more_tvClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
