/*
 * Holds typed references to the 34 child views of an inflated act_others_people layout. They range
 * from plain ImageViews and TextViews to library and app widgets such as ViewPager2, RecyclerView,
 * ShapeConstraintLayout, CircleImageView and the round views. Both inflate overloads lead to bind,
 * which looks up every id in field order (alphabetical by name), stops at the first one not found
 * and throws with its resource name. Only when all 34 are present does bind call the private
 * constructor, after which callers read the public final fields instead of calling findViewById.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.elletor.aidance.R;
import com.elletor.common.widgets.CircleImageView;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundLinearLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

/** ViewBinding implementation for act_others_people.xml. */
public final class ActOthersPeopleBinding implements ViewBinding {
  /**
   * The layout root, separate from the nested layoutTop ConstraintLayout. bind casts the whole
   * given view to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * indicatorCourse and indicatorVideo are RoundTextView from the common widgets roundview
   * package, not plain TextView, so the views under their ids must be of that class for bind to
   * succeed.
   */
  @NonNull
  public final RoundTextView indicatorCourse;

  @NonNull
  public final RoundTextView indicatorVideo;

  /**
   * Must be the common CircleImageView rather than a plain ImageView, or the typed assignment in
   * bind fails.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFoucs;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivKol;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNext;

  /**
   * A ShapeConstraintLayout from the com.hjq.shape library, so the layout must declare that class
   * for layout_gift.
   */
  @NonNull
  public final ShapeConstraintLayout layoutGift;

  /**
   * A nested ConstraintLayout that shares its type with rootView, but only rootView is returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llVisitor;

  /**
   * A RoundLinearLayout, whereas llFans, llFocus, llLike and llVisitor above are plain
   * LinearLayouts.
   */
  @NonNull
  public final RoundLinearLayout rlFocus;

  /**
   * Held only as a reference; no adapter or layout manager is set in this binding, so that is left
   * to the caller.
   */
  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvFansNun;

  @NonNull
  public final TextView tvFocusNum;

  @NonNull
  public final TextView tvFoucs;

  /**
   * tvGiveGifts and tvPrivateMsg are RoundTextView, while the other tv fields are plain TextView.
   */
  @NonNull
  public final RoundTextView tvGiveGifts;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RoundTextView tvPrivateMsg;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final TextView tvVisitorNum;

  /**
   * Found under R.id.view, the same id ActNewFansBinding uses for its StatusBarView.
   */
  @NonNull
  public final StatusBarView view;

