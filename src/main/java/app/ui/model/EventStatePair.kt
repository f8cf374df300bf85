/*
 * Carries a UI state and a UI event together; T is covariant.
 */
package app.ui.model

class EventStatePair<out T : UiState>(val uiState: T, val event: UiEvent)
