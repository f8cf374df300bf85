/*
 * Shows a product's detail view at the top of a vertical list, followed by a sticky tab bar and
 * the rows of whichever tab is selected (pictures, parameters or Q&A). ProductView owns the
 * TabSelector and the RecyclerView. It also moves the tab bar's translationY on every scroll and
 * layout pass, so the bar rides just under the detail view until it reaches topOffset.
 * ProductAdapter lays the list out as the detail view, a header spacer, the current tab's rows,
 * and a bottom spacer sized so the tab content can scroll up under the bar. setProductDetailView
 * must run before setData, because only setProductDetailView creates the adapter that setData
 * feeds.
 */
package com.meizu.store.screen.detail.product;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.application.MApplication;
import app.cache.DensityUtil;
import app.cache.ImageLoader;
import app.cache.Logger;
import com.meizu.store.util.ResourceUtil;
import com.meizu.store.net.response.product.ProductDetailParams;
import com.meizu.store.net.response.product.ProductDetailQA;
import com.meizu.store.widget.view.ScaleImageView;
import com.meizu.store.widget.view.TabSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout that stacks the inflated tab bar over the list; the bar is positioned purely
 * through translationY, not through layout.
 */
public class ProductView extends FrameLayout {

    private TabSelector tabSelector;
    private RecyclerView recyclerView;

