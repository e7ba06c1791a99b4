/*
 * Binds the layout_empty_list layout: a LinearLayout root with a placeholder image. inflate builds
 * the view and calls bind. bind exposes the root twice: once through getRoot and once as the
 * emptyLayoutRoot field.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;

public final class LayoutEmptyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, not a child of it, so changes made through either reference
   * affect the same view.
   */
  @NonNull
  public final LinearLayout emptyLayoutRoot;

  @NonNull
  public final ImageView ivPlaceholder;

  private LayoutEmptyListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLayoutRoot, @NonNull ImageView ivPlaceholder) {
    this.rootView = rootView;
    this.emptyLayoutRoot = emptyLayoutRoot;
    this.ivPlaceholder = ivPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and its layout_ attributes from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root, not parent, is returned for bind.
    View root = inflater.inflate(R.layout.layout_empty_list, parent, false);
    // Needs a non-null parent when attaching, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyListBinding bind(@NonNull View rootView) {
    // The root is taken as emptyLayoutRoot by casting, with no id lookup. A root that is not a
    // LinearLayout throws ClassCastException before any child is searched.
    LinearLayout emptyLayoutRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_placeholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      // iv_placeholder is the only child lookup. If it is missing, the throw below reports a name
      // such as package:id/iv_placeholder.
      return new LayoutEmptyListBinding((LinearLayout) rootView, emptyLayoutRoot, ivPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
