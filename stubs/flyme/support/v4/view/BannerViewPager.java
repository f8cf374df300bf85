// Stands in for the maker's BannerViewPager: the fork's pager, for banners.
package flyme.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class BannerViewPager extends ViewPager {
    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
