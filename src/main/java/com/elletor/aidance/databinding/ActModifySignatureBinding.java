/*
 * Binds the act_modify_signature layout. inflate loads that layout and sends its root to bind.
 * bind resolves six required children by ID, one after another, and returns an instance holding
 * them in final fields. The first missing ID ends binding with an exception naming it, so callers
 * never see a null field.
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

public final class ActModifySignatureBinding implements ViewBinding {
  /**
   * The layout root that bind was given; getRoot returns it unchanged, and its type requires a
   * ConstraintLayout at the top of the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSignature;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvInputCount;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final StatusBarView view;

  /**
   * Private, reached only from bind after all six views are found.
   */
  private ActModifySignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSignature, @NonNull ImageView ivBack, @NonNull TextView tvInputCount,
      @NonNull TextView tvMyName, @NonNull TextView tvSave, @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.etSignature = etSignature;
    this.ivBack = ivBack;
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
  public static ActModifySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActModifySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout root, with the parent
    // used only for layout params.
    View root = inflater.inflate(R.layout.act_modify_signature, parent, false);
    // An attach request needs a non-null parent; a null one throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActModifySignatureBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, reports its ID.
    int id;
    missingId: {
      // Checked first. If both et_signature and tv_save are missing, the error names et_signature
      // alone.
      id = R.id.et_signature;
      // Returns null when no descendant carries the ID; a view of another class under it throws
      // ClassCastException here.
      EditText etSignature = ViewBindings.findChildViewById(rootView, id);
      if (etSignature == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      // The last check, reached only once the five earlier views exist.
      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Built only after all six lookups pass; the root cast throws ClassCastException for any
      // class other than ConstraintLayout.
      return new ActModifySignatureBinding((ConstraintLayout) rootView, etSignature, ivBack,
          tvInputCount, tvMyName, tvSave, view);
    }
    // Reports the failed ID by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
