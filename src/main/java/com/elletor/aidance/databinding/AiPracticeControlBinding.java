/*
 * Binds the practice player's control overlay, a layout that is inflated straight into a
 * caller-supplied parent rather than under a root of its own. inflate adds the layout's children
 * to parent and then binds parent itself, so getRoot returns that parent. bind resolves three ids
 * from the media3 UI resources (duration, position and progress bar), then the back button,
 * control root and title from the app's own resources. It fails on the first of these that is
 * absent.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.aidance.widgets.CustomTimeBar;

public final class AiPracticeControlBinding implements ViewBinding {
  /**
   * Plain View because the root is whichever parent the layout was merged into, not an element of
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final TextView exoPosition;

  /**
   * Found under the media3 progress id but typed as the app's CustomTimeBar. The layout must place
   * that class at exo_progress, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomTimeBar exoProgress;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llCtrlRoot;

  @NonNull
  public final TextView tvTitle;

  private AiPracticeControlBinding(@NonNull View rootView, @NonNull TextView exoDuration,
      @NonNull TextView exoPosition, @NonNull CustomTimeBar exoProgress,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llCtrlRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.llBack = llBack;
    this.llCtrlRoot = llCtrlRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiPracticeControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's children go into parent and parent is what gets bound, so a null parent leaves
    // nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent itself, so no addView call
    // follows and the returned view is unused.
    inflater.inflate(R.layout.ai_practice_control, parent);
    return bind(parent);
  }

  @NonNull
  public static AiPracticeControlBinding bind(@NonNull View rootView) {
    // Resolve each required child in order; stop at the first missing id.
    int id;
    // A break leaves id on the failing lookup. With only tv_title absent, the five earlier lookups
    // succeed and the message ends in tv_title's full resource name.
    missingId: {
      id = androidx.media3.ui.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_progress;
      CustomTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_ctrl_root;
      LinearLayout llCtrlRoot = ViewBindings.findChildViewById(rootView, id);
      if (llCtrlRoot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AiPracticeControlBinding(rootView, exoDuration, exoPosition, exoProgress, llBack,
          llCtrlRoot, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
