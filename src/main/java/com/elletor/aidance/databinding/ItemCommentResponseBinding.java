/*
 * Holds typed references to fourteen views inside an inflated item_comment_response tree, so an
 * adapter or screen can set their content directly. Both inflate overloads inflate the layout
 * detached and pass its root to bind. bind finds each view by id in a fixed order and only then
 * builds the object; it also accepts a view inflated elsewhere. If any of the fourteen ids is
 * absent, no binding is made, and a NullPointerException names the first missing id. The root
 * itself must be a ConstraintLayout, and getRoot returns it.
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
import com.elletor.aidance.widgets.ExpandTextView;
import com.elletor.common.widgets.CircleImageView;

public final class ItemCommentResponseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView secondImageLike;

  /**
   * This is the com.elletor.common.widgets CircleImageView named in the imports, so the layout has
   * to declare that same class for second_imgAvatar.
   */
  @NonNull
  public final CircleImageView secondImgAvatar;

  @NonNull
  public final ImageView secondIvLabelAuthor;

  @NonNull
  public final ImageView secondIvLabelMy;

  @NonNull
  public final LinearLayout secondLyCommentNickname;

  @NonNull
  public final LinearLayout secondRlLike;

  /**
   * A ConstraintLayout found by id below the root, so it is a different object from rootView. Code
   * that changes the whole item must pick the right one of the two.
   */
  @NonNull
  public final ConstraintLayout secondRoot;

  /**
   * Typed as ExpandTextView, so the layout must declare that class for this id. A plain TextView
   * there would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ExpandTextView secondTvCommentContent;

  @NonNull
  public final TextView secondTvCommentLike;

  @NonNull
  public final TextView secondTvCommentNickname;

  /**
   * A second nickname TextView, separate from secondTvCommentNickname. bind requires both, so the
   * layout must keep both ids.
   */
  @NonNull
  public final TextView secondTvCommentNickname2;

  @NonNull
  public final TextView secondTvReply;

  @NonNull
  public final TextView secondTvTime;

  @NonNull
  public final TextView secondTvTriangle;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup succeeded. The fields therefore never hold null.
   */
  private ItemCommentResponseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView secondImageLike, @NonNull CircleImageView secondImgAvatar,
      @NonNull ImageView secondIvLabelAuthor, @NonNull ImageView secondIvLabelMy,
      @NonNull LinearLayout secondLyCommentNickname, @NonNull LinearLayout secondRlLike,
      @NonNull ConstraintLayout secondRoot, @NonNull ExpandTextView secondTvCommentContent,
      @NonNull TextView secondTvCommentLike, @NonNull TextView secondTvCommentNickname,
      @NonNull TextView secondTvCommentNickname2, @NonNull TextView secondTvReply,
      @NonNull TextView secondTvTime, @NonNull TextView secondTvTriangle) {
    this.rootView = rootView;
    this.secondImageLike = secondImageLike;
    this.secondImgAvatar = secondImgAvatar;
    this.secondIvLabelAuthor = secondIvLabelAuthor;
    this.secondIvLabelMy = secondIvLabelMy;
    this.secondLyCommentNickname = secondLyCommentNickname;
    this.secondRlLike = secondRlLike;
    this.secondRoot = secondRoot;
    this.secondTvCommentContent = secondTvCommentContent;
    this.secondTvCommentLike = secondTvCommentLike;
    this.secondTvCommentNickname = secondTvCommentNickname;
    this.secondTvCommentNickname2 = secondTvCommentNickname2;
    this.secondTvReply = secondTvReply;
    this.secondTvTime = secondTvTime;
    this.secondTvTriangle = secondTvTriangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the item root itself; the parent, when given, only supplies
    // layout params before the optional addView.
    View root = inflater.inflate(R.layout.item_comment_response, parent, false);
    // With attachToParent false, the caller is responsible for adding the root. A RecyclerView
    // adapter needs this because RecyclerView adds item views itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentResponseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each null check jump straight to the error code. The block never
    // completes normally, because its last statement returns.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure. If both second_tvTime and
      // second_tvTriangle are missing, only second_tvTime is reported.
      id = R.id.second_imageLike;
      ImageView secondImageLike = ViewBindings.findChildViewById(rootView, id);
      if (secondImageLike == null) {
        break missingId;
      }

      id = R.id.second_imgAvatar;
      CircleImageView secondImgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (secondImgAvatar == null) {
        break missingId;
      }

      id = R.id.second_ivLabelAuthor;
      ImageView secondIvLabelAuthor = ViewBindings.findChildViewById(rootView, id);
      if (secondIvLabelAuthor == null) {
        break missingId;
      }

      id = R.id.second_ivLabelMy;
      ImageView secondIvLabelMy = ViewBindings.findChildViewById(rootView, id);
      if (secondIvLabelMy == null) {
        break missingId;
      }

      id = R.id.second_lyCommentNickname;
      LinearLayout secondLyCommentNickname = ViewBindings.findChildViewById(rootView, id);
      if (secondLyCommentNickname == null) {
        break missingId;
      }

      id = R.id.second_rlLike;
      LinearLayout secondRlLike = ViewBindings.findChildViewById(rootView, id);
      if (secondRlLike == null) {
        break missingId;
      }

      id = R.id.second_root;
      ConstraintLayout secondRoot = ViewBindings.findChildViewById(rootView, id);
      if (secondRoot == null) {
        break missingId;
      }

      id = R.id.second_tvCommentContent;
      ExpandTextView secondTvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (secondTvCommentContent == null) {
        break missingId;
      }

      id = R.id.second_tvCommentLike;
      TextView secondTvCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (secondTvCommentLike == null) {
        break missingId;
      }

      id = R.id.second_tvCommentNickname;
      TextView secondTvCommentNickname = ViewBindings.findChildViewById(rootView, id);
      if (secondTvCommentNickname == null) {
        break missingId;
      }

      id = R.id.second_tvCommentNickname2;
      TextView secondTvCommentNickname2 = ViewBindings.findChildViewById(rootView, id);
      if (secondTvCommentNickname2 == null) {
        break missingId;
      }

      id = R.id.second_tvReply;
      TextView secondTvReply = ViewBindings.findChildViewById(rootView, id);
      if (secondTvReply == null) {
        break missingId;
      }

      id = R.id.second_tvTime;
      TextView secondTvTime = ViewBindings.findChildViewById(rootView, id);
      if (secondTvTime == null) {
        break missingId;
      }

      id = R.id.second_tvTriangle;
      TextView secondTvTriangle = ViewBindings.findChildViewById(rootView, id);
      if (secondTvTriangle == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed, so a missing child is reported
      // before a wrong root class would surface as ClassCastException.
      return new ItemCommentResponseBinding((ConstraintLayout) rootView, secondImageLike,
          secondImgAvatar, secondIvLabelAuthor, secondIvLabelMy, secondLyCommentNickname,
          secondRlLike, secondRoot, secondTvCommentContent, secondTvCommentLike,
          secondTvCommentNickname, secondTvCommentNickname2, secondTvReply, secondTvTime,
          secondTvTriangle);
    }
    // Reached only through a break; id still holds the failed lookup, so the message ends in, for
    // example, id/second_tvReply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
