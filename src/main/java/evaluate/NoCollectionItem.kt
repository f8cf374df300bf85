package evaluate

/**
 * The row shown in place of reviews when the chosen tag has none.
 */
class NoCollectionItem
