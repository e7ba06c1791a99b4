/*
 * Gives typed access to every view of the dialog_score layout, so callers need no findViewById
 * calls of their own. Either inflate overload inflates the layout and passes its root to bind. A
 * caller that already has an inflated root can call bind directly. bind looks up each required
 * child by id in a fixed order and builds an instance that never changes. getRoot returns the same
 * ConstraintLayout that bind was given.
 */
package com.elletor.aidance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elletor.aidance.R;
import com.elletor.aidance.widgets.ScoreView;
import com.elletor.common.widgets.roundview.RoundTextView;

/**
 * Dialog 得分页面.
 */
public final class DialogScoreBinding implements ViewBinding {
    /**
     * Set once from the view passed to bind, after it is cast to ConstraintLayout; getRoot is the
     * only way to read it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The four Guideline fields are ConstraintLayout positioning helpers that draw nothing, yet
     * bind still requires them, so deleting any of them from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline4;

    /**
     * 关闭按钮.
     */
    @NonNull
    public final ImageView ivClose;

    /**
     * 分数进度.
     */
    @NonNull
    public final ScoreView scoreView;

    /**
     * 点评.
     */
    @NonNull
    public final TextView tvComment;

    /**
     * 击败.
     */
    @NonNull
    public final TextView tvDefeatNum;

    @NonNull
    public final TextView tvExcellent;

    @NonNull
    public final TextView tvGood;

    /**
     * 保存按钮.
     */
    @NonNull
    public final RoundTextView tvSaveVideo;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvScoreBad;

    @NonNull
    public final TextView tvScoreCommon;

    /**
     * 分享按钮.
     */
    @NonNull
    public final RoundTextView tvShare;

    @NonNull
    public final TextView tvSuggest;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RoundTextView viewBar;

    /**
     * Private, so bind is the only way to create an instance; it stores each argument as given and
     * checks nothing itself, relying on bind having stopped at any null lookup.
     */
    private DialogScoreBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline1,
            @NonNull Guideline guideline2, @NonNull Guideline guideline3,
            @NonNull Guideline guideline4, @NonNull ImageView ivClose,
            @NonNull ScoreView scoreView, @NonNull TextView tvComment,
            @NonNull TextView tvDefeatNum, @NonNull TextView tvExcellent, @NonNull TextView tvGood,
            @NonNull RoundTextView tvSaveVideo, @NonNull TextView tvScore,
            @NonNull TextView tvScoreBad, @NonNull TextView tvScoreCommon,
            @NonNull RoundTextView tvShare, @NonNull TextView tvSuggest, @NonNull TextView tvTitle,
            @NonNull RoundTextView viewBar) {
        this.rootView = rootView;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.ivClose = ivClose;
        this.scoreView = scoreView;
        this.tvComment = tvComment;
        this.tvDefeatNum = tvDefeatNum;
        this.tvExcellent = tvExcellent;
        this.tvGood = tvGood;
        this.tvSaveVideo = tvSaveVideo;
        this.tvScore = tvScore;
        this.tvScoreBad = tvScoreBad;
        this.tvScoreCommon = tvScoreCommon;
        this.tvShare = tvShare;
        this.tvSuggest = tvSuggest;
        this.tvTitle = tvTitle;
        this.viewBar = viewBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so LayoutInflater ignores the layout_* attributes on the layout's root
     * element and gives the root no LayoutParams.
     */
    @NonNull
    public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, otherwise the addView call throws
     * NullPointerException.
     */
    @NonNull
    public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root's layout_* attributes become LayoutParams of the parent's
        // type, but with attachToRoot false; inflate then returns the layout root rather than
        // parent, and bind needs that root as its argument.
        View root = inflater.inflate(R.layout.dialog_score, parent, false);
        if (attachToParent) {
            // Added at the end of the parent's child list before bind runs; bind does not need the
            // view to be attached, so the order does not affect the lookups.
            parent.addView(root);
        }
        // Both paths hand the same inflated root to bind, so attached and unattached bindings go
        // through the same checks.
        return bind(root);
    }

    /**
     * Takes any root already inflated from dialog_score. It throws NullPointerException at the
     * first id it cannot find below rootView. It throws ClassCastException if a found view has an
     * unexpected type, or if everything is found but rootView is not a ConstraintLayout.
     */
    @NonNull
    public static DialogScoreBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores the id before its lookup, so when a lookup returns null and breaks out
        // of this block, id still holds the missing view's id; lookups stop at the first miss, so
        // only one id is reported even when several views are absent.
        missingId: {
            id = R.id.guideline1;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself, and returns null when no view has the id; a view with this id but of another
            // type fails here with ClassCastException.
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.score_view;
            ScoreView scoreView = ViewBindings.findChildViewById(rootView, id);
            if (scoreView == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_defeat_num;
            TextView tvDefeatNum = ViewBindings.findChildViewById(rootView, id);
            if (tvDefeatNum == null) {
                break missingId;
            }

            id = R.id.tv_excellent;
            TextView tvExcellent = ViewBindings.findChildViewById(rootView, id);
            if (tvExcellent == null) {
                break missingId;
            }

            id = R.id.tv_good;
            TextView tvGood = ViewBindings.findChildViewById(rootView, id);
            if (tvGood == null) {
                break missingId;
            }

            id = R.id.tv_save_video;
            RoundTextView tvSaveVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveVideo == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tv_score_bad;
            TextView tvScoreBad = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreBad == null) {
                break missingId;
            }

            id = R.id.tv_score_common;
            TextView tvScoreCommon = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreCommon == null) {
                break missingId;
            }

            id = R.id.tv_share;
            RoundTextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_suggest;
            TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggest == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_bar;
            RoundTextView viewBar = ViewBindings.findChildViewById(rootView, id);
            if (viewBar == null) {
                break missingId;
            }

            // Reached only when all 18 lookups found a view; the root is cast only at this point,
            // after every child check has passed.
            return new DialogScoreBinding((ConstraintLayout) rootView, guideline1, guideline2,
                    guideline3, guideline4, ivClose, scoreView, tvComment, tvDefeatNum, tvExcellent,
                    tvGood, tvSaveVideo, tvScore, tvScoreBad, tvScoreCommon, tvShare, tvSuggest,
                    tvTitle, viewBar);
        }
        // Reached only through a break. The name has the form "package:type/entry", for example
        // "com.elletor.aidance:id/tv_score" when tv_score is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException although nothing null was dereferenced, so code
        // that tolerates a missing view must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
