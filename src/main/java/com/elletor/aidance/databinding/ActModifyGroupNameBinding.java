/*
 * Binds the act_modify_group_name layout. Both inflate overloads load that layout and hand its
 * root to bind. bind resolves seven required children by ID and wraps them, with the root, in an
 * instance whose fields are all final. Lookups stop at the first missing ID and turn it into an
 * exception, so a caller never gets a binding with a null field.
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
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ActModifyGroupNameBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind fills it by casting, so the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RoundLinearLayout, unlike the RoundFrameLayout of the same name in act_mine_recent. The
   * field's type follows whatever class this layout declares under bg_input.
   */
  @NonNull
  public final RoundLinearLayout bgInput;

  @NonNull
  public final EditText etMyName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvInputCount;

  @NonNull
  public final RoundTextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final StatusBarView view;

  /**
   * Called only from bind, after all seven views have been found non-null.
   */
  private ActModifyGroupNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLinearLayout bgInput, @NonNull EditText etMyName, @NonNull ImageView ivBack,
      @NonNull TextView tvInputCount, @NonNull RoundTextView tvSave, @NonNull TextView tvTitle,
      @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.bgInput = bgInput;
    this.etMyName = etMyName;
    this.ivBack = ivBack;
    this.tvInputCount = tvInputCount;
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
  public static ActModifyGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActModifyGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below, so the
    // method still returns the layout's root.
    View root = inflater.inflate(R.layout.act_modify_group_name, parent, false);
    // An attach request with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActModifyGroupNameBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, reports its ID.
    int id;
    missingId: {
      // Checked first. A layout missing both bg_input and tv_save reports only bg_input, because
      // the block is left at the first miss.
      id = R.id.bg_input;
      // A view found under this ID but of another class fails with ClassCastException on
      // assignment, not with the missing-view error.
      RoundLinearLayout bgInput = ViewBindings.findChildViewById(rootView, id);
      if (bgInput == null) {
        break missingId;
      }

      id = R.id.et_my_name;
      EditText etMyName = ViewBindings.findChildViewById(rootView, id);
      if (etMyName == null) {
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

      id = R.id.tv_save;
      RoundTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup, so its ID is reported only when the six before it all exist.
      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only on full success. The root cast rejects any root that is not a
      // ConstraintLayout with ClassCastException.
      return new ActModifyGroupNameBinding((ConstraintLayout) rootView, bgInput, etMyName, ivBack,
          tvInputCount, tvSave, tvTitle, view);
    }
    // Resolves the last tried ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
