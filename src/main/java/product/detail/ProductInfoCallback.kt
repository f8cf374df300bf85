/*
 * Handles the result of a request that returns a String payload. On success, a non-empty string is
 * appended to the presenter's repository as an invitation code. onDone runs after either outcome.
 */
package product.detail

import network.ApiError
import com.meizu.store.bean.BaseResponse
import com.meizu.store.networkhelper.ResultCallback

class ProductInfoCallback(
    private val presenter: ProductDetailPresenter,
    private val onDone: () -> Unit,
) : ResultCallback<BaseResponse<String>> {
    override fun onFailure(error: ApiError) {
        onDone()
    }

    override fun onSuccess(result: BaseResponse<String>) {
        val invitationCode = result.data
        if (invitationCode != null && invitationCode!!.isNotEmpty()) {
            val repository = presenter.repository
            if (repository != null) {
                repository.appendInvitationCode(invitationCode)
            }
        }
        onDone()
    }
}
