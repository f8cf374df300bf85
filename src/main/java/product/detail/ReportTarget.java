/*
 * Two report targets, PAGE and SKU, carrying no extra data.
 */
package product.detail;

public enum ReportTarget {
    PAGE, SKU
}
