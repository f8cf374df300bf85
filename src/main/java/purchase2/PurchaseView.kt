/*
 * View contract for the purchase screen, typed by a nullable PurchaseCallback presenter: it
 * receives item data, reports whether it is attached, gives its activity and context, and controls
 * the loading display.
 */
package purchase2

import android.app.Activity
import android.content.Context
import app.base.BaseView
import com.meizu.store.bean.purchase.PurchaseBaseBean
import com.meizu.store.widget.LoadingView

interface PurchaseView : BaseView<PurchaseCallback?> {

    fun setData(dataList: ArrayList<PurchaseBaseBean>?)

    fun isAttached(): Boolean

    fun getActivity(): Activity?

    fun getContext(): Context?

    fun setLoading(flag: Boolean)

    fun setLoadingType(type: LoadingView.LoadingState?)
}
