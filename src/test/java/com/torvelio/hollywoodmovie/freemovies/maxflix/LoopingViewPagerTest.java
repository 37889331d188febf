/*
 * Exercises the looping image flipper on the home screen. Its adapter adds a twin page at each
 * end, and when scrolling settles on a twin the pager jumps to the real page that twin copies, so
 * paging never reaches an end. flipper() builds the home screen and returns its pager; the settle
 * is simulated by calling a LoopingPageChangeListener directly.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix;

import static org.junit.Assert.assertEquals;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;
import com.torvelio.hollywoodmovie.freemovies.maxflix.maxFLixFliper.LoopingPageChangeListener;
import com.torvelio.hollywoodmovie.freemovies.maxflix.maxFLixFliper.LoopingViewPager;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoopingViewPagerTest extends AppTestBase {

    private static LoopingViewPager flipper() {
        prefs().edit().putBoolean("DisclaimerAccepted", true).commit();
        Main_Screen screen = Robolectric.buildActivity(Main_Screen.class).setup().get();
        idle();
        return screen.viewPager;
    }

    @Test
    public void flipperSwapsEndPagesForTheirTwinsAndAutoScrolls() {
        LoopingViewPager pager = flipper();
        LoopingPageChangeListener settled = new LoopingPageChangeListener(pager);
        // Four real items plus two twins make six pages, and the pager starts on position 1, the
        // first real page.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0, false);
        // Settling idle on twin 0 jumps to 4, the last real page; settling on twin 5 jumps back to
        // 1.
        settled.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertEquals(4, pager.getCurrentItem());
        pager.setCurrentItem(5, false);
        settled.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertEquals(1, pager.getCurrentItem());
        // 5000 ms of clock advances the auto-scroll by one page.
        advance(5000);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void endPagesShowAndIndicateTheOtherEnd() {
        LoopingViewPager pager = flipper();
        View twin = (View) pager.getAdapter().instantiateItem(pager, 5);
        assertEquals("Iron Monsoon", ((TextView) twin.findViewById(R.id.tv_auto_image_slider)).getText().toString());
        // Indicator positions count only real pages, so the twins at 0 and 5 report 3 and 0.
        int[] expected = {3, 0, 1, 2, 3, 0};
        for (int position = 0; position < expected.length; position++) {
            pager.setCurrentItem(position, false);
            assertEquals(expected[position], pager.getIndicatorPosition());
        }
    }

    @Test
    public void finitePagerWrapsAndStopsWithoutAutoScroll() {
        LoopingViewPager pager = flipper();
        Main_Screen.FlipperAdapter looping = (Main_Screen.FlipperAdapter) pager.getAdapter();
        // Turning looping off needs both the pager flag and a new adapter built without twins;
        // FlipperAdapter is an inner class, so it is created through the screen instance.
        pager.isInfinite = false;
        pager.setAdapter(looping.getScreen().new FlipperAdapter(looping.context, looping.flipperItems, false));
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        assertEquals(3, pager.getIndicatorPosition());
        // From the last page, one auto-scroll step wraps to the first page; with autoScroll off,
        // the step does nothing.
        pager.autoScrollRunnable.run();
        assertEquals(0, pager.getCurrentItem());
        pager.autoScroll = false;
        pager.autoScrollRunnable.run();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aspectRatioSetsTheHeightUnderAnAtMostSpec() {
        LoopingViewPager pager = new LoopingViewPager(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.viewpagerAspectRatio, "2.0").build());
        pager.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(900, MeasureSpec.AT_MOST));
        // Height is width over the ratio: 600 / 2.0 = 300, within the 900 limit.
        assertEquals(300, pager.getMeasuredHeight());
    }
}
