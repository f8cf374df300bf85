/*
 * Singleton event that asks the activity collector to hide its loading indicator.
 */
package app.ui.model

object HideLoadingEvent : UiEvent
