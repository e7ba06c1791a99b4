/*
 * Gives typed access to the frag_best_team layout: a LinearLayout root holding a
 * SmartRefreshLayout and a RecyclerView. inflate builds the layout and passes its root to bind.
 * bind requires both children and throws with the name of the first one that is missing.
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

/**
 * 战队.
 */
public final class FragBestTeamBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up first, so when both children are absent the error names refresh, not
     * rv_dance_team.
     */
    @NonNull
    public final SmartRefreshLayout refresh;

    @NonNull
    public final RecyclerView rvDanceTeam;

    /**
     * Private, so instances come only from bind, which has already checked both views.
     */
    private FragBestTeamBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refresh,
            @NonNull RecyclerView rvDanceTeam) {
        this.rootView = rootView;
        this.refresh = refresh;
        this.rvDanceTeam = rvDanceTeam;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragBestTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragBestTeamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root that bind expects, while parent
        // still supplies matching LayoutParams.
        View root = inflater.inflate(R.layout.frag_best_team, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragBestTeamBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.refresh;
            SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.rv_dance_team;
            RecyclerView rvDanceTeam = ViewBindings.findChildViewById(rootView, id);
            if (rvDanceTeam == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both lookups succeed.
            return new FragBestTeamBinding((LinearLayout) rootView, refresh, rvDanceTeam);
        }
        // With rv_dance_team absent, id holds R.id.rv_dance_team and the message ends in
        // com.elletor.aidance:id/rv_dance_team.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
