package com.meizu.store.update;

/**
 * A download stopped because it was removed before it finished.
 */
public class DownloadCanceledException extends Exception {
    public DownloadCanceledException() {
        super("download canceled");
    }
}
