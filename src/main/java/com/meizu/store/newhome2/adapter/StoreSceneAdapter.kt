/*
 * Builds the home-scene RecyclerView adapter on BaseProviderMultiAdapter. The constructor
 * registers one provider per item layout, and the overridden addItemProvider gives every
 * BaseHomeItemHolder2 the click listener and lifecycle owner before handing it to the library.
 * Each row's view type is read straight from the bean's itemType, so every bean's itemType has to
 * match the type of some registered provider. The adapter also keeps weak references to the banner
 * and flash-sale providers, so the host can pause or resume their scrolling and flash-sale updates
 * through pauseProviders and resumeProviders.
 */
package com.meizu.store.newhome2.adapter

import app.newhome.action.ItemActionListener
import androidx.lifecycle.LifecycleOwner
import app.home.channel.ChannelLeft1Right1Provider
import app.home.channel.ChannelLeft1Right2Provider
import app.home.channel.ChannelLeft1Right3Bottom2Provider
import app.home.channel.ChannelLeft1Right3Provider
import app.home.channel.ChannelLeft2Right2Provider
import app.home.channel.ChannelLeft3Right3Provider
import app.goods.combo.ComboArticleProvider
import app.goods.combo.ComboBtnProvider
import app.goods.combo.ComposeItemProvider
import app.home.holder.BannerHolder
import app.home.holder.BaseHomeItemHolder2
import app.home.holder.BbsPostHolder
import app.home.holder.BbsPostTitleHolder
import app.home.holder.CommonErrorHolder
import app.home.holder.CommonHeaderHolder
import app.home.holder.CustomFloorButtonHolder
import app.home.holder.FlashSaleHolder
import app.home.holder.FullScreenAdHolder
import app.home.holder.GoodsImageInfoHolder
import app.home.holder.GoodsInfoImageHolder
import app.home.holder.HeaderAdHolder
import app.home.holder.HeaderImageHolder
import app.home.holder.HomeMenuItemBinder
import app.home.holder.HorizontalGoodsRecommendHolder
import app.home.holder.HorizontalGoodsSpecialHolder
import app.home.holder.HotRecommendHolder
import app.home.holder.OfficialServiceBinder
import app.home.holder.RankGoodsBinder
import app.home.holder.SafeAreaBackgroundHolder
import app.home.holder.SingleGoodsBinder
import app.home.holder.SingleImageBinder
import app.home.holder.TipsBinder
import app.home.holder.TopicGoodsProvider
import app.home.holder.TwoColumnGoodsHolder
import app.home.holder.TwoColumnMiniGoodsHolder
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.meizu.store.newhome2.bean.BaseItemBean
import com.meizu.store.newhome2.home.provider.HomeCrowdFundingProvider
import com.meizu.store.newhome2.home.provider.HomeCustomFloorProvider
import java.lang.ref.WeakReference

class StoreSceneAdapter : BaseProviderMultiAdapter<BaseItemBean> {

    /**
     * Weak references keep the adapter from holding these providers alive by itself. Each is set
     * when addItemProvider sees a provider of that class, and a later one of the same class
     * replaces it. get() may return null once the provider is collected.
     */
    private var headerProviderRef: WeakReference<BannerHolder>? = null
    private var bottomProviderRef: WeakReference<FlashSaleHolder>? = null

    /**
     * May be null. It is passed unchanged to every BaseHomeItemHolder2, so those providers receive
     * null when no owner was supplied.
     */
    private val lifecycleOwner: LifecycleOwner?
    private val clickListener: ItemActionListener

    /**
     * Both fields are assigned before any addItemProvider call because the override reads them. If
     * these steps were reordered, providers would be bound with a listener and owner that are not
     * yet set.
     */
    constructor(lifecycleOwner: LifecycleOwner?, clickListener: ItemActionListener) {
        this.lifecycleOwner = lifecycleOwner
        this.clickListener = clickListener

        // Rows are matched to providers by each provider's view type, not by their position in
        // this list.
        addItemProvider(BannerHolder())
        addItemProvider(FullScreenAdHolder())
        addItemProvider(CommonErrorHolder())
        addItemProvider(CommonHeaderHolder())
        addItemProvider(FlashSaleHolder())
        addItemProvider(GoodsImageInfoHolder())
        addItemProvider(GoodsInfoImageHolder())
        addItemProvider(HeaderAdHolder())
        addItemProvider(HeaderImageHolder())
        addItemProvider(HorizontalGoodsRecommendHolder())
        addItemProvider(HorizontalGoodsSpecialHolder())
        addItemProvider(HotRecommendHolder())
        addItemProvider(HomeMenuItemBinder())
        addItemProvider(OfficialServiceBinder())
        addItemProvider(RankGoodsBinder())
        addItemProvider(SingleGoodsBinder())
        addItemProvider(SingleImageBinder())
        addItemProvider(ChannelLeft1Right1Provider())
        addItemProvider(ChannelLeft1Right2Provider())
        addItemProvider(ChannelLeft1Right3Provider())
        addItemProvider(ChannelLeft2Right2Provider())
        addItemProvider(ChannelLeft3Right3Provider())
        addItemProvider(ChannelLeft1Right3Bottom2Provider())
        addItemProvider(TipsBinder())
        addItemProvider(TwoColumnGoodsHolder())
        addItemProvider(TwoColumnMiniGoodsHolder())
        addItemProvider(TopicGoodsProvider())

        addItemProvider(ComboBtnProvider())
        addItemProvider(ComboArticleProvider())
        addItemProvider(ComposeItemProvider())

        addItemProvider(BbsPostTitleHolder())
        addItemProvider(BbsPostHolder())
        addItemProvider(HomeCrowdFundingProvider())

        addItemProvider(CustomFloorButtonHolder())
        addItemProvider(HomeCustomFloorProvider())
        addItemProvider(SafeAreaBackgroundHolder())
    }

    /**
     * The wiring happens before super.addItemProvider, so a provider is fully configured before
     * the library stores it. This applies to every provider registered here and to any added later
     * from outside.
     */
    override fun addItemProvider(provider: BaseItemProvider<BaseItemBean>) {
        if (provider is BaseHomeItemHolder2<*>) {
            provider.bindItemClickListener(clickListener)
            provider.lifecycleOwner = lifecycleOwner

        }

        // Only the most recently registered FlashSaleHolder is remembered for pause and resume.
        if (provider is FlashSaleHolder) {
            bottomProviderRef = WeakReference<FlashSaleHolder>(provider)
        }

        if (provider is BannerHolder) {
            headerProviderRef = WeakReference<BannerHolder>(provider)
        }

        super.addItemProvider(provider)
    }

    /**
     * Uses the bean's own itemType as the view type. For example, a bean with itemType equal to
     * BannerHolder's type is drawn by BannerHolder. The position must lie within data.
     */
    override fun getItemType(data: List<BaseItemBean>, position: Int): Int {
        return data[position].itemType
    }

    fun releaseProviders() {
    }

    /**
     * The safe calls make this a no-op for a provider that was never registered or has already
     * been collected.
     */
    fun pauseProviders() {
        headerProviderRef?.get()?.pauseAutoScroll()
        bottomProviderRef?.get()?.stopFlashSale()

    }

    /**
     * Reverses pauseProviders by restarting banner auto-scroll and the flash sale through the same
     * weak references.
     */
    fun resumeProviders() {
        headerProviderRef?.get()?.resumeAutoScroll()
        bottomProviderRef?.get()?.startFlashSale()
    }

}
