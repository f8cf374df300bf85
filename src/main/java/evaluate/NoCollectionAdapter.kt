/*
 * Shows the empty-collection state as a list item whose PAG animation is loaded from the app
 * assets and started once per view.
 */
package evaluate

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meizu.store.R
import org.libpag.PAGFile
import org.libpag.PAGView

internal class NoCollectionAdapter : BaseItemProvider<Any>() {
    override val itemViewType = 102

    override val layoutId = R.layout.layout_no_collection

    override fun convert(helper: BaseViewHolder, item: Any) {
        val pagView = helper.getView<PAGView>(R.id.pag_view)
        // A null composition marks a fresh view, so a rebind skips reloading the file and
        // restarting playback.
        if (pagView.composition == null) {
            val pagFile = PAGFile.Load(helper.itemView.context.assets, "pag_state_no_collection.pag");
            pagView.composition = pagFile
            pagView.play();
        }
    }
}
