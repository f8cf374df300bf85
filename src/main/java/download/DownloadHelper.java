package download;

/**
 * Hands out the app's APK downloader and describes one APK download.
 */
public class DownloadHelper {
    private static ApkDownloader manager;

    public static synchronized ApkDownloader getManager() {
        if (manager == null) {
            manager = new ApkDownloader();
        }
        return manager;
    }

    public static class Request {
        private final String url;
        private final String packageName;
        private final int version;
        long downloadId = -1;

        public Request(String url, String packageName, int version) {
            this.url = url;
            this.packageName = packageName;
            this.version = version;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The APK's name inside the app's external "meizu" folder.
         */
        public String getFileName() {
            return packageName + "_" + version + ".apk";
        }

        public long getDownloadId() {
            return downloadId;
        }
    }
}
