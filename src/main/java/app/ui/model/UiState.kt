/*
 * Empty marker interface: it declares no members, so implementing it only tags a type as UI state.
 */
package app.ui.model

interface UiState
