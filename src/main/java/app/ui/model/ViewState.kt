/*
 * Closed set of screen states: an idle initial state, an error with code, message and payload, and
 * success and info states with an optional payload.
 */
package app.ui.model

sealed class ViewState : UiState {

    object IdleState : ViewState() // 无状态，初始态

    class ErrorState(
        private val code: Int = 0,
        private val message: String? = null,
        private val payload: String? = null
    ) : ViewState() // 错误状态

    class SuccessState(private val payload: String? = null) : ViewState() // 成功状态

    class InfoState(private val payload: String? = null) : ViewState() // 信息状态

}
