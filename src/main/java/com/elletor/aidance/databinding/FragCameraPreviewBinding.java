/*
 * Gives typed access to the frag_camera_preview layout. Its CoordinatorLayout root also serves as
 * the cameraContainer field, next to an ImageView, an OverlayView, a TextView and a CameraX
 * PreviewView. The inflate overloads inflate the layout and call bind. bind requires the four
 * children and throws with the name of the first one that is missing.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.aidance.widgets.OverlayView;

public final class FragCameraPreviewBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The same object as rootView, because bind assigns the root itself here instead of searching
     * for it.
     */
    @NonNull
    public final CoordinatorLayout cameraContainer;

    @NonNull
    public final ImageView guideBody;

    @NonNull
    public final OverlayView overlay;

    @NonNull
    public final TextView tvGuideTips;

    @NonNull
    public final PreviewView viewFinder;

    /**
     * Private and reached only from bind, which passes the root twice, once as rootView and once
     * as cameraContainer.
     */
    private FragCameraPreviewBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout cameraContainer, @NonNull ImageView guideBody,
            @NonNull OverlayView overlay, @NonNull TextView tvGuideTips,
            @NonNull PreviewView viewFinder) {
        this.rootView = rootView;
        this.cameraContainer = cameraContainer;
        this.guideBody = guideBody;
        this.overlay = overlay;
        this.tvGuideTips = tvGuideTips;
        this.viewFinder = viewFinder;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root for bind rather than parent.
        View root = inflater.inflate(R.layout.frag_camera_preview, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragCameraPreviewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The root is used directly because ViewBindings.findChildViewById only searches below
            // the view it is given and never returns the root; this cast throws ClassCastException
            // before any lookup if the root is not a CoordinatorLayout.
            CoordinatorLayout cameraContainer = (CoordinatorLayout) rootView;

            // From here id is set before each lookup, so the break leaves the missing view's id
            // behind for the message.
            id = R.id.guide_body;
            ImageView guideBody = ViewBindings.findChildViewById(rootView, id);
            if (guideBody == null) {
                break missingId;
            }

            id = R.id.overlay;
            OverlayView overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.tv_guide_tips;
            TextView tvGuideTips = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideTips == null) {
                break missingId;
            }

            id = R.id.view_finder;
            PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
            if (viewFinder == null) {
                break missingId;
            }

            return new FragCameraPreviewBinding((CoordinatorLayout) rootView, cameraContainer,
                    guideBody, overlay, tvGuideTips, viewFinder);
        }
        // With view_finder absent, for example, the message ends in
        // com.elletor.aidance:id/view_finder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
