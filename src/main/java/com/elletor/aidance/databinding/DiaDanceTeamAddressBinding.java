/*
 * Binds the dia_dance_team_address layout, whose root is a RoundConstraintLayout, to eight typed
 * child fields. These are an address EditText, a close icon, two LinearLayout rows, area and title
 * texts, a confirm RoundTextView and a RoundTextView named viewBar. inflate builds the tree and
 * may add it to a parent, and bind then finds each child in declaration order and throws if any is
 * absent. No child field refers to the root, so it can be reached only through getRoot.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class DiaDanceTeamAddressBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final LinearLayout llDetailAddress;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundTextView viewBar;

  /**
   * Private so that bind, after checking all eight lookups, is the only way to build an instance.
   */
  private DiaDanceTeamAddressBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull EditText etAddress, @NonNull ImageView ivClose, @NonNull LinearLayout llArea,
      @NonNull LinearLayout llDetailAddress, @NonNull TextView tvArea,
      @NonNull RoundTextView tvConfirm, @NonNull TextView tvTitle, @NonNull RoundTextView viewBar) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.ivClose = ivClose;
    this.llArea = llArea;
    this.llDetailAddress = llDetailAddress;
    this.tvArea = tvArea;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaDanceTeamAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaDanceTeamAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type from the XML
    // attributes. The false keeps the root unattached until the check below.
    View root = inflater.inflate(R.layout.dia_dance_team_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaDanceTeamAddressBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    // Each of the eight lookups sets id before searching, so on a break id names the view just
    // missed. For example, a missing ll_detail_address leaves id at R.id.ll_detail_address even
    // though et_address, iv_close and ll_area were found.
    missingId: {
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_area;
      LinearLayout llArea = ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.ll_detail_address;
      LinearLayout llDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (llDetailAddress == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RoundTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // viewBar is typed as RoundTextView, so the view with id view_bar must be that class or a
      // subclass. Otherwise the assignment throws ClassCastException instead of breaking out.
      id = R.id.view_bar;
      RoundTextView viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A layout missing a child therefore
      // reports that id before any mismatch in the root's type shows up.
      return new DiaDanceTeamAddressBinding((RoundConstraintLayout) rootView, etAddress, ivClose,
          llArea, llDetailAddress, tvArea, tvConfirm, tvTitle, viewBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
