/*
 * Holds typed references to the pop_community_add layout so callers can reach its three rows
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind resolves each required child by ID and stops at the first one it cannot find, throwing a
 * NullPointerException that names that ID. A binding exists only when every lookup succeeded, so
 * its public fields are non-null from construction on. The root LinearLayout is kept twice, as
 * rootView for getRoot and as the public rlItem field.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;

public final class PopCommunityAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDanceTeam;

  @NonNull
  public final LinearLayout llGroupChat;

  @NonNull
  public final LinearLayout llGroupFriend;

  /**
   * Not a child lookup: bind fills this with the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rlItem;

  private PopCommunityAddBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDanceTeam,
      @NonNull LinearLayout llGroupChat, @NonNull LinearLayout llGroupFriend,
      @NonNull LinearLayout rlItem) {
    this.rootView = rootView;
    this.llDanceTeam = llDanceTeam;
    this.llGroupChat = llGroupChat;
    this.llGroupFriend = llGroupFriend;
    this.rlItem = rlItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommunityAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into layout params until the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommunityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means the call returns the layout root rather than the parent,
    // so bind gets the view it expects; attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.pop_community_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommunityAddBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding exactly the ID that was not
    // found, and the code after the block reports that one.
    missingId: {
      id = R.id.ll_dance_team;
      LinearLayout llDanceTeam = ViewBindings.findChildViewById(rootView, id);
      if (llDanceTeam == null) {
        break missingId;
      }

      id = R.id.ll_group_chat;
      LinearLayout llGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (llGroupChat == null) {
        break missingId;
      }

      id = R.id.ll_group_friend;
      LinearLayout llGroupFriend = ViewBindings.findChildViewById(rootView, id);
      if (llGroupFriend == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise bind throws
      // ClassCastException instead of the missing-ID error.
      LinearLayout rlItem = (LinearLayout) rootView;

      return new PopCommunityAddBinding((LinearLayout) rootView, llDanceTeam, llGroupChat,
          llGroupFriend, rlItem);
    }
    // getResourceName returns the full "package:type/entry" name, such as
    // "com.elletor.aidance:id/ll_group_chat" when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
