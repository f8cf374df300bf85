/*
 * Holds one label's title text, read through its only getter.
 */
package com.meizu.store.net.data;

public class Label {
    private String title;

    public String getTitle() {
        return title;
    }
}
