/*
 * Binds the views of the dia_gift_rank layout to typed, non-null fields, so callers can reach them
 * without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or hands an already inflated root straight to bind.
 * bind checks each required child id in a fixed order. It then either builds the holder or throws,
 * naming the first id it could not find. The root RoundLinearLayout is exposed through getRoot and
 * is also the object stored in rlItem.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class DiaGiftRankBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, whose return type is narrowed from View to
   * RoundLinearLayout.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CircleImageView ivMyAvatar;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Not found by a child lookup: bind stores the root itself here, so rlItem and getRoot() return
   * the same view.
   */
  @NonNull
  public final RoundLinearLayout rlItem;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final RoundTextView tvGiveGifts;

  @NonNull
  public final TextView tvTips;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaching it is
   * null.
   */
  private DiaGiftRankBinding(@NonNull RoundLinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull CircleImageView ivMyAvatar, @NonNull SmartRefreshLayout refresh,
      @NonNull RoundLinearLayout rlItem, @NonNull RecyclerView rvGifts,
      @NonNull RoundTextView tvGiveGifts, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMyAvatar = ivMyAvatar;
    this.refresh = refresh;
    this.rlItem = rlItem;
    this.rvGifts = rvGifts;
    this.tvGiveGifts = tvGiveGifts;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaGiftRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached, and the layout params from its XML are not
    // applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaGiftRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, even when attaching. The parent is still passed so the
    // root's layout params are built for that parent, and the attaching is done by hand below.
    View root = inflater.inflate(R.layout.dia_gift_rank, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this fails with a NullPointerException, so
      // that combination needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaGiftRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so a break out of this block leaves id holding the id
    // that was not found; the message code after the block depends on that.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_my_avatar;
      CircleImageView ivMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAvatar == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Because the root is cast here, a root of another type throws ClassCastException once the
      // first three lookups have succeeded, and rv_gifts is never checked.
      RoundLinearLayout rlItem = (RoundLinearLayout) rootView;

      id = R.id.rv_gifts;
      RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }

      id = R.id.tv_give_gifts;
      RoundTextView tvGiveGifts = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveGifts == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new DiaGiftRankBinding((RoundLinearLayout) rootView, ivClose, ivMyAvatar, refresh,
          rlItem, rvGifts, tvGiveGifts, tvTips);
    }
    // For example, if tv_tips is absent, id still holds R.id.tv_tips and the message ends with a
    // name of the form package:id/tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
