// Stand-in for StickyItemDecoration's StickyDecoration (com.gavin.com.library, not served here): draws each group's name above its first row and keeps the current group's header pinned at the top.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.GroupListener;

public class StickyDecoration extends RecyclerView.ItemDecoration {

    private final GroupListener mGroupListener;
    private int mGroupHeight = 120;
    private int mDivideHeight = 0;
    private int mTextSideMargin = 10;
    private final Paint mGroupPaint = new Paint();
    private final Paint mDividePaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private StickyDecoration(GroupListener groupListener) {
        mGroupListener = groupListener;
        mGroupPaint.setColor(0xFF48BDFF);
        mDividePaint.setColor(0xFFCCCCCC);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(50);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || groupName(position) == null) {
            return;
        }
        outRect.top = isFirstRowInGroup(position, spanCount(parent)) ? mGroupHeight : mDivideHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION || mDivideHeight <= 0 || groupName(position) == null
                    || isFirstRowInGroup(position, spanCount)) {
                continue;
            }
            c.drawRect(left, view.getTop() - mDivideHeight, right, view.getTop(), mDividePaint);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        String drawn = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            String name = position == RecyclerView.NO_POSITION ? null : groupName(position);
            if (name == null || drawn != null && !isFirstInGroup(position)) {
                continue;
            }
            // The topmost group's header stays pinned, pushed up as its last row leaves.
            int bottom = drawn == null
                    ? Math.min(Math.max(mGroupHeight, view.getTop()), lastVisibleBottomOfGroup(parent, name))
                    : view.getTop();
            drawn = name;
            c.drawRect(left, bottom - mGroupHeight, right, bottom, mGroupPaint);
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            float baseline = bottom - (mGroupHeight - (metrics.bottom - metrics.top)) / 2f - metrics.bottom;
            c.drawText(name, left + mTextSideMargin, baseline, mTextPaint);
        }
    }

    private int lastVisibleBottomOfGroup(RecyclerView parent, String name) {
        int bottom = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (position != RecyclerView.NO_POSITION && name.equals(groupName(position))) {
                bottom = Math.max(bottom, view.getBottom());
            }
        }
        return bottom;
    }

    private String groupName(int position) {
        return position < 0 ? null : mGroupListener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        return position == 0 || !TextUtils.equals(groupName(position - 1), groupName(position));
    }

    private boolean isFirstRowInGroup(int position, int spanCount) {
        String name = groupName(position);
        int first = position;
        while (first > 0 && first > position - spanCount && TextUtils.equals(groupName(first - 1), name)) {
            first--;
        }
        return position - first < spanCount && (first == 0 || !TextUtils.equals(groupName(first - 1), name));
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    /**
     * This Builder sets only colours, sizes and the text margin; the library's Builder also takes
     * a group click listener and a header count, and neither can be set here.
     */
    public static class Builder {
        private final StickyDecoration mDecoration;

        private Builder(GroupListener listener) {
            mDecoration = new StickyDecoration(listener);
        }

        public static Builder init(GroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupBackground(int color) {
            mDecoration.mGroupPaint.setColor(color);
            return this;
        }

        public Builder setGroupHeight(int height) {
            mDecoration.mGroupHeight = height;
            return this;
        }

        public Builder setGroupTextSize(int size) {
            mDecoration.mTextPaint.setTextSize(size);
            return this;
        }

        public Builder setGroupTextColor(int color) {
            mDecoration.mTextPaint.setColor(color);
            return this;
        }

        public Builder setDivideHeight(int height) {
            mDecoration.mDivideHeight = height;
            return this;
        }

        public Builder setDivideColor(int color) {
            mDecoration.mDividePaint.setColor(color);
            return this;
        }

        public Builder setTextSideMargin(int margin) {
            mDecoration.mTextSideMargin = margin;
            return this;
        }

        public StickyDecoration build() {
            return mDecoration;
        }
    }
}
