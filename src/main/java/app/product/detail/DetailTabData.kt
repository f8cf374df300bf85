/*
 * Pairs a detail tab type with its position index among the tabs.
 */
package app.product.detail

data class DetailTabData(val index: Int, val type: DetailTab2)
