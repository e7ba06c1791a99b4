/*
 * Binds the layout_custom_control views: duration and position labels, a CustomTimeBar, a
 * fullscreen image and a time container. Unlike the other bindings, this one has no root of its
 * own. inflate adds the layout's views into a caller-supplied parent, and bind treats that parent
 * as the root. Four of the ids come from the Media3 UI library's R and one comes from the app's R.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.aidance.widgets.CustomTimeBar;
import com.elletor.common.widgets.roundview.RoundLinearLayout;

public final class LayoutCustomControlBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoFullscreen;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final CustomTimeBar exoProgress;

  @NonNull
  public final RoundLinearLayout llTime;

  private LayoutCustomControlBinding(@NonNull View rootView, @NonNull TextView exoDuration,
      @NonNull ImageView exoFullscreen, @NonNull TextView exoPosition,
      @NonNull CustomTimeBar exoProgress, @NonNull RoundLinearLayout llTime) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFullscreen = exoFullscreen;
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
  public static LayoutCustomControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here, before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated content to parent.
    // There is no attach flag to choose.
    inflater.inflate(R.layout.layout_custom_control, parent);
    // bind receives parent rather than an inflated view, so getRoot returns the caller's container
    // and the lookups search through all of its children.
    return bind(parent);
  }

  @NonNull
  public static LayoutCustomControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // exo_duration is resolved from androidx.media3.ui.R rather than the app's R, so the layout
      // must use those library ids for this lookup to succeed.
      id = androidx.media3.ui.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_fullscreen;
      ImageView exoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreen == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_progress;
      // The time bar field is the app's CustomTimeBar. A view with the exo_progress id that is
      // another TimeBar type causes ClassCastException.
      CustomTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      // ll_time is the only lookup that uses the app's own R.
      id = R.id.ll_time;
      RoundLinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      // No cast is needed, because the root is kept as a plain View of any type.
      return new LayoutCustomControlBinding(rootView, exoDuration, exoFullscreen, exoPosition,
          exoProgress, llTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
