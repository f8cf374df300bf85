/*
 * Asks for a loading indicator; cancelable defaults to true and is passed to showLoading.
 */
package app.ui.model

class LoadingEvent(val cancelable: Boolean = true) : UiEvent
