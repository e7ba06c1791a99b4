/*
 * Binds the frag_interact layout. It covers thirteen required children: image buttons, five
 * LinearLayout entries, two RelativeLayout rows with RoundTextView counters, a SmartRefreshLayout
 * and a notice RecyclerView. Both inflate overloads expand the layout and pass its root to bind.
 * bind checks each child by id in a fixed order and returns the binding only if all thirteen are
 * found. Otherwise it throws naming the first absent one. The fields are final and non-null after
 * construction, so callers can read them without checks.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class FragInteractBinding implements ViewBinding {
  /**
   * Private top view of the layout, exposed only via getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDanceTeam;

  @NonNull
  public final ImageView ivNewFans;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llFavor;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llSystemNotice;

  /**
   * Pull-to-refresh container. It is looked up like any other child and is not the binding's root.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlInviteTeam;

  @NonNull
  public final RelativeLayout rlNewFans;

  @NonNull
  public final RecyclerView rvSystemNotice;

  /**
   * Counter text inside the invite row. It is bound separately from rlInviteTeam, so the row and
   * its count are two independent references.
   */
  @NonNull
  public final RoundTextView tvInviteCount;

  @NonNull
  public final RoundTextView tvNewFansCount;

  private FragInteractBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDanceTeam,
      @NonNull ImageView ivNewFans, @NonNull LinearLayout llComment, @NonNull LinearLayout llFavor,
      @NonNull LinearLayout llGift, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llSystemNotice, @NonNull SmartRefreshLayout refresh,
      @NonNull RelativeLayout rlInviteTeam, @NonNull RelativeLayout rlNewFans,
      @NonNull RecyclerView rvSystemNotice, @NonNull RoundTextView tvInviteCount,
      @NonNull RoundTextView tvNewFansCount) {
    this.rootView = rootView;
    this.ivDanceTeam = ivDanceTeam;
    this.ivNewFans = ivNewFans;
    this.llComment = llComment;
    this.llFavor = llFavor;
    this.llGift = llGift;
    this.llLike = llLike;
    this.llSystemNotice = llSystemNotice;
    this.refresh = refresh;
    this.rlInviteTeam = rlInviteTeam;
    this.rlNewFans = rlNewFans;
    this.rvSystemNotice = rvSystemNotice;
    this.tvInviteCount = tvInviteCount;
    this.tvNewFansCount = tvNewFansCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragInteractBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here, so it returns the layout's root instead of the parent. The
    // parent is used only to build layout params.
    View root = inflater.inflate(R.layout.frag_interact, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws at this call, so a parent is required
      // whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragInteractBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order, and that order decides which id the error reports. For
      // example, if ll_gift and tv_invite_count are both missing, only ll_gift is named, because
      // it comes sixth and tv_invite_count twelfth.
      id = R.id.iv_dance_team;
      ImageView ivDanceTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivDanceTeam == null) {
        break missingId;
      }

      id = R.id.iv_new_fans;
      ImageView ivNewFans = ViewBindings.findChildViewById(rootView, id);
      if (ivNewFans == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_favor;
      LinearLayout llFavor = ViewBindings.findChildViewById(rootView, id);
      if (llFavor == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_system_notice;
      LinearLayout llSystemNotice = ViewBindings.findChildViewById(rootView, id);
      if (llSystemNotice == null) {
        break missingId;
      }

      // The refresh container is looked up by id within rootView, so it must sit inside the root
      // rather than be the root itself.
      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rl_invite_team;
      RelativeLayout rlInviteTeam = ViewBindings.findChildViewById(rootView, id);
      if (rlInviteTeam == null) {
        break missingId;
      }

      id = R.id.rl_new_fans;
      RelativeLayout rlNewFans = ViewBindings.findChildViewById(rootView, id);
      if (rlNewFans == null) {
        break missingId;
      }

      id = R.id.rv_system_notice;
      RecyclerView rvSystemNotice = ViewBindings.findChildViewById(rootView, id);
      if (rvSystemNotice == null) {
        break missingId;
      }

      id = R.id.tv_invite_count;
      RoundTextView tvInviteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCount == null) {
        break missingId;
      }

      id = R.id.tv_new_fans_count;
      RoundTextView tvNewFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFansCount == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast requires the root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new FragInteractBinding((LinearLayout) rootView, ivDanceTeam, ivNewFans, llComment,
          llFavor, llGift, llLike, llSystemNotice, refresh, rlInviteTeam, rlNewFans, rvSystemNotice,
          tvInviteCount, tvNewFansCount);
    }
    // id holds the failing child's id at this point. getResourceName converts it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
