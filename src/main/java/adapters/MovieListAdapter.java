/*
 * Supplies pager pages from a list, with subclasses creating and filling each page's view. In
 * infinite mode it adds one copy page at each end so paging can wrap. getCount sizes the pager.
 * instantiateItem maps the pager position back to a list index, calls inflateView and then
 * bindView, and adds the view to the container. destroyItem removes that same view, and
 * isViewFromObject recognises it by identity.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter of the looping flipper. In infinite mode page 0 repeats the last item and page
 * getRealCount() + 1 the first, so the real items sit at 1..getRealCount().
 */
public abstract class MovieListAdapter<T> extends PagerAdapter {
    public final Context context;
    public final List<?> items;
    public final boolean isInfinite;

    public MovieListAdapter(Context context, List<?> items, boolean isInfinite) {
        this.context = context;
        this.items = items;
        this.isInfinite = isInfinite;
    }

    /**
     * Called before bindView for every new page, with the same list index and view type.
     */
    public abstract View inflateView(int position, ViewGroup container, int viewType);

    public abstract void bindView(View view, int position, int viewType);

    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getCount() {
        // With 3 items in infinite mode the pager has 5 pages. An empty or null list gives 0 pages
        // in either mode, so no wrap pages are added around nothing.
        return isInfinite && getRealCount() > 0 ? getRealCount() + 2 : getRealCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Trace with 3 items: pages 0, 1, 2, 3, 4 map to indices 2, 0, 1, 2, 0. Subclasses always
        // get an index in 0..getRealCount()-1 and view type 0.
        int realPosition = position;
        if (isInfinite) {
            // The end pages show the items at the other end.
            realPosition = position == 0 ? getRealCount() - 1 : position == getRealCount() + 1 ? 0 : position - 1;
        }
        View view = inflateView(realPosition, container, 0);
        bindView(view, realPosition, 0);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page object is the view that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
