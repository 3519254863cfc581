/*
 * Lays out a single horizontal row of equally sized items and scales the ones near the start edge
 * up to centerScale as they scroll past. onLayoutChildren measures item 0 once to cache the item
 * size, computes the scroll range, then hands off to layoutItems. scrollHorizontallyBy keeps
 * scrollOffset between -maxScroll and 0 and lays out again through the same method. Each pass
 * detaches every view, binds only the visible window, recycles leftover scrap, and tells the
 * selection listeners when the selected position changes.
 */
package com.alrera.kalostv.widget;

import app.dispatch.ServiceFactory;

import app.util2.DimenUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GalleryLayoutManager extends LinearLayoutManager {
    /**
     * Largest scale an item reaches; it also sets every item's downward translation and the height
     * reserved when laying items out.
     */
    public final float centerScale = 1.13f;
    public int itemWidth;
    public int itemHeight;
    /**
     * itemWidth + itemSpacing is the stride used in all position, offset and scroll arithmetic.
     */
    public final int itemSpacing = DimenUtils.dipToPx(15);
    public final int startPadding = DimenUtils.dipToPx(0);
    /**
     * Extra width of a fully scaled item, subtracted from the usable width when counting visible
     * items.
     */
    public int sideOffset;
    /**
     * Zero at the start and negative once scrolled; scrollHorizontallyBy keeps it within
     * -maxScroll..0.
     */
    public int scrollOffset;
    /**
     * Kept so that a scroll call with a null recycler can still lay out with the last one passed
     * in.
     */
    public RecyclerView.Recycler recycler;
    public int maxScroll;
    /**
     * Starts at -1, so the first item selected always counts as a change and reaches the
     * listeners.
     */
    public int selectedPosition = -1;
    public interface OnItemSelectedListener {
        void onItemSelected();
    }
    public final ArrayList selectionListeners = new ArrayList<OnItemSelectedListener>();

    public GalleryLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public final boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When state.getItemCount() is 0, every view is recycled and nothing is laid out.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
        } else {
            this.recycler = recycler;
            // Sizes are cached from the first measurement; maxScroll is recomputed on every
            // pass.
            if (itemWidth == 0 || itemHeight == 0) {
                // Only item 0 is measured, and its size is used for every item.
                View scrap = recycler.iILi1llLi(0, Long.MAX_VALUE).itemView;
                measureChildWithMargins(scrap, 0, 0);
                itemWidth = getDecoratedMeasuredWidth(scrap);
                itemHeight = getDecoratedMeasuredHeight(scrap);
                // About 13% of itemWidth, truncated to an int.
                sideOffset = (int) ((centerScale - 1) * itemWidth);
            }
            // For example, itemWidth 300, spacing 45 and 5 items give 345 * 4 = 1380, the offset
            // at which the last item reaches the start slot.
            maxScroll = (itemWidth + itemSpacing) * (getItemCount() - 1);

            layoutItems(recycler);
        }
    }

    public final void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);

        int parentWidth = getWidth() - sideOffset;

        // The +2 covers partly visible items at both ends; for example, width 1000, sideOffset 39
        // and stride 345 give 961 / 345 = 2, so 4 items.
        int layoutCount = (parentWidth / (itemWidth + itemSpacing)) + 2;

        // With scrollOffset -700, no padding and stride 345, startPosition is 2 and startX below
        // is -700 + 690 = -10, so startX stays in -stride..0.
        int startPosition = (Math.abs(scrollOffset + startPadding) / (itemWidth + itemSpacing));
        int startX = scrollOffset + startPadding + (itemWidth + itemSpacing) * startPosition;

        int childOffset = 0;
        int prevChildRight = 0;
        int renderChild = 2;
        for (int i = 0; i < layoutCount; i++) {
            int layoutPosition = startPosition + i;

            if (layoutPosition >= getItemCount()) {
                break;
            }
            View bottomView = recycler.iILi1llLi(layoutPosition, Long.MAX_VALUE).itemView;

            float centerScale = 1.0f;
            // An exact slot alignment gives the first item the full scale outright.
            if (startX == 0) {
                if (i == 0) {
                    centerScale = this.centerScale;
                }


            }
            // renderChild starts at 2, so at most two of the first three items get an interpolated
            // scale.
            if (renderChild > 0) {
                if (i == 0 && Math.abs(startX) + startPadding < (itemWidth + itemSpacing)) {
                    //center
                    float distance = Math.abs(startX - startPadding) / (float) (itemWidth + itemSpacing);
                    centerScale = ServiceFactory.scaleOffset(this.centerScale, 1, 1 - distance, 1);
                    renderChild--;
                } else if (i == 1) {
                    //right
                    if (renderChild == 2) {
                        if (Math.abs(startX) + startPadding >= (itemWidth + itemSpacing)) {
                            float distance = Math.abs(startX) + startPadding - itemWidth - itemSpacing;
                            centerScale = ServiceFactory.scaleOffset(this.centerScale, 1, 1 - distance / (float) (itemWidth + itemSpacing), 1);
                        } else {
                            float distance = Math.abs(startX) + startPadding;
                            centerScale = ServiceFactory.scaleOffset(this.centerScale, 1, 1 - distance / (float) (itemWidth + itemSpacing), 1);
                        }
                    } else {
                        // The second item uses the scrolled fraction itself rather than 1 minus
                        // it, so it grows as the first shrinks.
                        float distance = Math.abs(startX - startPadding);
                        centerScale = ServiceFactory.scaleOffset(this.centerScale, 1, distance / (float) (itemWidth + itemSpacing), 1);
                    }
                    renderChild--;
                } else if (i == 2) {
                    float distance = Math.abs(startX) + startPadding - itemWidth - itemSpacing;
                    centerScale = ServiceFactory.scaleOffset(this.centerScale, 1, distance / (float) (itemWidth + itemSpacing), 1);
                    renderChild--;
                }
            }


            // Every item is shifted down by the extra height of a full-scale item, and the
            // bottom-left pivot makes scaling grow up and to the right.
            bottomView.setTranslationY((float) itemHeight * (this.centerScale - 1));
            bottomView.setPivotX(0);
            bottomView.setPivotY(itemHeight);
            bottomView.setScaleX(centerScale);
            bottomView.setScaleY(centerScale);
            addView(bottomView);
            measureChildWithMargins(bottomView, 0, 0);
            // Offsets add up each earlier item's scaled width plus spacing, so a scaled item
            // pushes the later ones right, while its own layout box stays itemWidth wide.
            childOffset += prevChildRight;
            int left = startX + childOffset;
            prevChildRight = (int) (itemWidth * centerScale) + itemSpacing;
            int right = left + itemWidth;
            layoutDecorated(bottomView, left, 0, right, (int) (itemHeight * this.centerScale));

            // Clamped to 1..centerScale before the selection test.
            float scaleVal = centerScale;
            if (scaleVal < 1) {
                scaleVal = 1;
            } else if (scaleVal > this.centerScale) {
                scaleVal = this.centerScale;
            }
            // An item is selected when its scale is in the upper half of the range (at least 1.065
            // for 1.13). An item exactly as wide as the view is also selected when its left edge
            // lies in 0..width/2, or when it crosses the midpoint and ends inside the view; the
            // last match in the loop wins.
            if ((scaleVal != 1 && this.centerScale != 1 && ((this.centerScale - scaleVal) <= (this.centerScale - 1) * 0.5)) ||
                    (itemWidth == getWidth() &&
                            (
                                    (left >= 0 && left <= getWidth() / 2) ||
                                            (itemWidth + left > getWidth() / 2 && left + itemWidth <= getWidth())
                            )
                    )
            ) {
                int oldSelected = selectedPosition;
                selectedPosition = layoutPosition;

                if (oldSelected != selectedPosition && selectionListeners != null && selectionListeners.size() > 0) {
                    for (Object listener : selectionListeners) {
                        ((OnItemSelectedListener) listener).onItemSelected();
                    }
                }
            }
        }

        // Views left in recycler.mAttachedScrap were not reused in this pass, so each is removed and
        // handed to recycler.recycleView.
        List<RecyclerView.ViewHolder> scrapList = new ArrayList<>(recycler.mAttachedScrap);
        // Loops over a copy, because recycleView takes the holder out of mAttachedScrap.
        for (int i = 0; i < scrapList.size(); i++) {
            RecyclerView.ViewHolder holder = scrapList.get(i);
            removeView(holder.itemView);
            recycler.recycleView(holder.itemView);
        }

    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, the full dx is reported as consumed and nothing moves.
        if (state != null && state.getItemCount() == 0) {
            return dx;
        }
        if (recycler != null) {
            this.recycler = recycler;
        }
        // Overscroll at the start is clipped to what remains; from offset -20, dx -50 becomes dx
        // -20 with offset 0. The returned dx is the distance actually moved.
        if (scrollOffset - dx > 0) {
            dx = scrollOffset;
            scrollOffset = 0;
        } else if (scrollOffset - dx < -maxScroll) {
            // From offset -1370 with maxScroll 1380, dx 50 becomes 10.
            dx = maxScroll + scrollOffset;
            scrollOffset = -maxScroll;
        } else {
            scrollOffset -= dx;
        }
        layoutItems(this.recycler);
        return dx;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Distance from the current offset to the target slot; position 3, stride 345 and offset
        // -345 give 690.
        recyclerView.smoothScrollBy((itemWidth + itemSpacing) * position + scrollOffset, 0);
    }


}
