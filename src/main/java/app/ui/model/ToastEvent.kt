/*
 * Text event shown as a short toast, with any loading state left as it is.
 */
package app.ui.model

class ToastEvent(val content: String) : UiEvent
