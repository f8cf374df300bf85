package com.meizu.store.bean.detail;

/**
 * A full-deduction offer as the detail page tells it: its description and its detailed rules.
 */
public class FullDeductionDescription {
    private final String description;
    private final String details;

    public FullDeductionDescription(String description, String details) {
        this.description = description;
        this.details = details;
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }
}
