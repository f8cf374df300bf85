package com.meizu.store.home.page;

import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.net.bean.ChannelItem;

/**
 * Reports the home channel the user turns to.
 */
public class PageTracker {
    public static void trackPageSelected(ChannelItem channel) {
        TrackReporter.sendPageLoad("home_channel_" + channel.getId());
    }
}
