package com.meizu.store.net.bean;

/**
 * One channel of the home tab strip: its name is the tab title.
 */
public class ChannelItem {
    private int id;
    private String name;

    public ChannelItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
