// Stands in for the maker's fork of the support library's ViewPager: AndroidX's pager, with the
// fork's page listener and the members the callers use.
package flyme.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves to a page with a smooth scroll; AndroidX's pager picks the duration itself. */
    public void setCurrentItem(int item, int duration) {
        setCurrentItem(item, true);
    }

    public void setInterpolator(Interpolator interpolator) {
    }

    public void a(final f listener) {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.a(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.a(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.b(state);
            }
        });
    }

    /** Page listener: a scrolled, a selected, b state changed. */
    public interface f {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void a(int position);

        void b(int state);
    }
}
