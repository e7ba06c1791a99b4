/*
 * Binds the act_modify_name_in_team layout. Both inflate overloads build that layout and pass its
 * root to bind. bind finds eight required children by ID, in a fixed order, and stores them with
 * the root in final fields. The same fields as the act_modify_name binding appear here, plus
 * tvTitle. The first ID that cannot be found stops binding with an exception, so no instance ever
 * holds a null view.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;

public final class ActModifyNameInTeamBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, exposed through getRoot. Its declared type requires the layout
   * root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etMyName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearInput;

  @NonNull
  public final TextView tvInputCount;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvSave;

  /**
   * The one child this binding requires beyond those of the act_modify_name binding, so a layout
   * without tv_title fails here even if it would bind there.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final StatusBarView view;

  /**
   * Private, so instances come only from bind once all eight views are found.
   */
  private ActModifyNameInTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etMyName, @NonNull ImageView ivBack, @NonNull ImageView ivClearInput,
      @NonNull TextView tvInputCount, @NonNull TextView tvMyName, @NonNull TextView tvSave,
      @NonNull TextView tvTitle, @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.etMyName = etMyName;
    this.ivBack = ivBack;
    this.ivClearInput = ivClearInput;
    this.tvInputCount = tvInputCount;
    this.tvMyName = tvMyName;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActModifyNameInTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params; the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActModifyNameInTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the return value stays the layout root and the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.act_modify_name_in_team, parent, false);
    // parent must be non-null when attaching is requested, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActModifyNameInTeamBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, reports its ID.
    int id;
    missingId: {
      // Lookups start here in a fixed order. If both et_my_name and tv_title are missing, only
      // et_my_name is reported.
      id = R.id.et_my_name;
      // A null result means no descendant has the ID. A wrong view class under the ID surfaces as
      // ClassCastException instead.
      EditText etMyName = ViewBindings.findChildViewById(rootView, id);
      if (etMyName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_input;
      ImageView ivClearInput = ViewBindings.findChildViewById(rootView, id);
      if (ivClearInput == null) {
        break missingId;
      }

      id = R.id.tv_input_count;
      TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.tv_my_name;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Missing only in layouts that resemble act_modify_name; reported after the six earlier
      // checks pass.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all eight lookups pass. A root of any other class than ConstraintLayout
      // throws ClassCastException.
      return new ActModifyNameInTeamBinding((ConstraintLayout) rootView, etMyName, ivBack,
          ivClearInput, tvInputCount, tvMyName, tvSave, tvTitle, view);
    }
    // Names the failed ID in package:type/entry form rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
