/*
 * Binds the item_recommend_dance_team layout: a ConstraintLayout root with a CircleImageView, an
 * ImageView, three RoundTextViews and two TextViews. inflate builds the tree from the layout and
 * hands it to bind. bind resolves the seven ids one after another and stops at the first missing
 * one. The binding exists only once every lookup has succeeded, so no public field is null.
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
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ItemRecommendDanceTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivOfficial;

  /**
   * tvApplyJoin, tvCancelApply and tvTolook share the RoundTextView type, so only their ids tell
   * them apart; bind cannot detect two of these ids swapped in the layout.
   */
  @NonNull
  public final RoundTextView tvApplyJoin;

  @NonNull
  public final RoundTextView tvCancelApply;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final RoundTextView tvTolook;

  private ItemRecommendDanceTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivOfficial,
      @NonNull RoundTextView tvApplyJoin, @NonNull RoundTextView tvCancelApply,
      @NonNull TextView tvDistance, @NonNull TextView tvTeamName,
      @NonNull RoundTextView tvTolook) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivOfficial = ivOfficial;
    this.tvApplyJoin = tvApplyJoin;
    this.tvCancelApply = tvCancelApply;
    this.tvDistance = tvDistance;
    this.tvTeamName = tvTeamName;
    this.tvTolook = tvTolook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendDanceTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendDanceTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false, so it only shapes layout params; attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_dance_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendDanceTeamBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Order matters only for the report: with both tv_apply_join and tv_distance absent, the block
    // breaks at tv_apply_join and names that id.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_official;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.tv_apply_join;
      RoundTextView tvApplyJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyJoin == null) {
        break missingId;
      }

      id = R.id.tv_cancel_apply;
      RoundTextView tvCancelApply = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelApply == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_tolook;
      RoundTextView tvTolook = ViewBindings.findChildViewById(rootView, id);
      if (tvTolook == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast requires a
      // ConstraintLayout.
      return new ItemRecommendDanceTeamBinding((ConstraintLayout) rootView, ivAvatar, ivOfficial,
          tvApplyJoin, tvCancelApply, tvDistance, tvTeamName, tvTolook);
    }
    // getResourceName turns the int id into a readable name for the message; if these resources do
    // not know the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
