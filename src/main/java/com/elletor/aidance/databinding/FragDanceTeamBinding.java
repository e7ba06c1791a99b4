/*
 * Binds the frag_dance_team layout: a publish image, a moment frame, a my-team block with avatar,
 * name and manage button, a create-team text, and a recommend list inside its own LinearLayout.
 * inflate expands the layout and passes its root to bind. bind resolves all nine children by id in
 * a fixed order and builds the binding only when every one is present. Otherwise it throws for the
 * first id that is missing. Every field is final and non-null once construction succeeds.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class FragDanceTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final FrameLayout layoutMoment;

  @NonNull
  public final ConstraintLayout layoutMyTeam;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final CircleImageView myTeamAvatar;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvCreateTeam;

  @NonNull
  public final RoundTextView tvManageTeam;

  @NonNull
  public final TextView tvMyTeamName;

  private FragDanceTeamBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPublish,
      @NonNull FrameLayout layoutMoment, @NonNull ConstraintLayout layoutMyTeam,
      @NonNull LinearLayout llRecommend, @NonNull CircleImageView myTeamAvatar,
      @NonNull RecyclerView rvRecommend, @NonNull TextView tvCreateTeam,
      @NonNull RoundTextView tvManageTeam, @NonNull TextView tvMyTeamName) {
    this.rootView = rootView;
    this.ivPublish = ivPublish;
    this.layoutMoment = layoutMoment;
    this.layoutMyTeam = layoutMyTeam;
    this.llRecommend = llRecommend;
    this.myTeamAvatar = myTeamAvatar;
    this.rvRecommend = rvRecommend;
    this.tvCreateTeam = tvCreateTeam;
    this.tvManageTeam = tvManageTeam;
    this.tvMyTeamName = tvMyTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDanceTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDanceTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout's own root. With
    // attachToRoot true, inflate would return the parent instead. The parent, if any, only shapes
    // the layout params.
    View root = inflater.inflate(R.layout.frag_dance_team, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here, so callers must pass a parent
      // when asking to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDanceTeamBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_publish;
      ImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.layout_moment;
      FrameLayout layoutMoment = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoment == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported. If both layout_my_team and
      // tv_manage_team are absent, only layout_my_team appears in the error, because it is checked
      // first.
      id = R.id.layout_my_team;
      ConstraintLayout layoutMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyTeam == null) {
        break missingId;
      }

      id = R.id.ll_recommend;
      LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.my_team_avatar;
      CircleImageView myTeamAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myTeamAvatar == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_create_team;
      TextView tvCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTeam == null) {
        break missingId;
      }

      id = R.id.tv_manage_team;
      RoundTextView tvManageTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvManageTeam == null) {
        break missingId;
      }

      id = R.id.tv_my_team_name;
      TextView tvMyTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTeamName == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the layout's root to be a
      // LinearLayout; any other type throws ClassCastException.
      return new FragDanceTeamBinding((LinearLayout) rootView, ivPublish, layoutMoment,
          layoutMyTeam, llRecommend, myTeamAvatar, rvRecommend, tvCreateTeam, tvManageTeam,
          tvMyTeamName);
    }
    // Because id is reassigned before each lookup, it names exactly the child that failed.
    // getResourceName turns that int into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
