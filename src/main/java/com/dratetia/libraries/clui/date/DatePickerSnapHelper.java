/*
 * Snaps a vertical RecyclerView so that the chosen item's top edge sits at the list's top padding.
 * On idle, findSnapView chooses between the first visible item and the next one. On fling,
 * findTargetSnapPosition picks the nearest child at or above the start, or at or below it,
 * depending on the fling direction. calculateDistanceToFinalSnap then returns only a vertical
 * offset. All three share one lazily created vertical OrientationHelper.
 */
package com.dratetia.libraries.clui.date;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps vertical lists so that an item's start lines up with the list's start.
 */
public final class DatePickerSnapHelper extends PagerSnapHelper {

    /**
     * Created on first use from whichever layout manager is passed first, then reused for every
     * later call.
     */
    private OrientationHelper helper;

    private int distanceFromStart(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView, OrientationHelper helper) {
        // Negative when the item's top has scrolled above the padded start, zero when aligned,
        // positive when below it.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    @NonNull
    private OrientationHelper getOrientationHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = this.helper;
        if (helper == null) {
            helper = OrientationHelper.createVerticalHelper(layoutManager);
            this.helper = helper;
        }
        return helper;
    }

    @Override
    public View findSnapView(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lManager = (LinearLayoutManager) layoutManager;
            int firstVisible = lManager.findFirstVisibleItemPosition();
            int lastCompletelyVisible = lManager.findLastCompletelyVisibleItemPosition();
            // Once the last item is fully visible, the list is at its end and no snap target is
            // returned, so the list is not pulled back.
            boolean lastItemVisible = lastCompletelyVisible == lManager.getItemCount() - 1;
            View firstView = layoutManager.findViewByPosition(firstVisible);
            if (firstVisible != RecyclerView.NO_POSITION && !lastItemVisible) {
                // Example: with a first item 200 px tall whose bottom is at 80 px, 80 < 100, so
                // the next item is returned. With its bottom at 120 px, the first item itself is
                // returned.
                OrientationHelper helper = this.getOrientationHelper(layoutManager);
                // move on to the next item once less than half of the first one is shown
                return helper.getDecoratedEnd(firstView) < (helper.getDecoratedMeasurement(firstView) / 2) ||
                        helper.getDecoratedEnd(firstView) <= 0 ?
                        lastCompletelyVisible == lManager.getItemCount() - 1 ? null : layoutManager.findViewByPosition(firstVisible + 1)
                        : firstView;
            } else {
                return null;
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }

    @Override
    public int findTargetSnapPosition(@NonNull RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View closestBehind = null;
        View closestAhead = null;
        // These start at the extreme int values so the first qualifying child always replaces
        // them; adding 1 to MIN_VALUE cannot overflow.
        int snapDistSincePreviousStart = Integer.MIN_VALUE;
        int snapDistSinceTop = Integer.MAX_VALUE;
        int posToSnap = RecyclerView.NO_POSITION;

        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            posToSnap = RecyclerView.NO_POSITION;
        } else {
            int childCount = layoutManager.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = layoutManager.getChildAt(i);
                if (child == null) {
                    continue;
                }
                int distance = distanceFromStart(layoutManager, child, getOrientationHelper(layoutManager));
                // Tracks the child with the largest distance that is at most 0, i.e. the one whose
                // top is closest above or at the start.
                if ((snapDistSincePreviousStart + 1 <= distance) && (distance <= 0)) {
                    snapDistSincePreviousStart = distance;
                    closestBehind = child;
                }

                // Tracks the child with the smallest distance that is at least 0, e.g. of
                // distances -150, 50 and 250 it keeps the one at 50.
                if (distance >= 0 && snapDistSinceTop > distance) {
                    snapDistSinceTop = distance;
                    closestAhead = child;
                }
            }
            boolean forwardDirection = isForwardFling(layoutManager, velocityX, velocityY);
            // A forward fling picks the nearest child below the start and a backward fling the
            // nearest one above it; if that side is empty, the fallback below is used.
            if (forwardDirection && closestAhead != null) {
                posToSnap = layoutManager.getPosition(closestAhead);
            } else if (!forwardDirection && closestBehind != null) {
                posToSnap = layoutManager.getPosition(closestBehind);
            } else {
                // Uses the child found on the other side and steps one position past it in the
                // fling direction, flipped for reversed layouts. Results outside 0 to itemCount-1
                // give NO_POSITION.
                View visibleView = forwardDirection ? closestBehind : closestAhead;
                if (visibleView == null) {
                    posToSnap = RecyclerView.NO_POSITION;
                } else {
                    int visiblePosition = layoutManager.getPosition(visibleView);
                    int snapToPosition = visiblePosition + (isReverseLayout(layoutManager) == forwardDirection ? -1 : +1);
                    if (snapToPosition >= 0 && snapToPosition < itemCount) {
                        posToSnap = snapToPosition;
                    } else {
                        posToSnap = RecyclerView.NO_POSITION;
                    }
                }
            }
        }
        return posToSnap;
    }

    private boolean isForwardFling(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Positive velocity on the scrolling axis counts as forward.
        return layoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
    }

    private boolean isReverseLayout(RecyclerView.LayoutManager layoutManager) {
        int itemCount = layoutManager.getItemCount();
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            // The layout counts as reversed when the scroll vector toward the last item points up
            // or left.
            PointF vectorForEnd = ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(itemCount - 1);
            return vectorForEnd != null && (vectorForEnd.x < 0 || vectorForEnd.y < 0);
        }
        return false;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // x stays 0 because this helper only snaps vertically; y is the distance that brings the
        // target's top to the start.
        return new int[]{0, distanceFromStart(layoutManager, targetView, getOrientationHelper(layoutManager))};
    }
}
