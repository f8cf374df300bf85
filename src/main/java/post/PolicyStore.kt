package post

import android.content.Context
import android.widget.LinearLayout
import com.meizu.store.bean.product.ProductPostBean

/**
 * The area under the product detail that holds the product's posts; it shows only while there are
 * posts, and a tapped link goes to the listener.
 */
class PolicyStore(context: Context) : LinearLayout(context) {
    private var listener: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        visibility = GONE
    }

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun setData(posts: List<ProductPostBean>?) {
        visibility = if (posts.isNullOrEmpty()) GONE else VISIBLE
    }
}
