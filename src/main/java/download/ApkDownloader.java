/*
 * enqueue gives each request a new id, marks it running, tells the listeners it is pending and
 * starts one thread for it. The thread streams the body into a .part file next to the target.
 * Before each chunk is written, the thread checks the running flag, so removeDownload ends the
 * copy with a cancellation that reaches listeners as onFailure. On success the .part file is
 * renamed to the target and onFinished follows. On any exception the .part file is deleted
 * instead. Every listener call is posted to the main looper in the order the code posts it.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import app.store.StoreServerRedirect;

import com.meizu.store.application.MApplication;
import com.meizu.store.update.DownloadCanceledException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads APKs into the app's external "meizu" folder, one thread each, and reports to its
 * listeners on the main looper.
 */
public class ApkDownloader {

    public interface DownloadListener {
        void onPending(long id);

        void onProgress(long id, int bytesWritten, int totalSize);

        void onPaused(long id);

        void onFinished(long id, File file);

        void onFailure(long id, Exception e);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Maps a download id to whether it may go on; false asks the worker to stop, and the worker
     * removes the entry when it ends.
     */
    private final Map<Long, Boolean> running = new ConcurrentHashMap<>();
    /**
     * Ids start at 1, so the request's default of -1 marks a request that was never enqueued.
     */
    private final AtomicLong nextId = new AtomicLong(1);
    private final OkHttpClient client = new OkHttpClient();

    public void addListener(DownloadListener listener) {
        if (listener != null) listeners.addIfAbsent(listener);
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    public long enqueue(DownloadHelper.Request request) {
        final long id = nextId.getAndIncrement();
        request.downloadId = id;
        running.put(id, true);
        File dir = new File(MApplication.getApp().getExternalFilesDir(null), "meizu");
        final File target = new File(dir, request.getFileName());
        // Posted before the thread starts, so onPending is queued ahead of any progress from that
        // download.
        handler.post(() -> {
            for (DownloadListener l : listeners) l.onPending(id);
        });
        new Thread(() -> download(id, request.getUrl(), target), "apk-download-" + id).start();
        return id;
    }

    public void removeDownload(long id) {
        running.put(id, false);
    }

    private void download(long id, String url, File target) {
        File part = new File(target.getPath() + ".part");
        try {
            target.getParentFile().mkdirs();
            okhttp3.Request request = new okhttp3.Request.Builder().url(StoreServerRedirect.rewrite(url)).build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the server gives no length, and listeners then get -1
                // as totalSize.
                int total = (int) body.contentLength();
                int written = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        // Checked after each read and before the write, so a stopped download
                        // writes no further chunk; a missing entry counts as stopped too.
                        if (!Boolean.TRUE.equals(running.get(id))) {
                            throw new DownloadCanceledException();
                        }
                        out.write(buffer, 0, read);
                        written += read;
                        // The posted lambda can't capture the changing written count, so each
                        // chunk's total is copied into a final local.
                        final int soFar = written;
                        handler.post(() -> {
                            for (DownloadListener l : listeners) l.onProgress(id, soFar, total);
                        });
                    }
                }
            }
            // The file takes the target name only after the whole body has been copied, so a
            // partly written file never carries that name.
            if (!part.renameTo(target)) {
                throw new java.io.IOException("cannot write " + target);
            }
            running.remove(id);
            handler.post(() -> {
                for (DownloadListener l : listeners) l.onFinished(id, target);
            });
        } catch (Exception e) {
            // Cancellation also arrives here as an exception, so a stopped download loses its
            // partial file too.
            part.delete();
            running.remove(id);
            handler.post(() -> {
                for (DownloadListener l : listeners) l.onFailure(id, e);
            });
        }
    }
}
