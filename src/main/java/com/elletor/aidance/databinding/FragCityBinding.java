/*
 * Gives typed access to the frag_city layout: a LinearLayout root with a LinearLayout, a
 * SmartRefreshLayout, a RecyclerView and a RoundTextView. inflate creates the layout and passes
 * its root to bind. bind finds the four children in order and either builds the instance or throws
 * with the name of the first missing id.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elletor.aidance.R;
import com.elletor.common.widgets.roundview.RoundTextView;

public final class FragCityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Required by bind like refresh and rvCity; the binding sets no visibility on any of them and
     * only stores the references.
     */
    @NonNull
    public final LinearLayout llNoPermission;

    @NonNull
    public final SmartRefreshLayout refresh;

    @NonNull
    public final RecyclerView rvCity;

    @NonNull
    public final RoundTextView tvEnablePermission;

    /**
     * Private, so every instance comes from bind with all four views already found.
     */
    private FragCityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNoPermission,
            @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvCity,
            @NonNull RoundTextView tvEnablePermission) {
        this.rootView = rootView;
        this.llNoPermission = llNoPermission;
        this.refresh = refresh;
        this.rvCity = rvCity;
        this.tvEnablePermission = tvEnablePermission;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root for bind, while parent still gives the root
        // LayoutParams of the parent's type.
        View root = inflater.inflate(R.layout.frag_city, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragCityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each lookup so that a break leaves it naming the missing view; the
        // search stops at the first miss.
        missingId: {
            id = R.id.ll_no_permission;
            LinearLayout llNoPermission = ViewBindings.findChildViewById(rootView, id);
            if (llNoPermission == null) {
                break missingId;
            }

            id = R.id.refresh;
            SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.rv_city;
            RecyclerView rvCity = ViewBindings.findChildViewById(rootView, id);
            if (rvCity == null) {
                break missingId;
            }

            id = R.id.tv_enable_permission;
            RoundTextView tvEnablePermission = ViewBindings.findChildViewById(rootView, id);
            if (tvEnablePermission == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all four children are found.
            return new FragCityBinding((LinearLayout) rootView, llNoPermission, refresh, rvCity,
                    tvEnablePermission);
        }
        // With tv_enable_permission absent, for example, the message ends in
        // com.elletor.aidance:id/tv_enable_permission.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
