/*
 * Binds the preview player's control layout: the duration and position texts, the custom time bar
 * and the rounded container for the time display. inflate adds the layout's children to the given
 * parent and binds that parent, so getRoot returns the caller's view group. bind looks up the
 * three media3 ids before the app's ll_time. It throws on the first id not found, naming it.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.aidance.widgets.CustomTimeBar;
import com.elletor.common.widgets.roundview.RoundLinearLayout;

public final class CustomControlPreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final TextView exoPosition;

  /**
   * Looked up by media3's exo_progress id but typed as CustomTimeBar. Any other class at that id
   * throws ClassCastException in bind.
   */
  @NonNull
  public final CustomTimeBar exoProgress;

  @NonNull
  public final RoundLinearLayout llTime;

  private CustomControlPreviewBinding(@NonNull View rootView, @NonNull TextView exoDuration,
      @NonNull TextView exoPosition, @NonNull CustomTimeBar exoProgress,
      @NonNull RoundLinearLayout llTime) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.llTime = llTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomControlPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both where the children are inflated and the view that bind searches, so it cannot
    // be null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.custom_control_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomControlPreviewBinding bind(@NonNull View rootView) {
    // Resolve each required child in order; stop at the first missing id.
    int id;
    // The order of checks decides which id is reported when several are missing. With both
    // exo_position and ll_time absent, only exo_position is named.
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

      id = R.id.ll_time;
      RoundLinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      return new CustomControlPreviewBinding(rootView, exoDuration, exoPosition, exoProgress,
          llTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
