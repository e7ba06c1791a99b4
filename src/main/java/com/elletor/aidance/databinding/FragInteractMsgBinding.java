/*
 * Binds the frag_interact_msg layout, which holds a SmartRefreshLayout and a RecyclerView. inflate
 * expands the layout and hands its root to bind. bind looks up refresh, then rv_dance_team, and
 * returns the binding when both are present. Otherwise it throws naming the first one missing.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elletor.aidance.R;

public final class FragInteractMsgBinding implements ViewBinding {
  /**
   * Top view of the layout, reached through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvDanceTeam;

  private FragInteractMsgBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvDanceTeam) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rvDanceTeam = rvDanceTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragInteractMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragInteractMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind to search. A
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.frag_interact_msg, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragInteractMsgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_dance_team;
      RecyclerView rvDanceTeam = ViewBindings.findChildViewById(rootView, id);
      if (rvDanceTeam == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and any other type throws ClassCastException.
      return new FragInteractMsgBinding((LinearLayout) rootView, refresh, rvDanceTeam);
    }
    // For example, if refresh is found and rv_dance_team is not, id is still R.id.rv_dance_team
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
