/*
 * Gives typed access to the views of the fm_gallery layout, including an InfoBottomSheetBinding
 * for the bottom sheet it contains. The inflate overloads inflate the layout and pass its root to
 * bind. bind finds each required child in turn and wraps the bottom sheet view in its own binding.
 * Only after all of that does it build the instance rooted at a CoordinatorLayout. The stored
 * references never change after construction, and getRoot returns the CoordinatorLayout that bind
 * was given.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elletor.aidance.R;
import com.elletor.aidance.widgets.OverlayView;
import com.elletor.aidance.widgets.PoseOverlayView;

public final class FmGalleryBinding implements ViewBinding {
    /**
     * Holds the root that bind cast to CoordinatorLayout; it is exposed only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * 引入底部弹出框.
     */
    @NonNull
    public final InfoBottomSheetBinding bottomSheetLayout;

    /**
     * Found by id below the root, so it is a descendant container and a different object from the
     * CoordinatorLayout that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    /**
     * 媒体选择 FloatingActionButton.
     */
    @NonNull
    public final FloatingActionButton fabGetContent;

    /**
     * 显示图片.
     */
    @NonNull
    public final ImageView imageResult;

    /**
     * Typed as OverlayView, unlike the three PoseOverlayView fields below; bind requires all four,
     * and each lookup's result is cast to its own declared type.
     */
    @NonNull
    public final OverlayView overlay;

    /**
     * 相机.
     */
    @NonNull
    public final PoseOverlayView poseCamera;

    /**
     * 叠加.
     */
    @NonNull
    public final PoseOverlayView poseOverlay;

    /**
     * 站立.
     */
    @NonNull
    public final PoseOverlayView poseStand;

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
     * Like every field here it is non-null in any instance, because bind throws before
     * constructing when a view is absent.
     */
    @NonNull
    public final TextView tvCamera;

    @NonNull
    public final TextView tvPlaceholder;

    @NonNull
    public final TextView tvStand;

    /**
     * 显示视频文件.
     */
    @NonNull
    public final PlayerView videoView;

    /**
     * Private and reached only from bind, which has already rejected every null lookup; the
     * constructor stores the arguments unchanged.
     */
    private FmGalleryBinding(@NonNull CoordinatorLayout rootView,
            @NonNull InfoBottomSheetBinding bottomSheetLayout, @NonNull ConstraintLayout clRoot,
            @NonNull FloatingActionButton fabGetContent, @NonNull ImageView imageResult,
            @NonNull OverlayView overlay, @NonNull PoseOverlayView poseCamera,
            @NonNull PoseOverlayView poseOverlay, @NonNull PoseOverlayView poseStand,
            @NonNull ContentLoadingProgressBar progress, @NonNull RelativeLayout rlVideo,
            @NonNull TextView tvCamera, @NonNull TextView tvPlaceholder, @NonNull TextView tvStand,
            @NonNull PlayerView videoView) {
        this.rootView = rootView;
        this.bottomSheetLayout = bottomSheetLayout;
        this.clRoot = clRoot;
        this.fabGetContent = fabGetContent;
        this.imageResult = imageResult;
        this.overlay = overlay;
        this.poseCamera = poseCamera;
        this.poseOverlay = poseOverlay;
        this.poseStand = poseStand;
        this.progress = progress;
        this.rlVideo = rlVideo;
        this.tvCamera = tvCamera;
        this.tvPlaceholder = tvPlaceholder;
        this.tvStand = tvStand;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means LayoutInflater drops the layout_* attributes of the root element, and
     * the returned view is not attached anywhere.
     */
    @NonNull
    public static FmGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout root, which bind expects,
        // instead of parent; passing parent still turns the root's layout_* attributes into
        // LayoutParams of the parent's type.
        View root = inflater.inflate(R.layout.fm_gallery, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes a root already inflated from fm_gallery. It throws NullPointerException naming the
     * first id it cannot find, or ClassCastException if a found view or the root has an unexpected
     * type.
     */
    @NonNull
    public static FmGalleryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Fetched as a plain View because it goes straight to InfoBottomSheetBinding.bind, and
            // the field keeps that binding rather than the raw view.
            id = R.id.bottom_sheet_layout;
            View bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetLayout == null) {
                break missingId;
            }
            // This nested bind runs before the remaining lookups, so it has already run even when
            // a later view such as videoView is missing and this method then throws.
            InfoBottomSheetBinding binding_bottomSheetLayout = InfoBottomSheetBinding.bind(bottomSheetLayout);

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

            // The three PoseOverlayView lookups differ only in their ids, so the type cast cannot
            // tell them apart; each field gets whichever view carries its id.
            id = R.id.poseCamera;
            PoseOverlayView poseCamera = ViewBindings.findChildViewById(rootView, id);
            if (poseCamera == null) {
                break missingId;
            }

            id = R.id.poseOverlay;
            PoseOverlayView poseOverlay = ViewBindings.findChildViewById(rootView, id);
            if (poseOverlay == null) {
                break missingId;
            }

            id = R.id.poseStand;
            PoseOverlayView poseStand = ViewBindings.findChildViewById(rootView, id);
            if (poseStand == null) {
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

            id = R.id.tvCamera;
            TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvCamera == null) {
                break missingId;
            }

            id = R.id.tvPlaceholder;
            TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceholder == null) {
                break missingId;
            }

            id = R.id.tvStand;
            TextView tvStand = ViewBindings.findChildViewById(rootView, id);
            if (tvStand == null) {
                break missingId;
            }

            id = R.id.videoView;
            PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Reached only when all 14 lookups succeeded; the root is cast to CoordinatorLayout
            // only here.
            return new FmGalleryBinding((CoordinatorLayout) rootView, binding_bottomSheetLayout,
                    clRoot, fabGetContent, imageResult, overlay, poseCamera, poseOverlay,
                    poseStand, progress, rlVideo, tvCamera, tvPlaceholder, tvStand, videoView);
        }
        // Reached only through a break, with id holding the first missing id in lookup order; with
        // poseStand absent, for example, the message ends in com.elletor.aidance:id/poseStand.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException although nothing null was dereferenced, which callers
        // must match if they catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
