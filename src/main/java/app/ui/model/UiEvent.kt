/*
 * Empty marker interface: it declares no members, so implementing it only tags a type as a UI
 * event.
 */
package app.ui.model

interface UiEvent