    /**
     * Last translation applied to the tab bar; starts at 0, so the first sync only writes a
     * translation when the computed value differs from 0.
     */
    private int lastTranslationY;
    /**
     * The caller-supplied view shown as adapter row 0; the tab bar's position is read from its
     * bottom edge.
     */
    private View detailView;
    private TabSelector.OnTabChangeListener<TabItem> tabCallback;
    /**
     * Pixel distance from the top at which the tab bar pins once the detail view scrolls past it;
     * read from the productTopOffset attribute, default 0.
     */
    private int topOffset;
    /**
     * Row 1 of the list, bottomOffset pixels tall, giving the tab bar room over the start of the
     * tab content.
     */
    private View headerSpacer;
    /**
     * The last list row, whose height the adapter recomputes per tab.
     */
    private View footerSpacer;
    /**
     * Read from the productBottomOffset attribute, default 0; used as the header spacer height and
     * subtracted when sizing the bottom spacer and when scrolling back after a jump to the
     * content.
     */
    private int bottomOffset;
    private ProductAdapter adapter;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public ProductView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public ProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both offsets are reset to 0 first, so a view built in code without attributes keeps both at
     * 0. The spacers must exist before setProductDetailView, which hands them to the adapter.
     */
    private void init(final Context context, AttributeSet attrs, int defStyleAttr) {
        topOffset = bottomOffset = 0;
        inflate(context, R.layout.product_view, this);
        tabSelector = (TabSelector) findViewById(R.id.sticky);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProductView, defStyleAttr, 0);
            topOffset = (int) a.getDimension(R.styleable.ProductView_productTopOffset, 0);
            bottomOffset = (int) a.getDimension(R.styleable.ProductView_productBottomOffset, 0);
            a.recycle();
        }
        // Layout changes, such as the detail view growing after content loads, move its bottom
        // edge without any scroll, so the tab bar is resynced on each global layout as well as on
        // each scroll.
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                syncStickyOffset();
            }
        };

        headerSpacer = new View(context);
        headerSpacer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomOffset));

        footerSpacer = new View(context);
        footerSpacer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        // ProductLayoutManager is used as a vertical, non-reversed linear layout.
        recyclerView.setLayoutManager(new ProductLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                syncStickyOffset();
            }
        });
    }

    /**
     * The layout listener is tied to attachment and removed on detach, so the tree observer does
     * not keep calling back into a detached view.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDetachedFromWindow();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Creates a new adapter each time and passes it the current offsets and spacer views; any data
     * set earlier is not carried over, so setData has to be called again afterwards.
     */
    public void setProductDetailView(View view) {
        this.detailView = view;
        adapter = new ProductAdapter(recyclerView, detailView, topOffset, bottomOffset, headerSpacer, footerSpacer);
        recyclerView.setAdapter(adapter);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    // Keeps the sticky tab bar just below the detail view, never above topOffset.
    private void syncStickyOffset() {
        // With an empty list the bar sits at topOffset.
        int curTranslationY = topOffset;
        if (recyclerView.getChildCount() > 0) {
            // Only while the detail view is the first laid-out child does it decide the position.
            // Example: topOffset 100 and detail bottom 500 give 500; after scrolling until the
            // bottom is at 60, the result is 100. Once the detail view leaves the screen, the bar
            // stays pinned at topOffset.
            if (detailView == recyclerView.getChildAt(0)) {
                curTranslationY = Math.max(topOffset, detailView.getBottom());
            } else {
                curTranslationY = topOffset;
            }
        }
        // Skips setTranslationY when nothing changed, since this runs on every scroll frame and
        // layout pass.
        if (lastTranslationY != curTranslationY) {
            lastTranslationY = curTranslationY;
            tabSelector.setTranslationY(lastTranslationY);
        }
    }

    /**
     * Builds tabs only for non-empty lists, in the fixed order pictures, parameters, Q&A. With
     * pics empty and both other lists filled, there are two tabs and PARAM starts selected.
     */
    public void setData(List<String> pics, final List<ProductDetailParams> paramList, List<ProductDetailQA> qaList) {
        List<TabItem> items = new ArrayList<>();
        // The first available tab is the initially selected one.
        TabItem currentTab = null;
        if (pics != null && pics.size() > 0) {
            currentTab = new TabItem(ResourceUtil.getString(R.string.detail_picture_parameter), DetailType.PIC);
            items.add(currentTab);
        }
        if (paramList != null && paramList.size() > 0) {
            TabItem paramTab = new TabItem(ResourceUtil.getString(R.string.detail_parameter_info), DetailType.PARAM);
            items.add(paramTab);
            if (currentTab == null) {
                currentTab = paramTab;
            }
        }
        if (qaList != null && qaList.size() > 0) {
            TabItem qaTab = new TabItem(ResourceUtil.getString(R.string.detail_qa), DetailType.QA);
            items.add(qaTab);
            if (currentTab == null) {
                currentTab = qaTab;
            }
        }
        // With all three lists null or empty, no tabs are set and the adapter keeps whatever data
        // it had.
        if (currentTab == null) {
            Logger.log("product has no data");
            return;
        }
        // Each call replaces the tab listener and passes fresh TabItem objects, which also
        // discards the cached bottom-spacer sizes of the previous tabs.
        tabSelector.setTabs(items, new TabSelector.OnTabChangeListener<TabItem>() {

            @Override
            public void onTabChanged(int fromIndex, int toIndex, TabItem tab) {
                // The external callback is told first, before any scrolling or content switch
                // happens here.
                if (tabCallback != null) {
                    tabCallback.onTabChanged(fromIndex, toIndex, tab);
                }
                // No scroll is needed when the detail view is first and its bottom already sits
                // exactly at topOffset, meaning the bar is pinned and the content starts right
                // under it.
                if (recyclerView.getChildCount() > 0
                        && (detailView != recyclerView.getChildAt(0) || detailView.getBottom() != topOffset)) {
                    // When the detail view is still partly visible below the pin point, the list
                    // scrolls by the remaining distance. Example: bottom 800 and topOffset 100
                    // scroll by 700, so the bar lands at topOffset.
                    if (detailView == recyclerView.getChildAt(0) && detailView.getBottom() > topOffset) {
                        recyclerView.smoothScrollBy(0, detailView.getBottom() - topOffset);
                    } else {
                        // Otherwise the list jumps to the first content row, position 2. The
                        // one-shot listener below waits for that scroll to settle, removes itself,
                        // and then scrolls back by topOffset plus bottomOffset, so that row is not
                        // left hidden behind the pinned bar and the header spacer.
                        recyclerView.smoothScrollToPosition(2);
                        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    recyclerView.removeOnScrollListener(this);
                                    recyclerView.smoothScrollBy(0, -topOffset - bottomOffset);
                                }
                            }
                        });
                    }
                }
                // Content is switched only for a real change of tab; reselecting the same tab just
                // performs the scroll above.
                if (fromIndex != toIndex) {
                    adapter.setCurrentTab(tab);
                    recyclerView.postInvalidate();
                }
            }
        });
        // Reaching here needs setProductDetailView to have run, since adapter is only assigned
        // there.
        adapter.updateData(currentTab, pics, paramList, qaList);
    }

    public void setTabCallback(TabSelector.OnTabChangeListener<TabItem> callback) {
        this.tabCallback = callback;
    }

    /**
     * Selects which list the adapter shows between the header spacer and the bottom spacer.
     */
    public static enum DetailType {
        PIC,
        PARAM,
        QA
    }

    /**
     * Besides the tab label and type, each tab caches its own bottom-spacer height, so the spacer
     * is measured once per tab and reused on later binds.
     */
    public static class TabItem extends TabSelector.TabItem {

        public final DetailType type;
        /**
         * Height in pixels last computed for the bottom spacer while this tab was current.
         */
        private int emptySize;
        /**
         * Set after the first measurement, even when that measurement gave 0, and never cleared on
         * this object.
         */
        private boolean sizeReady;

        TabItem(String tag, DetailType type) {
            super(tag);
            this.type = type;
        }

        @Override
        public String toString() {
            return "[type:" + type + ", emptySize:" + emptySize + ", emptySizeEnable: " + sizeReady + "]";
        }
    }

    /**
     * Row layout: 0 is the detail view, 1 the header spacer, 2 to count-2 the current tab's items
     * (item index = position - 2), and the last row the bottom spacer.
     */
    static class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

        /**
         * View type codes returned by getItemViewType and switched on in createItemViewHolder; -1
         * is not among them and falls to the placeholder.
         */
        private static final int VIEW_DETAIL = 0;
        private static final int VIEW_HEADER = 1;
        private static final int VIEW_BOTTOM_SPACE = 2;
        private static final int VIEW_PIC = 3;
        private static final int VIEW_PARAM = 4;
        private static final int VIEW_QA = 5;

        /**
         * Only the list for currentType counts toward getItemCount; the other two lists stay
         * filled but hidden.
         */
        private DetailType currentType = DetailType.PIC;
        private TabItem currentTab;
        private List<String> picUrls = new ArrayList<>();
        private List<ProductDetailParams> params = new ArrayList<>();
        private List<ProductDetailQA> qaList = new ArrayList<>();
        private final RecyclerView recyclerView;
        private final View detailView;
        private final int topOffset;
        private final int bottomOffset;
        private final View headerView;
        private final View footerView;

        @Override
        public void onBindViewHolder(ProductViewHolder holder, int position) {
            bindItemViewHolder(holder, position);
        }

        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        /**
         * The detail, header and footer views are single instances owned by ProductView and
         * wrapped directly by the holders for their fixed rows.
         */
        ProductAdapter(RecyclerView recyclerView, View detailView, int topOffset, int bottomOffset, View headerView, View footerView) {
            this.recyclerView = recyclerView;
            this.detailView = detailView;
            this.topOffset = topOffset;
            this.bottomOffset = bottomOffset;
            this.headerView = headerView;
            this.footerView = footerView;
        }

        /**
         * Copies the given lists into the adapter's own lists, treating null as empty, so later
         * changes to the caller's lists do not reach the adapter.
         */
        public void updateData(TabItem curType, List<String> picUrls, List<ProductDetailParams> params, List<ProductDetailQA> qaList) {
            currentTab = curType;
            currentType = curType.type;
            this.picUrls.clear();
            this.params.clear();
            this.qaList.clear();

            if (picUrls != null) {
                this.picUrls.addAll(picUrls);
            }
            if (params != null) {
                this.params.addAll(params);
            }
            if (qaList != null) {
                this.qaList.addAll(qaList);
            }

            notifyDataSetChanged();
        }

        /**
         * Comparison is by identity, so only a different TabItem object triggers a full rebind.
         */
        void setCurrentTab(TabItem tab) {
            if (currentTab != tab) {
                currentTab = tab;
                currentType = tab.type;
                notifyDataSetChanged();
            }
        }

        /**
         * The detail, header and footer holders reuse the same view objects each time, while
         * picture, parameter and Q&A rows get fresh views.
         */
        public ProductViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            ProductViewHolder holder;
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            switch (viewType) {
                case VIEW_DETAIL:
                    holder = new DetailViewHolder(detailView);
                    break;
                case VIEW_HEADER:
                    holder = new HeaderViewHolder(headerView);
                    break;
                case VIEW_BOTTOM_SPACE:
                    holder = new StretchViewHolder(footerView);
                    break;
                case VIEW_PIC:
                    // Picture rows start 300 px tall; the ScaleImageView is expected to resize
                    // once the image is loaded into it.
                    ImageView imageView = new ScaleImageView(context);
                    imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                    holder = new PicViewHolder(imageView);
                    break;
                case VIEW_PARAM:
                    holder = new ParamViewHolder(inflater.inflate(R.layout.item_product_detail_param, parent, false));
                    break;
                case VIEW_QA:
                    holder = new QaViewHolder(inflater.inflate(R.layout.item_product_detail_qa2, parent, false));
                    break;
                default:
                    holder = new PlaceholderViewHolder(new View(context));
                    break;
            }
            return holder;
        }

        public void bindItemViewHolder(ProductViewHolder holder, int position) {
            // Placeholder, header and detail rows need no binding.
            if (holder instanceof PlaceholderViewHolder) {

            } else if (holder instanceof HeaderViewHolder) {

            } else if (holder instanceof DetailViewHolder) {

            } else if (holder instanceof StretchViewHolder) {
                // The bottom space fills the rest of the list so the tab content can scroll under the sticky bar.
                int oldSize = 0;
                // The old height is kept so the layout params are replaced only when the size
                // changes; setting params requests a new layout, which could rebind the spacer
                // again.
                if (holder.itemView.getLayoutParams() != null) {
                    oldSize = holder.itemView.getLayoutParams().height;
                }
                int size = 0;
                Logger.logTag("yc", "tabData: " + currentTab);
                // A tab that already has a measured size reuses it without looking at the current
                // children.
                if (currentTab != null && currentTab.sizeReady) {
                    size = currentTab.emptySize;
                } else {
                    // Measurement only makes sense while row 0 or 1 is the first visible child; if
                    // the list is already scrolled into the content, the size stays 0 and is still
                    // cached.
                    if (recyclerView.getChildCount() > 0) {
                        View child = recyclerView.getChildAt(0);
                        int pos = recyclerView.getChildAdapterPosition(child);
                        if (pos <= 1) {
                            int height = 0;
                            // Adds up the measured heights of every visible row past the header
                            // spacer, which can include the spacer's own current height.
                            for (int i = 1; i < recyclerView.getChildCount(); i++) {
                                child = recyclerView.getChildAt(i);
                                pos = recyclerView.getChildAdapterPosition(child);
                                if (pos > 1) {
                                    height += child.getMeasuredHeight();
                                }
                            }
                            // Example: a 1600 px list, topOffset 100, bottomOffset 120 and 500 px
                            // of content give 1600 - 100 - 120 - 500 = 880, so content plus spacer
                            // fill the area under the pinned bar.
                            size = recyclerView.getMeasuredHeight() - topOffset - bottomOffset - height;
                        }
                    }
                    Logger.logTag("yc", "size: " + size);
                    if (currentTab != null) {
                        currentTab.sizeReady = true;
                        currentTab.emptySize = size;
                    }
                }
                if (oldSize != size) {
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                }
            } else if (holder instanceof PicViewHolder) {
                PicViewHolder picHolder = (PicViewHolder) holder;
                // Each content row reads index position - 2 and skips binding when that index is
                // past the end of its list.
                if (position - 2 < picUrls.size()) {
                    String purl = picUrls.get(position - 2);
                    ImageLoader.load(purl, picHolder.imageView, null);
                }
            } else if (holder instanceof ParamViewHolder) {
                ParamViewHolder paramHolder = (ParamViewHolder) holder;
                if (position - 2 < params.size()) {
                    ProductDetailParams param = params.get(position - 2);
                    if (param.getAttrName() == null || param.getAttrValue() == null) {
                        paramHolder.keyView.setText("");
                        paramHolder.valueView.setText("");
                    } else {
                        paramHolder.keyView.setText(param.getAttrName());
                        // The value may hold the token @^^@, which is turned into line breaks for
                        // display.
                        String value = param.getAttrValue().replace("@^^@", "\n");
                        paramHolder.valueView.setText(value);
                    }
                }
            } else if (holder instanceof QaViewHolder) {
                final QaViewHolder qaHolder = (QaViewHolder) holder;
                if (position - 2 < qaList.size()) {
                    ProductDetailQA qa = qaList.get(position - 2);
                    if (qa.getQuestion() == null || qa.getAnswer() == null) {
                        qaHolder.keyView.setText("");
                        qaHolder.valueView.setText("");
                    } else {
                        // Question and answer text are wrapped in colored HTML font tags with a Q
                        // or A prefix before being set.
                        qaHolder.keyView.setText(Html.fromHtml("<font color='#dddddd'>Q：</font><font color='#00c3f5'>" + qa.getQuestion() + "</font>"));
                        qaHolder.valueView.setText(Html.fromHtml("<font color='#dddddd'>A：</font><font color='#666666'>" + qa.getAnswer() + "</font>"));
                    }
                    // Posted so the answer's line count is known after layout; the attach check
                    // drops the update if the row has been detached by then.
                    qaHolder.valueView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (qaHolder.itemView.isAttachedToWindow()) {
                                float offset = 16f ;
                                // The local topOffset shadows the field: it is a divider margin of
                                // 16 dp for a one-line answer and 6 dp otherwise, converted to
                                // pixels. The cast below requires the divider's parent to be a
                                // LinearLayout.
                                int topOffset = DensityUtil.dipToPx(1 == qaHolder.valueView.getLineCount()? offset: 6, MApplication.getInstance());
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) qaHolder.dividerView.getLayoutParams();
                                layoutParams.setMargins(0, topOffset, 0, 0);
                                qaHolder.dividerView.setLayoutParams(layoutParams);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // Three fixed rows (detail, header spacer, bottom spacer) plus the current list.
            // Example: four pictures on the PIC tab give 7 rows, with pictures at positions 2 to 5
            // and the spacer at 6.
            int count = 3;
            switch (currentType) {
                case PIC:
                    count += picUrls.size();
                    break;
                case PARAM:
                    count += params.size();
                    break;
                case QA:
                    count += qaList.size();
                    break;
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return VIEW_DETAIL;
            }
            if (position == 1) {
                return VIEW_HEADER;
            }
            // The last position is checked before the tab type, so with an empty current list
            // position 2 becomes the bottom spacer.
            if ((position == getItemCount() - 1)) {
                return VIEW_BOTTOM_SPACE;
            }
            switch (currentType) {
                case PIC:
                    return VIEW_PIC;
                case PARAM:
                    return VIEW_PARAM;
                case QA:
                    return VIEW_QA;
            }
            return -1;
        }
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {

        ProductViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DetailViewHolder extends ProductViewHolder {

        DetailViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class HeaderViewHolder extends ProductViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class StretchViewHolder extends ProductViewHolder {

        StretchViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class PlaceholderViewHolder extends ProductViewHolder {

        PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the ScaleImageView that is the whole row, so the image loader can target it directly.
     */
    private static class PicViewHolder extends ProductViewHolder {

        final ImageView imageView;

        PicViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    private static class ParamViewHolder extends ProductViewHolder {

        final TextView keyView;
        final TextView valueView;

        ParamViewHolder(View itemView) {
            super(itemView);
            keyView = (TextView) itemView.findViewById(R.id.tv_key);
            valueView = (TextView) itemView.findViewById(R.id.tv_value);
        }
    }

    /**
     * Besides the question and answer text views, it keeps the dashed divider whose top margin is
     * adjusted after the answer is laid out.
     */
    private static class QaViewHolder extends ProductViewHolder {

        final TextView keyView;
        final TextView valueView;
        final View dividerView;

        QaViewHolder(View itemView) {
            super(itemView);
            keyView = (TextView) itemView.findViewById(R.id.tv_key);
            valueView = (TextView) itemView.findViewById(R.id.tv_value);
            dividerView = itemView.findViewById(R.id.dash_line);
        }
    }
}
