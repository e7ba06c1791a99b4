/*
 * Binds the act_modify_name layout. inflate loads that layout and hands its root to bind. bind
 * looks up seven required children in a fixed order and returns an instance holding them, or
 * throws on the first ID it cannot find. Each public field is final and set once, so a binding
 * either has every view or does not exist.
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

public final class ActModifyNameBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view bind received, cast to ConstraintLayout.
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

  /**
   * Typed as a plain TextView in this layout, so rounded-view methods are not available on it
   * here.
   */
  @NonNull
  public final TextView tvSave;

  @NonNull
  public final StatusBarView view;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after all
   * lookups pass.
   */
  private ActModifyNameBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etMyName,
      @NonNull ImageView ivBack, @NonNull ImageView ivClearInput, @NonNull TextView tvInputCount,
      @NonNull TextView tvMyName, @NonNull TextView tvSave, @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.etMyName = etMyName;
    this.ivBack = ivBack;
    this.ivClearInput = ivClearInput;
    this.tvInputCount = tvInputCount;
    this.tvMyName = tvMyName;
    this.tvSave = tvSave;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root even when a parent is given;
    // the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.act_modify_name, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActModifyNameBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, reports its ID.
    int id;
    missingId: {
      // The first check. With et_my_name and iv_clear_input both absent, the message names
      // et_my_name, and later IDs are never searched.
      id = R.id.et_my_name;
      // Returns null when no descendant has this ID. A view with the ID but another class throws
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

      // Checked last, so it is reported missing only when the other six children are all present.
      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A non-ConstraintLayout root throws
      // ClassCastException here.
      return new ActModifyNameBinding((ConstraintLayout) rootView, etMyName, ivBack, ivClearInput,
          tvInputCount, tvMyName, tvSave, view);
    }
    // id still holds the ID whose lookup failed, so the message carries its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
