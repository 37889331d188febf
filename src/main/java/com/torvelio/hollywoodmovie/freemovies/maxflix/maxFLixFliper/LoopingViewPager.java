package com.torvelio.hollywoodmovie.freemovies.maxflix.maxFLixFliper;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import adapters.MovieListAdapter;
import com.torvelio.hollywoodmovie.freemovies.maxflix.R;

import java.util.List;

/**
 * Pager that can loop. When isInfinite is set and the adapter is a MovieListAdapter, positions 0
 * and getRealCount() + 1 are extra end pages, and the real items sit at 1..getRealCount().
 */
public class LoopingViewPager extends ViewPager {

    public boolean isInfinite = true;
    public boolean autoScroll = false;
    public boolean wrapContentHeight = true;
    public int interval = 5000;

    public int lastPosition = 0;
    public int currentPosition = 0;
    public boolean isAutoScrolling = false;
    public float aspectRatio;

    public Handler handler = new Handler();

    /**
     * Advances one page per run and only acts when autoScroll is set and getCount() is at least
     * 2. A finite pager wraps from the last page to 0. An infinite pager keeps moving forward and
     * relies on the idle-state jump in LoopingPageChangeListener. The next run is posted from
     * onPageSelected, not here.
     */
    public Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null) {
                if (autoScroll && getAdapter().getCount() >= 2) {
                    if (!isInfinite) {
                        if ((getAdapter().getCount() - 1) == currentPosition) {
                            currentPosition = 0;
                        } else {
                            currentPosition++;
                        }
                    } else {
                        currentPosition++;
                    }
                    setCurrentItem(currentPosition, true);
                }
            }
        }
    };

    public interface PageIndicatorListener {

        void onIndicatorScrolled(int position, float positionOffset);

        void onIndicatorSelected(int position);

    }

    public int previousState = SCROLL_STATE_IDLE;
    public int scrollState = SCROLL_STATE_IDLE;
    public boolean scrollingForward = true;
    public PageIndicatorListener indicatorListener;

    public boolean smartIndicator = false;

    /**
     * A MovieListAdapter is counted by its items list, with 0 when the list is null. Any other
     * adapter must be non-null here.
     */
    public int getIndicatorCount() {
        if (getAdapter() instanceof MovieListAdapter) {
            List mList = ((MovieListAdapter) getAdapter()).items;
            if (mList == null) {
                return 0;
            }
            return mList.size();
        }
        return getAdapter().getCount();
    }

    /**
     * Maps the pager position to a 0-based item index. With 3 items, positions 0, 1, 2, 3, 4 give
     * 2, 0, 1, 2, 0.
     */
    public int getIndicatorPosition() {

        // if the viewpager is not looping, then just return the currentPosition
        if (!isInfinite) {
            return currentPosition;
        }

        // if the adapter is not a looping adapter, positions are not offset
        if (!(getAdapter() instanceof MovieListAdapter)) {
            return currentPosition;
        }

        // if looping, and this is first item, then get last position.
        if (currentPosition == 0) {
            List mList = ((MovieListAdapter) getAdapter()).items;

            if (mList == null) {
                return -1;
            }
            return mList.size() - 1;
        }

        // if looping, and this is the item after the last one, then wrap to the first position
        if (currentPosition == ((MovieListAdapter) getAdapter()).getRealCount() + 1) {
            return 0;
        }

        return currentPosition - 1;
    }

    public void setIndicatorPageChangeListener(final PageIndicatorListener indicatorPageChangeListener) {
        this.indicatorListener = indicatorPageChangeListener;
    }

    public void setIndicatorSmart(boolean smartIndicator) {
        this.smartIndicator = smartIndicator;
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LoopingViewPager, 0, 0);
        try {
            isInfinite = a.getBoolean(R.styleable.LoopingViewPager_isInfinite, false);
            autoScroll = a.getBoolean(R.styleable.LoopingViewPager_autoScroll, false);
            wrapContentHeight = a.getBoolean(R.styleable.LoopingViewPager_wrap_content, true);
            interval = a.getInt(R.styleable.LoopingViewPager_scrollInterval, 5000);
            aspectRatio = a.getFloat(R.styleable.LoopingViewPager_viewpagerAspectRatio, 0);
            // This only sets the flag; nothing is posted to the handler in the constructor.
            isAutoScrolling = autoScroll;
        } finally {
            a.recycle();
        }
        // register the page change listener on the pager's listener list
        ViewPager.OnPageChangeListener lpcl = new LoopingPageChangeListener(this);
        addOnPageChangeListener(lpcl);
        // In an infinite pager, position 1 is the first real item. That is why
        // setCurrentItem(1, false) is called here and again in setAdapter.
        if (isInfinite) {
            setCurrentItem(1, false);
        }
    }

    /*
        Allows us to wrap_content in height for a viewpager.
        For example, this is useful when animating between pages and
        each page has random heights.
        */
    @Override
    public void onMeasure(int widthMsrSpec, int heightMsrSpec) {
        int width = MeasureSpec.getSize(widthMsrSpec);
        // A positive aspectRatio wins over wrapContentHeight. Height is width / aspectRatio, so
        // 1080 / 1.5 gives 720, and both specs are exact.
        if (aspectRatio > 0) {
            int height = Math.round(((float) MeasureSpec.getSize(widthMsrSpec)) / aspectRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            return;
        } else if (wrapContentHeight) {
            int mode = MeasureSpec.getMode(heightMsrSpec);
            // An EXACTLY height spec is passed through unchanged.
            if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
                super.onMeasure(widthMsrSpec, heightMsrSpec);

                int totalWidth = width - getPaddingLeft() - getPaddingRight();
                int itemWidthPadding = MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY);

                int maxChildHeight = 0;

                for (int i = 0; i < getChildCount(); ++i) {
                    View child = getChildAt(i);
                    // Each child is measured at the padded width with an unbounded height, and the
                    // tallest child sets the pager height.
                    child.measure(itemWidthPadding, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    int itemHeight = child.getMeasuredHeight();
                    if (itemHeight > maxChildHeight) {
                        maxChildHeight = itemHeight;
                    }
                }

                // For example, padding of 8 + 8 and a tallest child of 300 gives 316.
                int totalHeight = getPaddingTop() + getPaddingBottom() + maxChildHeight;
                int totalHeightSpec = MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY);
                super.onMeasure(widthMsrSpec, totalHeightSpec);
                return;
            }
        }
        super.onMeasure(widthMsrSpec, heightMsrSpec);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (isInfinite) {
            setCurrentItem(1, false);
        }
    }

    /**
     * Drops any pending run and posts a new one after the new interval. isAutoScrolling ends up
     * true either way, but the runnable still needs autoScroll to advance.
     */
    public void setInterval(int interval) {
        this.interval = interval;
        isAutoScrolling = false;
        handler.removeCallbacks(autoScrollRunnable);
        isAutoScrolling = true;
        handler.postDelayed(autoScrollRunnable, this.interval);
    }

    /**
     * Index the indicator is heading to. In an infinite pager with 3 items, moving forward from
     * position 3 gives 0 and moving backward from 1 gives 2. Any other position gives
     * currentPosition + step - 1.
     */
    public int getNextPosition(boolean scrollingForward) {

        // While idle or settling, or when dragging right after settling,
        // the indicator stays on the current position.
        if (scrollState == SCROLL_STATE_SETTLING || scrollState == SCROLL_STATE_IDLE
                || ((previousState == SCROLL_STATE_SETTLING) && (scrollState == SCROLL_STATE_DRAGGING))) {
            return getIndicatorPosition();
        }

        int step = scrollingForward ? 1 : -1;

        if (isInfinite) {
            // Other adapters have no extra end pages, so no offset of 1 is removed.
            if (!(getAdapter() instanceof MovieListAdapter)) {
                return (currentPosition + step);
            }

            if (currentPosition == 1 && !scrollingForward) {
                return ((MovieListAdapter) getAdapter()).getRealCount() - 1;
            } else if (currentPosition == ((MovieListAdapter) getAdapter()).getRealCount() && scrollingForward) {
                return 0;
            } else {
                return (currentPosition + step) - 1;
            }
        } else {
            return currentPosition + step;
        }
    }

}
