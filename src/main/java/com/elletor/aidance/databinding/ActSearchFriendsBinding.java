/*
 * Binds the act_search_friends layout, whose root is a ConstraintLayout. It exposes the input
 * background, text input, back and search icons, result list, status bar view and an included
 * empty-list layout. The included layout is not a plain view field: bind finds its root by the
 * empty_layout id and wraps it with LayoutEmptyListBinding.bind, so callers reach its children
 * through emptyLayout. inflate supplies the tree, and bind checks every child before the private
 * constructor runs.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundFrameLayout;

public final class ActSearchFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout bgInput;

  /**
   * A nested binding rather than a view; its own root is the view found under the empty_layout id.
   */
  @NonNull
  public final LayoutEmptyListBinding emptyLayout;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final StatusBarView view;

  private ActSearchFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout bgInput, @NonNull LayoutEmptyListBinding emptyLayout,
      @NonNull EditText etInput, @NonNull ImageView ivBack, @NonNull ImageView ivSearchIcon,
      @NonNull RecyclerView rvSearchResult, @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.bgInput = bgInput;
    this.emptyLayout = emptyLayout;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivSearchIcon = ivSearchIcon;
    this.rvSearchResult = rvSearchResult;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root receives parent's layout params without being added yet.
    // The optional addView below does the adding and requires a non-null parent.
    View root = inflater.inflate(R.layout.act_search_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchFriendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_input;
      RoundFrameLayout bgInput = ViewBindings.findChildViewById(rootView, id);
      if (bgInput == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by the nested bind on the next step.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception thrown by the nested bind propagates
      // unchanged and the ids after this point are never checked.
      LayoutEmptyListBinding binding_emptyLayout = LayoutEmptyListBinding.bind(emptyLayout);

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActSearchFriendsBinding((ConstraintLayout) rootView, bgInput, binding_emptyLayout,
          etInput, ivBack, ivSearchIcon, rvSearchResult, view);
    }
    // Only reached by a break. For instance, a layout lacking rv_search_result leaves id at
    // R.id.rv_search_result after bg_input through iv_search_icon succeeded, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
