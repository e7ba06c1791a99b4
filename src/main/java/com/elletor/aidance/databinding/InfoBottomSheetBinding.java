/*
 * Binds the twelve child views of the info bottom sheet to typed final fields: three threshold
 * rows, each with minus, plus and value views, plus an inference time label and two spinners.
 * inflate always inflates the layout detached, adds the root to the parent only on request, and
 * passes it to bind. bind looks up each view by id in field order and either builds the binding or
 * throws, naming the first id it could not find. The root itself is cast, so the layout's root
 * must be a LinearLayout.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;

/**
 * Holds the views of R.layout.info_bottom_sheet, included in fm_gallery as bottom_sheet_layout.
 */
public final class InfoBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind looks the fields up in this alphabetical order, so the order decides which missing id
   * gets reported first.
   */
  @NonNull
  public final ImageButton detectionThresholdMinus;

  @NonNull
  public final ImageButton detectionThresholdPlus;

  @NonNull
  public final TextView detectionThresholdValue;

  @NonNull
  public final TextView inferenceTimeVal;

  @NonNull
  public final ImageButton presenceThresholdMinus;

  @NonNull
  public final ImageButton presenceThresholdPlus;

  @NonNull
  public final TextView presenceThresholdValue;

  @NonNull
  public final AppCompatSpinner spinnerDelegate;

  @NonNull
  public final AppCompatSpinner spinnerModel;

  @NonNull
  public final ImageButton trackingThresholdMinus;

  @NonNull
  public final ImageButton trackingThresholdPlus;

  @NonNull
  public final TextView trackingThresholdValue;

  private InfoBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton detectionThresholdMinus, @NonNull ImageButton detectionThresholdPlus,
      @NonNull TextView detectionThresholdValue, @NonNull TextView inferenceTimeVal,
      @NonNull ImageButton presenceThresholdMinus, @NonNull ImageButton presenceThresholdPlus,
      @NonNull TextView presenceThresholdValue, @NonNull AppCompatSpinner spinnerDelegate,
      @NonNull AppCompatSpinner spinnerModel, @NonNull ImageButton trackingThresholdMinus,
      @NonNull ImageButton trackingThresholdPlus, @NonNull TextView trackingThresholdValue) {
    this.rootView = rootView;
    this.detectionThresholdMinus = detectionThresholdMinus;
    this.detectionThresholdPlus = detectionThresholdPlus;
    this.detectionThresholdValue = detectionThresholdValue;
    this.inferenceTimeVal = inferenceTimeVal;
    this.presenceThresholdMinus = presenceThresholdMinus;
    this.presenceThresholdPlus = presenceThresholdPlus;
    this.presenceThresholdValue = presenceThresholdValue;
    this.spinnerDelegate = spinnerDelegate;
    this.spinnerModel = spinnerModel;
    this.trackingThresholdMinus = trackingThresholdMinus;
    this.trackingThresholdPlus = trackingThresholdPlus;
    this.trackingThresholdValue = trackingThresholdValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards gives the same tree, but it returns the layout
    // root rather than the parent, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.info_bottom_sheet, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also binds a tree that is already inflated, for example an included layout; the lookups search
   * below rootView by id.
   */
  @NonNull
  public static InfoBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view just found missing.
      // For example, if only spinner_model is absent, the error names it even though eight views
      // were found before it.
      id = R.id.detection_threshold_minus;
      ImageButton detectionThresholdMinus = ViewBindings.findChildViewById(rootView, id);
      if (detectionThresholdMinus == null) {
        break missingId;
      }

      id = R.id.detection_threshold_plus;
      ImageButton detectionThresholdPlus = ViewBindings.findChildViewById(rootView, id);
      if (detectionThresholdPlus == null) {
        break missingId;
      }

      id = R.id.detection_threshold_value;
      TextView detectionThresholdValue = ViewBindings.findChildViewById(rootView, id);
      if (detectionThresholdValue == null) {
        break missingId;
      }

      id = R.id.inference_time_val;
      TextView inferenceTimeVal = ViewBindings.findChildViewById(rootView, id);
      if (inferenceTimeVal == null) {
        break missingId;
      }

      id = R.id.presence_threshold_minus;
      ImageButton presenceThresholdMinus = ViewBindings.findChildViewById(rootView, id);
      if (presenceThresholdMinus == null) {
        break missingId;
      }

      id = R.id.presence_threshold_plus;
      ImageButton presenceThresholdPlus = ViewBindings.findChildViewById(rootView, id);
      if (presenceThresholdPlus == null) {
        break missingId;
      }

      id = R.id.presence_threshold_value;
      TextView presenceThresholdValue = ViewBindings.findChildViewById(rootView, id);
      if (presenceThresholdValue == null) {
        break missingId;
      }

      id = R.id.spinner_delegate;
      AppCompatSpinner spinnerDelegate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDelegate == null) {
        break missingId;
      }

      id = R.id.spinner_model;
      AppCompatSpinner spinnerModel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerModel == null) {
        break missingId;
      }

      id = R.id.tracking_threshold_minus;
      ImageButton trackingThresholdMinus = ViewBindings.findChildViewById(rootView, id);
      if (trackingThresholdMinus == null) {
        break missingId;
      }

      id = R.id.tracking_threshold_plus;
      ImageButton trackingThresholdPlus = ViewBindings.findChildViewById(rootView, id);
      if (trackingThresholdPlus == null) {
        break missingId;
      }

      id = R.id.tracking_threshold_value;
      TextView trackingThresholdValue = ViewBindings.findChildViewById(rootView, id);
      if (trackingThresholdValue == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new InfoBottomSheetBinding((LinearLayout) rootView, detectionThresholdMinus,
          detectionThresholdPlus, detectionThresholdValue, inferenceTimeVal, presenceThresholdMinus,
          presenceThresholdPlus, presenceThresholdValue, spinnerDelegate, spinnerModel,
          trackingThresholdMinus, trackingThresholdPlus, trackingThresholdValue);
    }
    // getResourceName gives the full package:type/entry name. Since lookups stop at the first gap,
    // only one id is reported even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
