/*
 * Binds the address picker dialog layout: a linkage wheel picker, cancel and confirm texts, and a
 * rounded bar view under a RoundConstraintLayout root. inflate builds the layout detached,
 * optionally adds it to parent, then calls bind. bind looks each child up by id and wraps the cast
 * root. The first id not found stops binding with an exception naming it, so a finished binding
 * holds all four views.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class DiaAddressPickerBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * The wheel picker comes from the gzuliyujiang wheelpicker library. The layout must place a
   * LinkageWheelLayout at address_picker, or bind throws ClassCastException.
   */
  @NonNull
  public final LinkageWheelLayout addressPicker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final RoundTextView viewBar;

  private DiaAddressPickerBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull LinkageWheelLayout addressPicker, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull RoundTextView viewBar) {
    this.rootView = rootView;
    this.addressPicker = addressPicker;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaAddressPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaAddressPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. It must be non-null when attachToParent
    // is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.dia_address_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaAddressPickerBinding bind(@NonNull View rootView) {
    // Resolve each required child in order; stop at the first missing id.
    int id;
    // Lookups run in the order address_picker, tv_cancel, tv_confirm, view_bar. If tv_confirm and
    // view_bar are both absent, only tv_confirm is reported.
    missingId: {
      id = R.id.address_picker;
      LinkageWheelLayout addressPicker = ViewBindings.findChildViewById(rootView, id);
      if (addressPicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.view_bar;
      RoundTextView viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The cast requires the root element to be a RoundConstraintLayout, which is the narrower
      // type that getRoot returns.
      return new DiaAddressPickerBinding((RoundConstraintLayout) rootView, addressPicker, tvCancel,
          tvConfirm, viewBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
