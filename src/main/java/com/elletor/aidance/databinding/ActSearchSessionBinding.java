/*
 * Binds the act_search_session layout: a ConstraintLayout holding a text input, back icon, result
 * list, status bar view and an included empty-list layout wrapped in its own
 * LayoutEmptyListBinding. inflate creates the tree, and bind resolves the five children in order.
 * bind builds the nested binding as soon as its root is found and constructs an instance only when
 * all five are present.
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

public final class ActSearchSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the included layout's binding, so its children are reached through this field rather
   * than through lookups on the root.
   */
  @NonNull
  public final LayoutEmptyListBinding emptyLayout;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final StatusBarView view;

  private ActSearchSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyListBinding emptyLayout, @NonNull EditText etInput,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvSearchResult,
      @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.rvSearchResult = rvSearchResult;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is left to the attachToParent check,
    // so bind always receives the inflated root itself, because with attachToRoot true the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.act_search_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind is the first step after the empty_layout check, so an error from it
      // escapes before et_input or any later id is looked up.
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

      return new ActSearchSessionBinding((ConstraintLayout) rootView, binding_emptyLayout, etInput,
          ivBack, rvSearchResult, view);
    }
    // Example: with empty_layout and et_input present but iv_back absent, id holds R.id.iv_back
    // and the message names the iv_back resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
