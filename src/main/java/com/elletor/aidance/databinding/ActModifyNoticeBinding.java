/*
 * Binds the act_modify_notice layout. Either inflate overload inflates that layout and passes its
 * root to bind. bind resolves eight required children by ID in a fixed order and keeps them, with
 * the root, in final fields. If any ID is absent, bind throws with that ID's resource name and no
 * instance is built.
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

public final class ActModifyNoticeBinding implements ViewBinding {
  /**
   * Read through getRoot. bind casts the root to this type, so the layout must use a
   * ConstraintLayout at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The editable notice text; the other children looked up with it are the count, label, save,
   * title and status-bar views.
   */
  @NonNull
  public final EditText etNotice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearInput;

  @NonNull
  public final TextView tvInputCount;

  @NonNull
  public final TextView tvNoticeLabel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final StatusBarView view;

  /**
   * Only bind calls this, after each of the eight lookups has returned a view.
   */
  private ActModifyNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etNotice,
      @NonNull ImageView ivBack, @NonNull ImageView ivClearInput, @NonNull TextView tvInputCount,
      @NonNull TextView tvNoticeLabel, @NonNull TextView tvSave, @NonNull TextView tvTitle,
      @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.etNotice = etNotice;
    this.ivBack = ivBack;
    this.ivClearInput = ivClearInput;
    this.tvInputCount = tvInputCount;
    this.tvNoticeLabel = tvNoticeLabel;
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
  public static ActModifyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to anything; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActModifyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent serves only for layout params and the layout root is
    // what gets bound.
    View root = inflater.inflate(R.layout.act_modify_notice, parent, false);
    // Requires a non-null parent when attachToParent is true; a null one throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActModifyNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, reports its ID.
    int id;
    missingId: {
      // First in the lookup order. If both et_notice and tv_notice_label are absent, only
      // et_notice appears in the message.
      id = R.id.et_notice;
      // null means no descendant has the ID. A view of a different class under it throws
      // ClassCastException on this assignment.
      EditText etNotice = ViewBindings.findChildViewById(rootView, id);
      if (etNotice == null) {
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

      id = R.id.tv_notice_label;
      TextView tvNoticeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeLabel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Final check, reached only when the seven earlier children exist.
      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only on full success. Any root that is not a ConstraintLayout fails the cast with
      // ClassCastException.
      return new ActModifyNoticeBinding((ConstraintLayout) rootView, etNotice, ivBack, ivClearInput,
          tvInputCount, tvNoticeLabel, tvSave, tvTitle, view);
    }
    // Turns the ID of the failed lookup into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
