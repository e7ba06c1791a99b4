/*
 * Gives typed access to the four views required by the frag_ai_practice layout: a
 * ConstraintLayout, a ContentLoadingProgressBar, a RelativeLayout and a PlayerView, all below a
 * CoordinatorLayout root. The inflate overloads inflate the layout and hand its root to bind. bind
 * looks up the children in a fixed order and builds the instance only when all four are present.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;

/**
 * Player 播放.
 */
public final class FragAiPracticeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    /**
     * 页面进度条.
     */
    @NonNull
    public final ContentLoadingProgressBar progress;

    /**
     * 加载视频布局.
     */
    @NonNull
    public final RelativeLayout rlVideo;

    /**
     * 显示视频文件.
     */
    @NonNull
    public final PlayerView videoView;

    /**
     * Only bind calls this, after every lookup has returned a non-null view; the arguments are
     * stored without further checks.
     */
    private FragAiPracticeBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull ContentLoadingProgressBar progress,
            @NonNull RelativeLayout rlVideo, @NonNull PlayerView videoView) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.progress = progress;
        this.rlVideo = rlVideo;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragAiPracticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAiPracticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root for bind; parent is still
        // passed so the root gets LayoutParams matching the parent's type.
        View root = inflater.inflate(R.layout.frag_ai_practice, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragAiPracticeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is assigned before each lookup, so a break leaves the missing view's id in it; the
        // first missing view ends the search.
        missingId: {
            id = R.id.clRoot;
            ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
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

            id = R.id.videoView;
            PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The root is cast only after all four children are found; a root of another type
            // throws ClassCastException here.
            return new FragAiPracticeBinding((CoordinatorLayout) rootView, clRoot, progress,
                    rlVideo, videoView);
        }
        // Reached only through a break. The message holds the full resource name, for example
        // "com.elletor.aidance:id/videoView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
