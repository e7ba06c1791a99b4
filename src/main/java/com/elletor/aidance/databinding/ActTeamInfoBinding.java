/*
 * Wraps the act_team_info view tree, holding its root ConstraintLayout and seven required
 * children, among them the avatar, the team name text and the back button. The inflate overloads
 * build the tree and call bind. bind finds each child by id under the root and returns a binding
 * only if all seven are present, otherwise it throws, naming the first missing id.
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
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.common.widgets.roundview.RoundRelativeLayout;

public final class ActTeamInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundRelativeLayout layoutName;

  @NonNull
  public final RoundConstraintLayout layoutTop;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvUploadAvatar;

  @NonNull
  public final StatusBarView view;

  /**
   * bind is the only caller and passes views it has already checked for null, so every public
   * field is set once and stays non-null.
   */
  private ActTeamInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull RoundRelativeLayout layoutName,
      @NonNull RoundConstraintLayout layoutTop, @NonNull TextView tvTeamName,
      @NonNull TextView tvUploadAvatar, @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.layoutName = layoutName;
    this.layoutTop = layoutTop;
    this.tvTeamName = tvTeamName;
    this.tvUploadAvatar = tvUploadAvatar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTeamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTeamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens just below and only on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_team_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTeamInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id before searching, so breaking here leaves id on the first absent
    // child. For example, if layout_name and tv_team_name are both missing, only layout_name is
    // reported.
    missingId: {
      id = R.id.iv_avatar;
      // The result is cast to CircleImageView at this assignment, so an iv_avatar id on another
      // view type throws ClassCastException rather than reaching the missing-id path.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_name;
      RoundRelativeLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RoundConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_upload_avatar;
      TextView tvUploadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadAvatar == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated layout's root element is not a
      // ConstraintLayout.
      return new ActTeamInfoBinding((ConstraintLayout) rootView, ivAvatar, ivBack, layoutName,
          layoutTop, tvTeamName, tvUploadAvatar, view);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
