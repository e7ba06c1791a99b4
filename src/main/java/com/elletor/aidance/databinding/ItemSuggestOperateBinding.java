/*
 * Binds the item_suggest_operate layout, whose root is a LinearLayout, to eleven typed child
 * views, several of which are LinearLayouts or a RoundRelativeLayout themselves. Both inflate
 * overloads load the layout and return through bind. bind performs eleven lookups in a fixed
 * order, from iv_favor to tv_practice_info. The private constructor runs only when every lookup
 * returns a view; the first that does not ends the process with an exception naming its id. Fields
 * are final, so one binding always points at a single inflated tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundRelativeLayout;

public final class ItemSuggestOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFavor;

  @NonNull
  public final ImageView ivLike;

  /**
   * This and the next four LinearLayout fields are bound as plain containers; bind requires each
   * of them to exist and to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llFavor;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llScreenMirror;

  @NonNull
  public final RoundRelativeLayout rlAiPractice;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvMyRank;

  @NonNull
  public final TextView tvPracticeInfo;

  private ItemSuggestOperateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFavor,
      @NonNull ImageView ivLike, @NonNull LinearLayout llComment, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llFavor, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llScreenMirror, @NonNull RoundRelativeLayout rlAiPractice,
      @NonNull TextView tvComment, @NonNull TextView tvMyRank, @NonNull TextView tvPracticeInfo) {
    this.rootView = rootView;
    this.ivFavor = ivFavor;
    this.ivLike = ivLike;
    this.llComment = llComment;
    this.llDownload = llDownload;
    this.llFavor = llFavor;
    this.llLike = llLike;
    this.llScreenMirror = llScreenMirror;
    this.rlAiPractice = rlAiPractice;
    this.tvComment = tvComment;
    this.tvMyRank = tvMyRank;
    this.tvPracticeInfo = tvPracticeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation receives parent only for layout params; the explicit addView attaches the view
    // when attachToParent is true, and in that case a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_suggest_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestOperateBinding bind(@NonNull View rootView) {
    int id;
    // With eleven required views, the order matters for error reports: only the first missing one
    // is named. For example, if ll_download is absent, the message names ll_download even when
    // tv_my_rank is also missing, because the search stops after the fourth lookup.
    missingId: {
      id = R.id.iv_favor;
      // findChildViewById looks among the views under rootView, and the result's declared type is
      // enforced at this assignment, so a view with this id of another class throws
      // ClassCastException.
      ImageView ivFavor = ViewBindings.findChildViewById(rootView, id);
      if (ivFavor == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_favor;
      LinearLayout llFavor = ViewBindings.findChildViewById(rootView, id);
      if (llFavor == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_screen_mirror;
      LinearLayout llScreenMirror = ViewBindings.findChildViewById(rootView, id);
      if (llScreenMirror == null) {
        break missingId;
      }

      id = R.id.rl_ai_practice;
      // This lookup expects a RoundRelativeLayout; a view with this id of any other class fails on
      // assignment instead of breaking out.
      RoundRelativeLayout rlAiPractice = ViewBindings.findChildViewById(rootView, id);
      if (rlAiPractice == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_my_rank;
      TextView tvMyRank = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRank == null) {
        break missingId;
      }

      id = R.id.tv_practice_info;
      TextView tvPracticeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeInfo == null) {
        break missingId;
      }

      // All eleven children must already be found here; the cast still fails if rootView itself is
      // not a LinearLayout.
      return new ItemSuggestOperateBinding((LinearLayout) rootView, ivFavor, ivLike, llComment,
          llDownload, llFavor, llLike, llScreenMirror, rlAiPractice, tvComment, tvMyRank,
          tvPracticeInfo);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
