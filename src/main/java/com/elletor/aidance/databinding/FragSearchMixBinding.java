/*
 * Binds the frag_search_mix layout: a ConstraintLayout root holding a refresh layout, three
 * RecyclerViews and an included empty-list layout. bind looks up the children in field order. For
 * the included layout, it wraps the found view in a LayoutEmptyListBinding so callers reach its
 * contents through emptyLayout. The private constructor runs only once every lookup has succeeded.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elletor.aidance.R;

public final class FragSearchMixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view. Its root is the view found under R.id.empty_layout.
   */
  @NonNull
  public final LayoutEmptyListBinding emptyLayout;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvCourseData;

  @NonNull
  public final RecyclerView rvUserData;

  @NonNull
  public final RecyclerView rvVideoData;

  private FragSearchMixBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyListBinding emptyLayout, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvCourseData, @NonNull RecyclerView rvUserData,
      @NonNull RecyclerView rvVideoData) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.refresh = refresh;
    this.rvCourseData = rvCourseData;
    this.rvUserData = rvUserData;
    this.rvVideoData = rvVideoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSearchMixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSearchMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.frag_search_mix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSearchMixBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_layout;
      // Looked up as a plain View because only its presence is checked here. Its contents are
      // reached through the nested binding built next.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Built as soon as the included view is found, ahead of the remaining lookups. If a later id
      // is missing, this nested binding is discarded when the exception is thrown.
      LayoutEmptyListBinding binding_emptyLayout = LayoutEmptyListBinding.bind(emptyLayout);

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_course_data;
      RecyclerView rvCourseData = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseData == null) {
        break missingId;
      }

      id = R.id.rv_user_data;
      RecyclerView rvUserData = ViewBindings.findChildViewById(rootView, id);
      if (rvUserData == null) {
        break missingId;
      }

      // Three RecyclerViews share one root. Each must be present, and the first one missing, in
      // the order course, user, video, is the one reported.
      id = R.id.rv_video_data;
      RecyclerView rvVideoData = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoData == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout throws ClassCastException if the layout root has
      // a different type.
      return new FragSearchMixBinding((ConstraintLayout) rootView, binding_emptyLayout, refresh,
          rvCourseData, rvUserData, rvVideoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
