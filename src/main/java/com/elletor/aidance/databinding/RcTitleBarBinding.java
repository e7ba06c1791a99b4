/*
 * Holds typed references to the views of a title bar with a FrameLayout root: a search icon and
 * left, middle, typing-indicator and right text views. The inflate overloads create
 * R.layout.rc_title_bar and call bind. bind requires all five children and builds the binding only
 * after every lookup succeeds.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;

public final class RcTitleBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView rcSearch;

  @NonNull
  public final TextView toolBarLeft;

  @NonNull
  public final TextView toolBarMiddle;

  @NonNull
  public final TextView toolBarMiddleTyping;

  @NonNull
  public final TextView toolBarRight;

  private RcTitleBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView rcSearch,
      @NonNull TextView toolBarLeft, @NonNull TextView toolBarMiddle,
      @NonNull TextView toolBarMiddleTyping, @NonNull TextView toolBarRight) {
    this.rootView = rootView;
    this.rcSearch = rcSearch;
    this.toolBarLeft = toolBarLeft;
    this.toolBarMiddle = toolBarMiddle;
    this.toolBarMiddleTyping = toolBarMiddleTyping;
    this.toolBarRight = toolBarRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its XML attributes and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the title bar's own view; addView below
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rc_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcTitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup, the break leaves id holding that view's ID. Example: if
    // tool_bar_middle_typing is absent, id equals R.id.tool_bar_middle_typing when the exception
    // is built.
    missingId: {
      id = R.id.rc_search;
      ImageView rcSearch = ViewBindings.findChildViewById(rootView, id);
      if (rcSearch == null) {
        break missingId;
      }

      id = R.id.tool_bar_left;
      TextView toolBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLeft == null) {
        break missingId;
      }

      id = R.id.tool_bar_middle;
      TextView toolBarMiddle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarMiddle == null) {
        break missingId;
      }

      id = R.id.tool_bar_middle_typing;
      TextView toolBarMiddleTyping = ViewBindings.findChildViewById(rootView, id);
      if (toolBarMiddleTyping == null) {
        break missingId;
      }

      id = R.id.tool_bar_right;
      TextView toolBarRight = ViewBindings.findChildViewById(rootView, id);
      if (toolBarRight == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout throws a
      // ClassCastException after all five children have been found.
      return new RcTitleBarBinding((FrameLayout) rootView, rcSearch, toolBarLeft, toolBarMiddle,
          toolBarMiddleTyping, toolBarRight);
    }
    // The numeric ID becomes its package:type/entry name, so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
