/*
 * Binds the flash sale row and keeps a handle on its countdown layout so the owner can pause and
 * resume the timer. Call convert first: until then the handle is null and both timer calls do
 * nothing.
 */
package app.home.holder

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemFlashSaleLayoutBinding
import com.meizu.store.newhome.home.model.bean.FlashSaleBean
import com.meizu.store.newhome.home.view.flashsale.FlashSaleLayout
import com.meizu.store.newhome2.bean.BaseItemBean

class FlashSaleHolder : HomeItemVGHolder<HomeItemFlashSaleLayoutBinding>() {
    /**
     * One field for the whole holder, so it only ever points at the layout from the most recent
     * convert.
     */
    private var flashSaleLayout: FlashSaleLayout? = null

    override fun getItemType(): Int = 1004

    override fun getLayoutResId(): Int = R.layout.home_item_flash_sale_layout

    override fun convert(holder: BaseDataBindingHolder<HomeItemFlashSaleLayoutBinding>, item: BaseItemBean) {
        holder.dataBinding?.let {
            it.flashSale = item as? FlashSaleBean
            it.offset = 0
            it.index = 0
            it.listener = mItemClickListener
        }
        holder.dataBinding?.executePendingBindings()
        // Read after executePendingBindings, so the stored layout already shows the current bean.
        flashSaleLayout = holder.dataBinding?.layout
    }

    /**
     * Acts only on the last-bound layout; earlier bound rows are not reached.
     */
    fun startFlashSale(){
        flashSaleLayout?.resumeTimer()
    }
    fun stopFlashSale(){
        flashSaleLayout?.stopTimer()
    }
}
