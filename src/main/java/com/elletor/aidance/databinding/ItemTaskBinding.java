/*
 * Gives typed access to the item_task layout: a task icon, a title, a description, a status label
 * and a divider under a RoundLinearLayout root. The inflate overloads create the views and
 * delegate to bind, which resolves every child by id and fails fast when one is absent. Instances
 * are immutable; each view reference is fixed at construction.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundLinearLayout;

public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivTaskIcon;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final ShapeTextView tvTaskStatus;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final View vDivideLine;

  private ItemTaskBinding(@NonNull RoundLinearLayout rootView, @NonNull ImageView ivTaskIcon,
      @NonNull TextView tvTaskDesc, @NonNull ShapeTextView tvTaskStatus,
      @NonNull TextView tvTaskTitle, @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.ivTaskIcon = ivTaskIcon;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskStatus = tvTaskStatus;
    this.tvTaskTitle = tvTaskTitle;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a container, so the root's layout_ attributes from the XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately so the return value is
    // always the item root.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    int id;
    // The last id assigned before a break is the one reported, so lookups run in a fixed order and
    // stop at the first absent view.
    missingId: {
      id = R.id.iv_task_icon;
      ImageView ivTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      TextView tvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.tv_task_status;
      // The lookup is generic and typed by the assignment, so a view with this id that is not a
      // ShapeTextView fails with ClassCastException rather than returning null.
      ShapeTextView tvTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      // Requires a RoundLinearLayout at the layout root; another root class throws
      // ClassCastException.
      return new ItemTaskBinding((RoundLinearLayout) rootView, ivTaskIcon, tvTaskDesc, tvTaskStatus,
          tvTaskTitle, vDivideLine);
    }
    // Produces a readable name such as package:id/tv_task_title, so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
