package com.torvelio.hollywoodmovie.freemovies.maxflix.maxFLixFliper;

import static androidx.viewpager.widget.ViewPager.SCROLL_STATE_DRAGGING;
import static androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE;
import static androidx.viewpager.widget.ViewPager.SCROLL_STATE_SETTLING;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the pager's position and scroll-state fields current and turns raw scroll events into
 * indicator callbacks with 0-based item indices.
 */
public class LoopingPageChangeListener implements ViewPager.OnPageChangeListener {

    public float pageStart;
    public final LoopingViewPager pager;

    public LoopingPageChangeListener(LoopingViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        // lastPosition must be saved before currentPosition changes, because onPageScrolled uses
        // their difference to spread a multi-page jump.
        pager.lastPosition = pager.currentPosition;
        pager.currentPosition = position;
        if (pager.indicatorListener != null)
            pager.indicatorListener.onIndicatorSelected(pager.getIndicatorPosition());
        // Each selection restarts the delay, so every page stays for a full interval after any
        // change, manual or automatic.
        if (pager.isAutoScrolling) {
            pager.handler.removeCallbacks(pager.autoScrollRunnable);
            pager.handler.postDelayed(pager.autoScrollRunnable, pager.interval);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.indicatorListener == null)
            return;

        // Direction is measured against pageStart, which only resets when a page rests exactly at
        // positionOffset 0.
        if (position + positionOffset >= pageStart) {
            pager.scrollingForward = true;
        } else {
            pager.scrollingForward = false;
        }

        // reset in case a new scroll is happening in the same direction.
        if (positionOffset == 0) {
            pageStart = position;
        }

        // we are "finishing" at the pageStart.
        // Ie, we were on page 3, we scrolled forward to page 4, but
        // then we went backward to page 3. So positionOffset will keep getting smaller and smaller
        // until it gets to zero, and then pageStart will get reset again.
        // positionOffset will be larger than zero, which means we need to notify the indicator listener.

        int targetPosition = pager.getNextPosition(pager.scrollingForward);
        float smoothScrollOffset;

        // A settle that covers more than one page spreads the offset over the whole jump. Forward
        // from 1 to 4 gives a diff of 3, so at position 2 with offset 0.5 the result is 1/3 +
        // 0.5/3 = 0.5.
        if (pager.scrollState == SCROLL_STATE_SETTLING && (Math.abs(pager.currentPosition - pager.lastPosition) > 1)) {
            int diff = Math.abs(pager.currentPosition - pager.lastPosition);
            if (pager.scrollingForward) {
                smoothScrollOffset = (position - pager.lastPosition) / (float) diff;
                smoothScrollOffset += positionOffset / diff;
            } else {
                smoothScrollOffset = (pager.lastPosition - (position + 1)) / (float) diff;
                smoothScrollOffset += (1 - positionOffset) / diff;
            }
        } else {
            // something finished scrolling. fast flip, or swipe.
            smoothScrollOffset = pager.scrollingForward ? positionOffset : 1 - positionOffset;
        }

        // if we are at the last item in a non infinite pager, smoothScrollOffset is 1.
        // Or if we are at the first item in a non infinite pager, smoothScrollOffset is 0.
        // In both of these cases, just return
        if (smoothScrollOffset == 0 || smoothScrollOffset > 1) {
            return;
        }

        // a smart indicator only follows scrolls while the user is dragging
        if (pager.smartIndicator) {
            if (pager.scrollState != SCROLL_STATE_DRAGGING) {
                return;
            }
        } else {
            if ((pager.scrollState == SCROLL_STATE_DRAGGING)) {
                // we are dragging. This only matters if we are on the first item or last item

                // if we are on the last item, and we scroll forward and are dragging, then we are finishing on the first position
                if (pager.scrollingForward && (Math.abs(targetPosition - pager.currentPosition) == 2)) {
                    return;
                }

                // if we are on the first item, and we scroll backward ,then we are finishing on the last position
                if (!pager.scrollingForward && (targetPosition == pager.currentPosition)) {
                    return;
                }
            }
        }
        pager.indicatorListener.onIndicatorScrolled(targetPosition, smoothScrollOffset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // If not smartIndicator, and we were settling, and now we are dragging, then do this special case
        // aka fast scroll, then swipe.
        if (!pager.smartIndicator && (pager.scrollState == SCROLL_STATE_SETTLING) && (state == SCROLL_STATE_DRAGGING)) {
            if (pager.indicatorListener != null) {
                // we have had last stable page. use scrolling forward to go to the next position
                pager.indicatorListener.onIndicatorScrolled(pager.getNextPosition(pager.scrollingForward), 1);
            }
        }
        // previousState is taken before scrollState is overwritten, because getNextPosition reads
        // both.
        pager.previousState = pager.scrollState;
        pager.scrollState = state;

        if (state == SCROLL_STATE_IDLE) {
            if (pager.isInfinite) {
                if (pager.getAdapter() == null) {
                    return;
                }
                int itemCount = pager.getAdapter().getCount();
                // With fewer than 2 pages there are no extra end pages to leave.
                if (itemCount < 2) {
                    return;
                }
                int currentItem = pager.getCurrentItem();
                // Resting on an end page swaps it for its real twin. With getCount() of 5, page 0
                // becomes 3 and page 4 becomes 1.
                if (currentItem == 0) {
                    pager.setCurrentItem(itemCount - 2, false);
                } else if(currentItem == itemCount - 1) {
                    pager.setCurrentItem(1, false);
                }
            }

            if (pager.indicatorListener != null) {
                // Once settled, the indicator gets its final index with a full offset of 1.
                pager.indicatorListener.onIndicatorScrolled(pager.getIndicatorPosition(), 1);
            }
        }
    }

}
