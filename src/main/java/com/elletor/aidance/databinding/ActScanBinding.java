/*
 * Binds the act_scan layout to typed fields: a FrameLayout for the camera, a back image, two
 * LinearLayout actions, a ScanQrScan view and a StatusBarView. The ConstraintLayout root is
 * exposed both through getRoot and as baseRootView. inflate builds the tree and passes it to bind.
 * bind casts the root first, then finds the six children by id in a fixed order and throws on the
 * first one missing.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.aidance.widgets.ScanQrScan;
import com.elletor.common.widgets.StatusBarView;

public final class ActScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView. It is public so callers can reach the root as a field as
   * well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout baseRootView;

  @NonNull
  public final FrameLayout camera;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llMyQrcode;

  @NonNull
  public final LinearLayout llScanByAlbum;

  @NonNull
  public final ScanQrScan scanRectView;

  @NonNull
  public final StatusBarView view;

  private ActScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseRootView, @NonNull FrameLayout camera,
      @NonNull ImageView ivBack, @NonNull LinearLayout llMyQrcode,
      @NonNull LinearLayout llScanByAlbum, @NonNull ScanQrScan scanRectView,
      @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.baseRootView = baseRootView;
    this.camera = camera;
    this.ivBack = ivBack;
    this.llMyQrcode = llMyQrcode;
    this.llScanByAlbum = llScanByAlbum;
    this.scanRectView = scanRectView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only provides layout parameters, and addView
    // attaches when asked. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.act_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is taken directly rather than looked up, because findChildViewById searches below
      // the root and would never return the root itself. This cast runs before any lookup, so a
      // root of another type throws ClassCastException before any missing id is reported.
      ConstraintLayout baseRootView = (ConstraintLayout) rootView;

      // From here each lookup stores its id first, so a null result that breaks out leaves id
      // naming the missing child; if camera is absent, it is reported and no later id is searched.
      id = R.id.camera;
      FrameLayout camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_my_qrcode;
      LinearLayout llMyQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llMyQrcode == null) {
        break missingId;
      }

      id = R.id.ll_scan_by_album;
      LinearLayout llScanByAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llScanByAlbum == null) {
        break missingId;
      }

      id = R.id.scanRectView;
      ScanQrScan scanRectView = ViewBindings.findChildViewById(rootView, id);
      if (scanRectView == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casting rootView again gives the same object already held in baseRootView, so the root
      // field and baseRootView point to one view.
      return new ActScanBinding((ConstraintLayout) rootView, baseRootView, camera, ivBack,
          llMyQrcode, llScanByAlbum, scanRectView, view);
    }
    // Reached only through a break; the missing view's id becomes its full resource name in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
