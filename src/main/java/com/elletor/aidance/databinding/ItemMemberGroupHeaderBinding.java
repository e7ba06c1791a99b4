/*
 * Binds the item_member_group_header layout, whose root is a LinearLayout, to two text views held
 * as tvGroupCount and tvGroupTitle. The inflate overloads feed the inflated root to bind. bind
 * resolves the two children in order and throws naming the first missing one.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;

public final class ItemMemberGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGroupCount;

  @NonNull
  public final TextView tvGroupTitle;

  private ItemMemberGroupHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGroupCount, @NonNull TextView tvGroupTitle) {
    this.rootView = rootView;
    this.tvGroupCount = tvGroupCount;
    this.tvGroupTitle = tvGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the LinearLayout root itself; the parent, if any, is
    // used only for layout parameters until addView runs below.
    View root = inflater.inflate(R.layout.item_member_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberGroupHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // If tv_group_count is present but tv_group_title is not, the second lookup breaks out with id
    // set to tv_group_title, and that name goes into the exception.
    missingId: {
      id = R.id.tv_group_count;
      TextView tvGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCount == null) {
        break missingId;
      }

      id = R.id.tv_group_title;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout-based items, this root is cast to LinearLayout, so changing
      // the layout's root type breaks this cast.
      return new ItemMemberGroupHeaderBinding((LinearLayout) rootView, tvGroupCount, tvGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
