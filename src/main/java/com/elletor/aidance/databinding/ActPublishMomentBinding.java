/*
 * Binds the act_publish_moment layout, whose root is a LinearLayout, to seven typed fields: a text
 * input, a back image, a RecyclerView for media, the title bar, a publish RoundTextView, a title
 * label and a StatusBarView. inflate builds the view tree and always hands it to bind. bind looks
 * up each child under the root by id, in a fixed order, and either returns a complete binding or
 * throws on the first id it cannot find.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.common.widgets.StatusBarView;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class ActPublishMomentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RoundTextView tvPublish;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final StatusBarView view;

  /**
   * Only bind calls this constructor, after checking each view for null.
   */
  private ActPublishMomentBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvMedia, @NonNull RelativeLayout titleBar,
      @NonNull RoundTextView tvPublish, @NonNull TextView tvTitle, @NonNull StatusBarView view) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.rvMedia = rvMedia;
    this.titleBar = titleBar;
    this.tvPublish = tvPublish;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPublishMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPublishMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies matching layout
    // parameters, and addView attaches the root when asked. With a null parent, attachToParent
    // must be false or addView throws.
    View root = inflater.inflate(R.layout.act_publish_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPublishMomentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so breaking out on a null result tells the
    // code below which view was missing. For example, if et_content and iv_back exist but rv_media
    // does not, the error names rv_media and the last four ids are never searched.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_media;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      RoundTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      StatusBarView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all seven lookups, so a root of another type fails with
      // ClassCastException, not with the missing-view error.
      return new ActPublishMomentBinding((LinearLayout) rootView, etContent, ivBack, rvMedia,
          titleBar, tvPublish, tvTitle, view);
    }
    // Reached only by a break, with id naming the first missing view; its resource name goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
