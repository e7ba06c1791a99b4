/*
 * Binds the frag_search_video layout: a LinearLayout root holding a RoundLinearLayout, a
 * SmartRefreshLayout and a RecyclerView. Both inflate overloads end in bind. bind finds the three
 * children in the order layout_bg, refresh, rv_data and builds the binding only when all are
 * present, so no returned field is null.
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
import com.elletor.common.widgets.roundview.RoundLinearLayout;

public final class FragSearchVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout layoutBg;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvData;

  private FragSearchVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout layoutBg, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.layoutBg = layoutBg;
    this.refresh = refresh;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSearchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching. The caller adds getRoot() to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.frag_search_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSearchVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_bg;
      // The found view is cast to RoundLinearLayout through the local's type, so a view with this
      // id but another class throws ClassCastException rather than breaking out.
      RoundLinearLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragSearchVideoBinding((LinearLayout) rootView, layoutBg, refresh, rvData);
    }
    // Example: with layout_bg present and refresh missing, id holds R.id.refresh and the message
    // names refresh. rv_data is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
