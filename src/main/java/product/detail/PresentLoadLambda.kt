/*
 * Asks the presenter's detailRepository for the present beans of the stored ids and returns the
 * DataResult from fetchPresents unchanged.
 */
package product.detail

import com.meizu.store.bean.present.ProductPresentBean
import com.meizu.store.screen.detail.DataResult
import kotlinx.coroutines.CoroutineScope

internal class PresentLoadLambda(
    private val presenter: ProductDetailPresenter,
    private val ids: List<Int?>,
) {
    suspend fun invoke(scope: CoroutineScope): DataResult<List<ProductPresentBean>> {
        return presenter.detailRepository.fetchPresents(ids)
    }
}
