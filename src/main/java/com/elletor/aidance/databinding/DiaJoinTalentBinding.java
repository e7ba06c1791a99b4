/*
 * Binds the dia_join_talent layout to non-null fields over a RoundConstraintLayout root: a close
 * image, two text views and a RoundTextView start control. Both inflate methods inflate the layout
 * and pass its root to bind, and bind can also be called directly on a root obtained elsewhere.
 * bind looks up the four child ids in order and throws on the first one that is absent.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class DiaJoinTalentBinding implements ViewBinding {
  /**
   * Private; getRoot returns it with the narrowed RoundConstraintLayout type.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final RoundTextView tvStartTalent;

  @NonNull
  public final TextView tvTitle;

  private DiaJoinTalentBinding(@NonNull RoundConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvIntroduce, @NonNull RoundTextView tvStartTalent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvIntroduce = tvIntroduce;
    this.tvStartTalent = tvStartTalent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaJoinTalentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaJoinTalentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. The root is added by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dia_join_talent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaJoinTalentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so leaving this block by break keeps the failing id for the
    // exception message below.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_start_talent;
      RoundTextView tvStartTalent = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTalent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass. A root that is not a
      // RoundConstraintLayout therefore throws ClassCastException here rather than the
      // missing-view exception.
      return new DiaJoinTalentBinding((RoundConstraintLayout) rootView, ivClose, tvIntroduce,
          tvStartTalent, tvTitle);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, for
    // example ending in id/tv_title when tv_title is the absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
