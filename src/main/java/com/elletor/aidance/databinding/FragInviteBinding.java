/*
 * Binds the frag_invite layout, which holds a SmartRefreshLayout and a RecyclerView. inflate
 * expands the layout and passes its root to bind. bind resolves refresh, then rv_city, and builds
 * the binding only if both exist. Otherwise it throws for the first absent id.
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

public final class FragInviteBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvCity;

  private FragInviteBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvCity) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rvCity = rvCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here, so it returns the layout root rather than the parent. The
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.frag_invite, parent, false);
    if (attachToParent) {
      // A parent is required whenever attachToParent is true; a null one throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragInviteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_city;
      RecyclerView rvCity = ViewBindings.findChildViewById(rootView, id);
      if (rvCity == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new FragInviteBinding((LinearLayout) rootView, refresh, rvCity);
    }
    // If refresh is missing, the search stops there and only refresh is named, whether or not
    // rv_city exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
