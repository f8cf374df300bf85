/*
 * Data-free event singleton; both collectors shown ignore it in their else branches.
 */
package app.ui.model

object DismissEvent : UiEvent
