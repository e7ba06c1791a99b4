/*
 * Wraps the act_mine_download layout so callers reach its views through typed fields instead of
 * repeated id lookups. Both inflate overloads inflate the layout and then pass its root to bind.
 * bind looks up each required child by id, in a fixed order, and builds the binding only when all
 * thirteen views are present. Any absent view stops construction with an exception naming that id.
 * The binding keeps no state besides the final view references, and it adds no listeners.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundFrameLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ActMineDownloadBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a layout with a different root type fails with ClassCastException after
   * every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout bgInput;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so those
   * views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group editGroup;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final RoundTextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final RoundTextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final StatusBarView view;

  @NonNull
  public final ViewPager2 viewPager;

  private ActMineDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout bgInput, @NonNull Group editGroup, @NonNull EditText etInput,
      @NonNull ImageView ivBack, @NonNull ImageView ivEdit, @NonNull RelativeLayout llTop,
      @NonNull DslTabLayout tabLayout, @NonNull RoundTextView tvDelete, @NonNull TextView tvEdit,
      @NonNull RoundTextView tvSelectAll, @NonNull TextView tvTitle, @NonNull StatusBarView view,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bgInput = bgInput;
    this.editGroup = editGroup;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.llTop = llTop;
    this.tabLayout = tabLayout;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMineDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_ attributes on the root are not turned into LayoutParams
    // until the view is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMineDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent still supplies LayoutParams,
    // and attaching is done separately below, so the result is the inflated view rather than the
    // parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.act_mine_download, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and checks live in bind, so both inflate paths and direct bind calls fail the
    // same way when a layout lacks an id.
    return bind(root);
  }

  @NonNull
  public static ActMineDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a lookup that returns null breaks out with id still holding the id that
    // failed. Reaching the return inside means every view was found, and the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.bg_input;
      // findChildViewById searches the descendants of rootView. Lookups run in this order and stop
      // at the first miss, so if both tv_edit and view are absent, the error names tv_edit only.
      RoundFrameLayout bgInput = ViewBindings.findChildViewById(rootView, id);
      if (bgInput == null) {
        break missingId;
      }

      id = R.id.edit_group;
      Group editGroup = ViewBindings.findChildViewById(rootView, id);
      if (editGroup == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      RoundTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      RoundTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActMineDownloadBinding((ConstraintLayout) rootView, bgInput, editGroup, etInput,
          ivBack, ivEdit, llTop, tabLayout, tvDelete, tvEdit, tvSelectAll, tvTitle, view,
          viewPager);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing iv_back is
    // reported as <package>:id/iv_back rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
