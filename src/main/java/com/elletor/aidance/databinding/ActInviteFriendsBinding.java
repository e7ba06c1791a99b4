/*
 * Gives typed access to the views of R.layout.act_invite_friends: a back button, a RecyclerView, a
 * plain background view, a confirm text view and a status bar view, under a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind. bind finds the five required children and
 * returns them with the root, or throws on the first id it cannot resolve.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;

public final class ActInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvFriends;

  /**
   * Held as a plain View because the layout gives top_bg no more specific type; only generic View
   * methods are available on it.
   */
  @NonNull
  public final View topBg;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final StatusBarView view;

  /**
   * Called only by bind after all five lookups have returned non-null.
   */
  private ActInviteFriendsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvFriends, @NonNull View topBg, @NonNull TextView tvConfirm,
      @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvFriends = rvFriends;
    this.topBg = topBg;
    this.tvConfirm = tvConfirm;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root and not the parent; a
    // given parent only provides layout params.
    View root = inflater.inflate(R.layout.act_invite_friends, parent, false);
    // This branch dereferences parent, so it must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInviteFriendsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup so that a break leaves it naming the missing view. If
    // rv_friends is absent, the message names rv_friends even when top_bg is also missing.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_friends;
      RecyclerView rvFriends = ViewBindings.findChildViewById(rootView, id);
      if (rvFriends == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActInviteFriendsBinding((ConstraintLayout) rootView, ivBack, rvFriends, topBg,
          tvConfirm, view);
    }
    // Reached only by a break; getResourceName turns id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
