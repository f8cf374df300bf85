/*
 * Shows a price breakdown for a purchase selection: a main-product card at the top, a list of
 * further items and a footer with the total count and price. onCreate reads the selection from
 * intent extras, builds the views, then asks the presenter to load that selection. The presenter
 * answers through setLoading, setLoadingType and setData. setData splits the list: the first
 * type-0 bean fills the card, and all other beans go to the adapter. The totals are always
 * computed over the full stored list, and the purchase button hands that same list back to the
 * presenter.
 */
package com.meizu.store.screen.purchaseprice

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.cache.ImageLoader
import app.cache.StringUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.meizu.store.R
import com.meizu.store.activity.BaseActivity
import com.meizu.store.bean.purchase.PurchaseBaseBean
import com.meizu.store.bean.purchase.PurchaseBinderBean
import com.meizu.store.bean.purchase.PurchaseMainBean
import com.meizu.store.log.trackv2.TrackReporter
import com.meizu.store.widget.LoadingView

import purchase2.ActionHandler
import purchase2.PurchaseCallback
import purchase2.PurchaseView

import tracking.BuyMoreTrackKey

import adapter.BindingAdapters.RoundedCornersTransformation

import java.math.BigDecimal

class PurchasePriceActivity : BaseActivity(), PurchaseView, ActionHandler, View.OnClickListener {
    /**
     * Running sum of negated vertical scroll deltas, so it is 0 whenever the list is back at the
     * offset it started from.
     */
    private var scrollY = 0

    private var productImage: ImageView? = null
    private var titleView: TextView? = null
    private var itemNameView: TextView? = null
    private var descView: TextView? = null
    private var priceView: TextView? = null
    private var originPriceView: TextView? = null
    private var quantityView: TextView? = null
    private var packageLayout: LinearLayout? = null

    /**
     * Selection values read from the intent in onCreate, kept so the retry action in
     * setLoadingType can resend exactly the same request.
     */
    private var presenter: PurchaseCallback? = null
    private var itemId: String? = null
    private var skuId: String? = null
    private var packageId: String? = null
    private var packageSkuIds: String? = null
    private var quantity: String? = null
    private var selectedGoods: String? = null
    /**
     * Chooses both the purchase button label and which presenter method the button calls; it
     * defaults to false when the extra is missing.
     */
    private var fromCart: Boolean = false
    private var present: String? = null

    private var loadingView: LoadingView? = null
    private var contentLayout: ConstraintLayout? = null
    private var adapter: PurchasePriceAdapter? = null
    private var totalCountView: TextView? = null
    private var totalPriceView: TextView? = null
    private var cautionView: TextView? = null
    /**
     * Full list as delivered, including the type-0 main bean, which the adapter does not receive.
     */
    private var dataList: ArrayList<PurchaseBaseBean>? = null

    private var headerView: View? = null

    private fun setupActionBar() {
        getSupportActionBar()?.apply {
            C(resources.getString(R.string.store_price_information))
            r(true)
        }
    }

    private fun showCaution(caution: String?) {
        // Does nothing for a null or empty caution, a missing view, or a view already shown, so
        // the first caution displayed keeps its text on later recalculations.
        if (caution == null || 1 > caution.length || cautionView == null || cautionView!!.visibility == View.VISIBLE) {
            return
        }
        cautionView!!.visibility = View.VISIBLE
        cautionView!!.text = caution
    }

