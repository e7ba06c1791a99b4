/*
 * Binds the item_dance_team_member layout to an avatar CircleImageView and a name TextView; its
 * root is a RoundLinearLayout from the common roundview package. The inflate overloads inflate the
 * layout detached, add it to the parent only when asked, and hand the root to bind. bind requires
 * both ids, checking the avatar first, and throws a NullPointerException naming the first one
 * missing.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.roundview.RoundLinearLayout;

public final class ItemDanceTeamMemberBinding implements ViewBinding {
  /**
   * getRoot returns this as a RoundLinearLayout, so callers can use that class's methods without a
   * cast.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  private ItemDanceTeamMemberBinding(@NonNull RoundLinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDanceTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDanceTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means the returned view is the item root, not the parent. attachToParent is
    // handled separately by the addView below.
    View root = inflater.inflate(R.layout.item_dance_team_member, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDanceTeamMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This CircleImageView is the com.elletor.common.widgets class, not the
      // com.template.image.widget one used in ItemDanceTeamBinding. The layout must use the same
      // class.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both children are found before the root is cast, so a missing id is reported ahead of a
      // wrong root class.
      return new ItemDanceTeamMemberBinding((RoundLinearLayout) rootView, ivAvatar, tvName);
    }
    // id still holds the failed lookup; for example, when the avatar is present but the name view
    // is not, the message ends in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
