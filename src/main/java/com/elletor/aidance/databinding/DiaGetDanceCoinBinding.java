/*
 * Wraps the dia_get_dance_coin layout, whose root is a plain ConstraintLayout. Under it sit a
 * RoundConstraintLayout content area, a LinearLayout, a confirm RoundTextView and the
 * tvDanceCoinNum TextView. inflate builds the tree and may attach it, and bind finds the four
 * children in that order, throwing on the first one that is absent.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class DiaGetDanceCoinBinding implements ViewBinding {
  /**
   * Typed as a plain ConstraintLayout, not a round variant, and getRoot returns it with that type
   * instead of View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final TextView tvDanceCoinNum;

  private DiaGetDanceCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout layoutContent, @NonNull LinearLayout llContent,
      @NonNull RoundTextView tvConfirm, @NonNull TextView tvDanceCoinNum) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.llContent = llContent;
    this.tvConfirm = tvConfirm;
    this.tvDanceCoinNum = tvDanceCoinNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaGetDanceCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaGetDanceCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dia_get_dance_coin, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaGetDanceCoinBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    // Each child is searched for under the root. layoutContent is a separate RoundConstraintLayout
    // found by id, not the root itself.
    missingId: {
      id = R.id.layout_content;
      RoundConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RoundTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dance_coin_num;
      TextView tvDanceCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDanceCoinNum == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The cast needs the layout root to be a
      // ConstraintLayout or a subclass.
      return new DiaGetDanceCoinBinding((ConstraintLayout) rootView, layoutContent, llContent,
          tvConfirm, tvDanceCoinNum);
    }
    // Example: a layout lacking tv_dance_coin_num passes the first three lookups and breaks with
    // id set to R.id.tv_dance_coin_num. The exception message then ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