    private fun initViews() {
        contentLayout = findViewById(R.id.purch_content_layout)
        loadingView = findViewById(R.id.loading_view)
        headerView = findViewById(R.id.header_view)
        var recyclerView = findViewById<RecyclerView>(R.id.recycle_view)
        totalCountView = findViewById(R.id.total_count_tv)
        totalPriceView = findViewById(R.id.total_price_tv)
        var bottomTextView = findViewById<TextView>(R.id.btn_purchase)
        cautionView = findViewById(R.id.tv_caution)
        if (bottomTextView != null) {
            bottomTextView!!.setOnClickListener(this)
            bottomTextView!!.setText(resources.getString(if (fromCart) R.string.store_buy_right_now else R.string.store_go_confirm))
        }

        productImage = findViewById(R.id.iv_product_image)
        titleView = findViewById(R.id.tv_product_title);
        descView = findViewById(R.id.tv_product_desc);
        itemNameView = findViewById(R.id.tv_product_item_name);
        priceView = findViewById(R.id.tv_product_price);
        originPriceView = findViewById(R.id.tv_product_avg_price);
        quantityView = findViewById(R.id.tv_product_quantity);

        adapter = PurchasePriceAdapter(this, this)
        // The adapter is created before this check, so setData can still use it when the layout
        // has no list view; only the list wiring is skipped.
        recyclerView ?: return
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        recyclerView!!.adapter = adapter

        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The header is only shown while the list is scrolled away from its start
                scrollY -= dy
                // Example: scrolling down by dy 30 gives scrollY -30 and shows the header, and
                // scrolling back by dy -30 returns it to 0 and hides it.
                headerView?.let { it.visibility = if (Math.abs(scrollY) == 0) View.INVISIBLE else View.VISIBLE }
            };
        })
    }

    /**
     * A null URL leaves the view untouched, and the corner radius is cut to whole pixels, so 10.6
     * becomes 10.
     */
    private fun loadImage(imageView: ImageView, imageUrl: String?, corner: Float) {
        if (imageUrl == null) return
        var options = RequestOptions.bitmapTransform(RoundedCornersTransformation(corner.toInt()))
        Glide.with(imageView).load(imageUrl).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(
            imageView
        )
    }

    // The first item of type 0 is the main product, shown above the list
    fun bindMainBean() {
        // If no type-0 bean exists, or it is not a PurchaseMainBean, nothing on the card changes.
        var mainBean = dataList?.find { it.type == 0 } as? PurchaseMainBean ?: return
        // productImage is dereferenced without a check, so this throws if the layout lacks that
        // view.
        loadImage(productImage!!, mainBean.image, resources.getDimension(R.dimen.floatDimen10))
        itemNameView?.text = mainBean.itemName
        descView?.text = mainBean.cspuDesc
        priceView?.text = StringUtils.formatPrice(mainBean.price.toString())
        quantityView?.text = "x " + mainBean.quantity
        // Hidden only when the original price renders as an empty string, but the text is set
        // either way.
        originPriceView?.visibility = if (mainBean.originPrice.toString().isEmpty()) View.GONE else View.VISIBLE
        originPriceView?.text = originPriceView?.resources?.getString(
            R.string.store_purchase_avg_price,
            StringUtils.formatPrice(mainBean.originPrice.toString())
        )
        // A packageId of 0 means no package, so the rows are hidden and the rest is skipped.
        if (mainBean.packageId != 0) {
            packageLayout?.visibility = View.VISIBLE
        } else {
            packageLayout?.visibility = View.GONE
            return
        }

        var packageSkuList = mainBean.packageSkus
        // With a null or empty package list, rows from an earlier bind stay in place.
        if (packageSkuList == null || packageSkuList!!.size == 0) return

        // Clears old rows first so a repeated setData does not duplicate them.
        packageLayout?.removeAllViews()
        for (index in 0..packageSkuList.size - 1) {
            val rootView = LayoutInflater.from(this).inflate(R.layout.store_purch_package_item, null)
            val rootViewLayout: ViewGroup = rootView.findViewById(R.id.gifts_info_layout)
            rootViewLayout.setOnClickListener { onPackageSkuClick(it) }
            val pic = rootView.findViewById<ImageView>(R.id.iv_gift_pic)
            val itemName = rootView.findViewById<TextView>(R.id.tv_gift_title)
            val cspuDesc = rootView.findViewById<TextView>(R.id.tv_gift_desc)
            val quantity = rootView.findViewById<TextView>(R.id.tv_gift_quantity)
            val divider = rootView.findViewById<View>(R.id.gift_divider)
            ImageLoader.load(mainBean.packageSkus.get(index).image, pic)
            itemName.text = mainBean.packageSkus.get(index).itemName
            cspuDesc.text = mainBean.packageSkus.get(index).cspuDesc
            quantity.visibility = View.GONE
            divider.visibility = View.GONE
            // Each row's id is its position in packageSkus, 0 through size minus 1.
            rootView.id = index
            packageLayout?.addView(rootView, index)
        }
    }

    /**
     * Walks dataList, adding price times quantity for every PurchaseMainBean with a non-null price
     * and every PurchaseBinderBean that is selected. Example: a main bean at 99.5 with quantity 2
     * plus a selected binder at 10.25 with quantity 1 gives count 3 and total 209.25. The caution
     * shown is the first non-null one among the main beans.
     */
    override fun updateTotalPrice() {
        if (dataList == null) return
        var totalCount = 0
        // BigDecimal.add keeps the larger scale of its operands, so the sum can gain more
        // decimals; the setScale after the loop brings it back to 2.
        var totalPrice: BigDecimal = BigDecimal(0).setScale(2, BigDecimal.ROUND_HALF_DOWN)
        var caution: String? = null
        for (index in 0..dataList!!.size - 1) {
            if (dataList!![index] is PurchaseMainBean) {
                val dataBean: PurchaseMainBean = dataList!![index] as PurchaseMainBean
                if (null == caution)
                    caution = dataBean.caution
                // A main bean with no price adds neither price nor count, though its caution was
                // already taken above.
                dataBean.price ?: continue

                // The product is computed in double before conversion, so the BigDecimal carries
                // the double's binary value.
                val sub = BigDecimal(dataBean.price!!.toDouble() * dataBean.quantity)
                totalPrice = totalPrice.add(sub)
                totalCount += dataBean.quantity
            } else if (dataList!![index] is PurchaseBinderBean) {
                val dataBean: PurchaseBinderBean = dataList!![index] as PurchaseBinderBean
                if (!dataBean.isSelect) {
                    continue;
                }
                val sub = BigDecimal(dataBean.price * dataBean.quantity)
                totalPrice = totalPrice.add(sub)
                totalCount += dataBean.quantity
            }
        }
        // HALF_DOWN sends exact halves toward zero; all other values round to the nearest cent.
        totalPrice = totalPrice.setScale(2, BigDecimal.ROUND_HALF_DOWN)
        totalCountView?.let { it.text = String.format(resources.getString(R.string.store_total_and_currency), totalCount.toString()) }
        totalPriceView?.let { it.text = StringUtils.formatPrice(totalPrice.toDouble().toString()) }
        showCaution(caution);
    }

    /**
     * Order matters: bindMainBean and the totals read this.dataList, so it is stored first. A null
     * list throws at the data!! dereference below.
     */
    override fun setData(dataList: ArrayList<PurchaseBaseBean>?) {
        this.dataList = dataList
        bindMainBean()
        val data: MutableList<PurchaseBaseBean>? = dataList?.toMutableList()
        data?.removeAll { it.type == 0 }
        // The adapter receives its own ArrayList of the non-main beans, so removing type 0 here
        // never shrinks dataList.
        adapter!!.setItems(ArrayList(data!!))
        updateTotalPrice()
    }

    override fun setPresenter(presenter: PurchaseCallback?) {
        this.presenter = presenter
    }

    /**
     * Reports detached as soon as the activity is finishing, even before it is destroyed.
     */
    override fun isAttached(): Boolean {
        return !isFinishing
    }

    override fun getActivity(): Activity {
        return this;
    }

    override fun getContext(): Context {
        return this;
    }

    /**
     * loadingView and contentLayout are dereferenced without checks, so this must not be called
     * before initViews.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            loadingView!!.startLoading()
            contentLayout!!.visibility = View.GONE
        } else {
            loadingView!!.stopLoading()
            contentLayout!!.visibility = View.VISIBLE
        }
    }

    override fun setLoadingType(loadingType: LoadingView.LoadingState?) {
        loadingType?.let {
            // The state view's click listener resends the original selection, acting as a retry.
            loadingView!!.showState(loadingType, View.OnClickListener {
                presenter!!.updateSelection(itemId, skuId, packageId, packageSkuIds, quantity, selectedGoods)
            })
        }
        // Content stays hidden even when loadingType is null.
        contentLayout!!.visibility = View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_purchase -> {
                if (fromCart) {
                    // Both paths pass the full list, including the main bean and unselected binder
                    // beans.
                    presenter?.showItems(dataList)
                } else {
                    presenter?.showItemsWithPresent(dataList, present)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
        // Views exist only after setContentView, so initViews must come after it.
        setContentView(R.layout.store_activity_purchage_price)
        TrackReporter.track(BuyMoreTrackKey.LIST_BUY_MORE.value)
        dataList = ArrayList()
        // Created before initViews, which only wires views, and before the request below, which
        // calls back into this activity.
        presenter = PurchasePricePresenter(this)

        itemId = intent.getStringExtra("itemId")
        skuId = intent.getStringExtra("skuId")
        packageId = intent.getStringExtra("packageId")
        packageSkuIds = intent.getStringExtra("packageSkuIds")
        quantity = intent.getStringExtra("quantity")
        selectedGoods = intent.getStringExtra("selectedGoods")
        fromCart = intent.getBooleanExtra("isFromCart", false)
        present = intent.getStringExtra("present")

        // Must run before updateSelection, because the presenter's callbacks use the views and the
        // adapter it creates.
        initViews()

        presenter?.updateSelection(itemId, skuId, packageId, packageSkuIds, quantity, selectedGoods)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Action strings reaching this handler are forwarded unchanged to the presenter, and nothing
     * happens when no presenter is set.
     */
    override fun onAction(action: String) {
        presenter?.onAction(action)
    }

    private fun onPackageSkuClick(v: View) {
    }
}