  /**
   * Its id is viewPager in camel case, unlike the snake_case ids of the other views.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; the only caller is bind, which passes the 34 views in declaration order after
   * null-checking each one.
   */
  private ActOthersPeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView indicatorCourse, @NonNull RoundTextView indicatorVideo,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivFoucs,
      @NonNull ImageView ivGender, @NonNull ImageView ivGift, @NonNull ImageView ivKol,
      @NonNull ImageView ivMore, @NonNull ImageView ivNext,
      @NonNull ShapeConstraintLayout layoutGift, @NonNull ConstraintLayout layoutTop,
      @NonNull LinearLayout llFans, @NonNull LinearLayout llFocus, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llVisitor, @NonNull RoundLinearLayout rlFocus,
      @NonNull RecyclerView rvRank, @NonNull TextView tvAccount, @NonNull TextView tvCourse,
      @NonNull TextView tvFansNun, @NonNull TextView tvFocusNum, @NonNull TextView tvFoucs,
      @NonNull RoundTextView tvGiveGifts, @NonNull TextView tvLikeNum, @NonNull TextView tvName,
      @NonNull RoundTextView tvPrivateMsg, @NonNull TextView tvSignature, @NonNull TextView tvTitle,
      @NonNull TextView tvVideo, @NonNull TextView tvVisitor, @NonNull TextView tvVisitorNum,
      @NonNull StatusBarView view, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicatorCourse = indicatorCourse;
    this.indicatorVideo = indicatorVideo;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivFoucs = ivFoucs;
    this.ivGender = ivGender;
    this.ivGift = ivGift;
    this.ivKol = ivKol;
    this.ivMore = ivMore;
    this.ivNext = ivNext;
    this.layoutGift = layoutGift;
    this.layoutTop = layoutTop;
    this.llFans = llFans;
    this.llFocus = llFocus;
    this.llLike = llLike;
    this.llVisitor = llVisitor;
    this.rlFocus = rlFocus;
    this.rvRank = rvRank;
    this.tvAccount = tvAccount;
    this.tvCourse = tvCourse;
    this.tvFansNun = tvFansNun;
    this.tvFocusNum = tvFocusNum;
    this.tvFoucs = tvFoucs;
    this.tvGiveGifts = tvGiveGifts;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
    this.tvPrivateMsg = tvPrivateMsg;
    this.tvSignature = tvSignature;
    this.tvTitle = tvTitle;
    this.tvVideo = tvVideo;
    this.tvVisitor = tvVisitor;
    this.tvVisitorNum = tvVisitorNum;
    this.view = view;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the cast root, not layoutTop, which is the view to hand to setContentView or return
    // from a fragment.
    return rootView;
  }

  @NonNull
  public static ActOthersPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout params are generated and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOthersPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because a true value would make the inflater return the parent, which
    // bind cannot use as the root; the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.act_others_people, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOthersPeopleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so on a break the variable names the view that
      // failed; ids after it are not checked at all.
      id = R.id.indicator_course;
      // findChildViewById is generic, and assigning its result to a RoundTextView inserts a cast,
      // so a plain TextView under this id throws ClassCastException instead of leading to the
      // missing-view message.
      RoundTextView indicatorCourse = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCourse == null) {
        break missingId;
      }

      id = R.id.indicator_video;
      RoundTextView indicatorVideo = ViewBindings.findChildViewById(rootView, id);
      if (indicatorVideo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_foucs;
      ImageView ivFoucs = ViewBindings.findChildViewById(rootView, id);
      if (ivFoucs == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_kol;
      ImageView ivKol = ViewBindings.findChildViewById(rootView, id);
      if (ivKol == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.layout_gift;
      // The same cast rule holds for library types: a layout_gift that is a plain ConstraintLayout
      // fails here.
      ShapeConstraintLayout layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_focus;
      LinearLayout llFocus = ViewBindings.findChildViewById(rootView, id);
      if (llFocus == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_visitor;
      LinearLayout llVisitor = ViewBindings.findChildViewById(rootView, id);
      if (llVisitor == null) {
        break missingId;
      }

      id = R.id.rl_focus;
      RoundLinearLayout rlFocus = ViewBindings.findChildViewById(rootView, id);
      if (rlFocus == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_course;
      TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_fans_nun;
      TextView tvFansNun = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNun == null) {
        break missingId;
      }

      id = R.id.tv_focus_num;
      TextView tvFocusNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusNum == null) {
        break missingId;
      }

      id = R.id.tv_foucs;
      TextView tvFoucs = ViewBindings.findChildViewById(rootView, id);
      if (tvFoucs == null) {
        break missingId;
      }

      id = R.id.tv_give_gifts;
      RoundTextView tvGiveGifts = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveGifts == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_private_msg;
      RoundTextView tvPrivateMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateMsg == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tv_visitor;
      TextView tvVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitor == null) {
        break missingId;
      }

      id = R.id.tv_visitor_num;
      TextView tvVisitorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorNum == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // This is the last check; getting past it means all 34 lookups returned non-null.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-view message.
      return new ActOthersPeopleBinding((ConstraintLayout) rootView, indicatorCourse, indicatorVideo,
          ivAvatar, ivBack, ivFoucs, ivGender, ivGift, ivKol, ivMore, ivNext, layoutGift, layoutTop,
          llFans, llFocus, llLike, llVisitor, rlFocus, rvRank, tvAccount, tvCourse, tvFansNun,
          tvFocusNum, tvFoucs, tvGiveGifts, tvLikeNum, tvName, tvPrivateMsg, tvSignature, tvTitle,
          tvVideo, tvVisitor, tvVisitorNum, view, viewPager);
    }
    // For example, if every view up to rv_rank is found but tv_account is missing, id is
    // R.id.tv_account and the message ends in that full resource name. Views after it are never
    // looked up, so each call reports at most one missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
