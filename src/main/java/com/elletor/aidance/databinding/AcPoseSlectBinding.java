/*
 * Binds fifteen required views of the ac_pose_slect layout, rooted at a LinearLayout, to final
 * fields that callers use directly. Both inflate overloads inflate the layout unattached and route
 * the root through bind. Callers may also call bind on a root they inflated elsewhere. bind
 * resolves the views one by one in a fixed order and constructs the binding only when every one is
 * found; the first absent view aborts with an exception naming its ID. Three overlay fields differ
 * in type: overlay is an OverlayView, while overlay1 and overlayPre are PoseOverlayViews.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elletor.aidance.R;
import com.elletor.aidance.widgets.OverlayView;
import com.elletor.aidance.widgets.PoseOverlayView;

public final class AcPoseSlectBinding implements ViewBinding {
  /**
   * The view passed to bind after a cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btReplay;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FloatingActionButton fabGetContent;

  @NonNull
  public final ImageView imagePreResult;

  @NonNull
  public final ImageView imageResult;

  @NonNull
  public final OverlayView overlay;

  @NonNull
  public final PoseOverlayView overlay1;

  @NonNull
  public final PoseOverlayView overlayPre;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreP;

  @NonNull
  public final PlayerView videoView1;

  private AcPoseSlectBinding(@NonNull LinearLayout rootView, @NonNull Button btReplay,
      @NonNull ConstraintLayout clRoot, @NonNull FloatingActionButton fabGetContent,
      @NonNull ImageView imagePreResult, @NonNull ImageView imageResult,
      @NonNull OverlayView overlay, @NonNull PoseOverlayView overlay1,
      @NonNull PoseOverlayView overlayPre, @NonNull ContentLoadingProgressBar progress,
      @NonNull RelativeLayout rlVideo, @NonNull TextView tvPlaceholder,
      @NonNull TextView tvProgress, @NonNull TextView tvScore, @NonNull TextView tvScoreP,
      @NonNull PlayerView videoView1) {
    this.rootView = rootView;
    this.btReplay = btReplay;
    this.clRoot = clRoot;
    this.fabGetContent = fabGetContent;
    this.imagePreResult = imagePreResult;
    this.imageResult = imageResult;
    this.overlay = overlay;
    this.overlay1 = overlay1;
    this.overlayPre = overlayPre;
    this.progress = progress;
    this.rlVideo = rlVideo;
    this.tvPlaceholder = tvPlaceholder;
    this.tvProgress = tvProgress;
    this.tvScore = tvScore;
    this.tvScoreP = tvScoreP;
    this.videoView1 = videoView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attachment, so the returned
   * root has no parent.
   */
  @NonNull
  public static AcPoseSlectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPoseSlectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the result is the layout root rather than the parent; passing
    // parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.ac_pose_slect, parent, false);
    // When attachToParent is true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only beneath rootView, meaning its children and their descendants but never rootView
   * itself, so passing a view that is not a ViewGroup fails on the first ID, btReplay.
   */
  @NonNull
  public static AcPoseSlectBinding bind(@NonNull View rootView) {
    // Set before every lookup so the code after the block knows which ID failed.
    int id;
    // A null result from any of the fifteen lookups breaks to the exception, and later IDs are not
    // looked up. If overlay1 is missing, for instance, id equals R.id.overlay1 at the break and
    // the message reports it.
    missingId: {
      id = R.id.btReplay;
      Button btReplay = ViewBindings.findChildViewById(rootView, id);
      if (btReplay == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.fabGetContent;
      FloatingActionButton fabGetContent = ViewBindings.findChildViewById(rootView, id);
      if (fabGetContent == null) {
        break missingId;
      }

      id = R.id.imagePreResult;
      ImageView imagePreResult = ViewBindings.findChildViewById(rootView, id);
      if (imagePreResult == null) {
        break missingId;
      }

      id = R.id.imageResult;
      ImageView imageResult = ViewBindings.findChildViewById(rootView, id);
      if (imageResult == null) {
        break missingId;
      }

      id = R.id.overlay;
      OverlayView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.overlay1;
      PoseOverlayView overlay1 = ViewBindings.findChildViewById(rootView, id);
      if (overlay1 == null) {
        break missingId;
      }

      id = R.id.overlayPre;
      PoseOverlayView overlayPre = ViewBindings.findChildViewById(rootView, id);
      if (overlayPre == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.tvPlaceholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvScoreP;
      TextView tvScoreP = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreP == null) {
        break missingId;
      }

      id = R.id.videoView1;
      PlayerView videoView1 = ViewBindings.findChildViewById(rootView, id);
      if (videoView1 == null) {
        break missingId;
      }

      // Reached only with every view non-null; the cast to LinearLayout throws ClassCastException
      // if the layout root has another type.
      return new AcPoseSlectBinding((LinearLayout) rootView, btReplay, clRoot, fabGetContent,
          imagePreResult, imageResult, overlay, overlay1, overlayPre, progress, rlVideo,
          tvPlaceholder, tvProgress, tvScore, tvScoreP, videoView1);
    }
    // getResourceName yields a package:type/entry string, so the message ends with the missing
    // entry name, such as id/tvScoreP.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that guard bind must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
