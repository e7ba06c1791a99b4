/*
 * Binds the dia_login_privacy layout: two RoundTextView controls plus a title text and a content
 * text, all found inside a RoundConstraintLayout root. The inflate methods inflate that layout and
 * defer to bind. bind checks the four child ids in order and throws on the first missing one. The
 * root also fills rlItem, so the holder exposes the same view through two routes.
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

import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundConstraintLayout;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class DiaLoginPrivacyBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Same object that getRoot returns; bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final RoundConstraintLayout rlItem;

  @NonNull
  public final RoundTextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RoundTextView tvRejected;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all four child lookups succeed.
   */
  private DiaLoginPrivacyBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout rlItem, @NonNull RoundTextView tvAgree,
      @NonNull TextView tvContent, @NonNull RoundTextView tvRejected, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlItem = rlItem;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvRejected = tvRejected;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params suited to that parent without
    // attaching it. The attaching happens below, and only when asked for.
    View root = inflater.inflate(R.layout.dia_login_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaLoginPrivacyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any child check, so a root of the wrong type throws
      // ClassCastException before tv_agree is even looked up.
      RoundConstraintLayout rlItem = (RoundConstraintLayout) rootView;

      id = R.id.tv_agree;
      RoundTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_rejected;
      RoundTextView tvRejected = ViewBindings.findChildViewById(rootView, id);
      if (tvRejected == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DiaLoginPrivacyBinding((RoundConstraintLayout) rootView, rlItem, tvAgree,
          tvContent, tvRejected, tvTitle);
    }
    // For example, if tv_rejected is absent, id holds R.id.tv_rejected and the exception names it;
    // tv_title, which comes later, is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
