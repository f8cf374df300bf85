/*
 * Text event; the activity collector hides loading, then shows it as a toast.
 */
package app.ui.model

class MessageEvent(val content: String) : UiEvent
