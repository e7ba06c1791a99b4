/*
 * Binds the item_suggest_more layout to three typed children under a ConstraintLayout root.
 * inflate loads the layout and passes the root to bind. bind resolves the three ids in a fixed
 * order and constructs the binding only if every lookup succeeds, throwing otherwise.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;

public final class ItemSuggestMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvVideoTitle;

  private ItemSuggestMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tvPlayCount, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvPlayCount = tvPlayCount;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for layout params; the view is attached to
    // parent below only on request, and then parent may not be null.
    View root = inflater.inflate(R.layout.item_suggest_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestMoreBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it on the first view not found; later
    // ids in the list are then not looked up at all.
    missingId: {
      id = R.id.iv;
      // The assignment target fixes the expected class, so a view with this id that is not an
      // ImageView throws ClassCastException rather than breaking out.
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // bind takes any View, so a root that is not a ConstraintLayout passes the lookups and then
      // fails at this cast.
      return new ItemSuggestMoreBinding((ConstraintLayout) rootView, iv, tvPlayCount, tvVideoTitle);
    }
    // The message uses the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
