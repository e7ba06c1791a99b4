/*
 * Holds typed references to the views of the frag_mine layout so callers can reach them without
 * repeated id lookups. Both inflate overloads end in bind, which finds each of the eighteen
 * required children by id in a fixed order and only then calls the private constructor. A binding
 * is therefore only returned with every field non-null. If any child is absent, bind throws
 * instead and no instance is built.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;

public final class FragMineBinding implements ViewBinding {
  /**
   * The inflated layout root and the cast target in bind. getRoot returns it typed as
   * ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public view fields are final and set once in the constructor. Callers may change the views'
   * state but not which views this binding holds.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout llJoinVip;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFavor;

  @NonNull
  public final TextView tvFunctions;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvJoinExpert;

  @NonNull
  public final TextView tvLearnArea;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRecent;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvTaskCenter;

  @NonNull
  public final TextView tvWithdrawCrash;

  /**
   * Private, so bind is the only way to create an instance. Arguments are positional and many
   * share the TextView type, so swapping two of them in the call from bind would still compile but
   * would silently attach the wrong views to fields.
   */
  private FragMineBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivGender, @NonNull ConstraintLayout layoutTop,
      @NonNull LinearLayout llJoinVip, @NonNull LinearLayout llMine, @NonNull TextView tvAccount,
      @NonNull TextView tvDownload, @NonNull TextView tvFavor, @NonNull TextView tvFunctions,
      @NonNull TextView tvHelp, @NonNull TextView tvJoinExpert, @NonNull TextView tvLearnArea,
      @NonNull TextView tvLike, @NonNull TextView tvName, @NonNull TextView tvRecent,
      @NonNull TextView tvSettings, @NonNull TextView tvTaskCenter,
      @NonNull TextView tvWithdrawCrash) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.layoutTop = layoutTop;
    this.llJoinVip = llJoinVip;
    this.llMine = llMine;
    this.tvAccount = tvAccount;
    this.tvDownload = tvDownload;
    this.tvFavor = tvFavor;
    this.tvFunctions = tvFunctions;
    this.tvHelp = tvHelp;
    this.tvJoinExpert = tvJoinExpert;
    this.tvLearnArea = tvLearnArea;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvRecent = tvRecent;
    this.tvSettings = tvSettings;
    this.tvTaskCenter = tvTaskCenter;
    this.tvWithdrawCrash = tvWithdrawCrash;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_* attributes on the layout's root have no parent to
    // resolve against. The result is not attached anywhere until the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching is requested. With true, LayoutInflater
    // returns the parent instead of the layout root, and bind would then search and cast the wrong
    // view. Here parent only supplies layout params.
    View root = inflater.inflate(R.layout.frag_mine, parent, false);
    if (attachToParent) {
      // Attaching is done here instead, so a non-null parent is required whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id naming the view that
    // was not found. Order decides which id gets reported. For example, with both tv_help and
    // tv_name absent, tv_help is checked first and is the one named in the exception.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById searches below the root rather than the root itself. Its generic result
      // is cast to the local's type, so a view with this id but a different class throws
      // ClassCastException instead of breaking out.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_join_vip;
      LinearLayout llJoinVip = ViewBindings.findChildViewById(rootView, id);
      if (llJoinVip == null) {
        break missingId;
      }

      id = R.id.ll_mine;
      LinearLayout llMine = ViewBindings.findChildViewById(rootView, id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_favor;
      TextView tvFavor = ViewBindings.findChildViewById(rootView, id);
      if (tvFavor == null) {
        break missingId;
      }

      id = R.id.tv_functions;
      TextView tvFunctions = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctions == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_join_expert;
      TextView tvJoinExpert = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinExpert == null) {
        break missingId;
      }

      id = R.id.tv_learn_area;
      TextView tvLearnArea = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnArea == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_task_center;
      TextView tvTaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCenter == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_crash;
      TextView tvWithdrawCrash = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawCrash == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragMineBinding((ConstraintLayout) rootView, ivAvatar, ivGender, layoutTop,
          llJoinVip, llMine, tvAccount, tvDownload, tvFavor, tvFunctions, tvHelp, tvJoinExpert,
          tvLearnArea, tvLike, tvName, tvRecent, tvSettings, tvTaskCenter, tvWithdrawCrash);
    }
    // getResourceName gives the package:type/entry form of the id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence is reported by throwing rather than by returning null, which is why callers can
    // treat every field as non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
