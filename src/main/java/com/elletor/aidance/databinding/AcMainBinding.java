/*
 * Holds typed references to eleven required views of the ac_main layout, rooted at a LinearLayout,
 * as final fields so callers avoid repeated lookups. Both inflate overloads inflate the layout and
 * hand its root to bind. Callers may also call bind directly on a root they inflated themselves.
 * bind resolves every view in a fixed order and either returns a fully populated instance or
 * throws, so no instance holds a missing view.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.elletor.aidance.R;
import com.elletor.aidance.widgets.SemicircleProgressView;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class AcMainBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCom;

  @NonNull
  public final RadioButton btCom1;

  @NonNull
  public final RadioButton btCom2;

  @NonNull
  public final RoundTextView btStart;

  @NonNull
  public final DslTabLayout dslTabLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SemicircleProgressView progressView;

  @NonNull
  public final RadioGroup rgCom;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private AcMainBinding(@NonNull LinearLayout rootView, @NonNull Button btCom,
      @NonNull RadioButton btCom1, @NonNull RadioButton btCom2, @NonNull RoundTextView btStart,
      @NonNull DslTabLayout dslTabLayout, @NonNull PlayerView playerView,
      @NonNull SemicircleProgressView progressView, @NonNull RadioGroup rgCom,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.btCom = btCom;
    this.btCom1 = btCom1;
    this.btCom2 = btCom2;
    this.btStart = btStart;
    this.dslTabLayout = dslTabLayout;
    this.playerView = playerView;
    this.progressView = progressView;
    this.rgCom = rgCom;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating unattached: parent is null and attachToParent false, so the root gets
   * no layout params from a parent.
   */
  @NonNull
  public static AcMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here and the view is added by hand below, because inflating
    // with attachment would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.ac_main, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the children of rootView and their descendants, not rootView itself, so a
   * rootView that is not a ViewGroup fails at the first ID, btCom.
   */
  @NonNull
  public static AcMainBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any null lookup breaks out of this block to the exception below; only a pass with all eleven
    // views found returns from inside it. For example, if tv2 is absent but everything before it
    // is found, id still holds R.id.tv2 at the break and the message names it.
    missingId: {
      id = R.id.btCom;
      Button btCom = ViewBindings.findChildViewById(rootView, id);
      if (btCom == null) {
        break missingId;
      }

      id = R.id.btCom1;
      RadioButton btCom1 = ViewBindings.findChildViewById(rootView, id);
      if (btCom1 == null) {
        break missingId;
      }

      id = R.id.btCom2;
      RadioButton btCom2 = ViewBindings.findChildViewById(rootView, id);
      if (btCom2 == null) {
        break missingId;
      }

      id = R.id.btStart;
      RoundTextView btStart = ViewBindings.findChildViewById(rootView, id);
      if (btStart == null) {
        break missingId;
      }

      id = R.id.dslTabLayout;
      DslTabLayout dslTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dslTabLayout == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressView;
      SemicircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rgCom;
      RadioGroup rgCom = ViewBindings.findChildViewById(rootView, id);
      if (rgCom == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new AcMainBinding((LinearLayout) rootView, btCom, btCom1, btCom2, btStart, dslTabLayout,
          playerView, progressView, rgCom, tv1, tv2, tv3);
    }
    // getResourceName turns the numeric ID into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
