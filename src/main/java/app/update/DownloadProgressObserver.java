/*
 * Watches for download changes and, on each one, reads a single DownloadManager row by id. It
 * turns that row's byte counts into a megabyte string and posts a status message to the handler it
 * was built with. Running posts the progress text as what 12 after a 500 ms delay, success posts
 * what 13 and silences later changes, and pause posts what 14 with the text and the download id;
 * any other status posts nothing.
 */
package app.update;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DownloadProgressObserver extends ContentObserver {

    private DownloadManager downloadManager;
    private DownloadManager.Query query;
    private long downloadId;
    private Handler handler;
    /**
     * Cleared only on success; after that onChange returns early, though the observer stays
     * registered until its owner removes it.
     */
    private boolean active = true;

    public DownloadProgressObserver(Handler handler, Context context, long downloadId) {
        // Passing the handler here makes onChange run on that handler's thread.
        super(handler);
        this.handler = handler;
        this.downloadId = downloadId;
        downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        query = new DownloadManager.Query().setFilterById(downloadId);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (!active) {
            return;
        }
        Cursor cursor = downloadManager.query(query);
        // No row for this id: close the cursor and report nothing.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }
        int downloadSoFar = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        int totalSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        // Example: 1,572,864 of 10,485,760 bytes gives 1.5 and 10.0, so the text reads
        // "1.5/10.0MB"; the rounded float drops trailing zeros when printed with %s.
        float downloadedMb = downloadSoFar / 1024F / 1024F;
        float totalMb = totalSize / 1024F / 1024F;
        String progressStr = String.format("%s", roundToTwoDecimals(downloadedMb))
                + "/"
                + String.format("%s", roundToTwoDecimals(totalMb))
                + "MB";
        Message message = new Message();
        if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_RUNNING) {
            message.what = 12;
            message.obj = progressStr;
            handler.sendMessageDelayed(message, 500);
        } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
            active = false;
            message.what = 13;
            handler.sendMessage(message);
        } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_PAUSED) {
            message.what = 14;
            message.obj = progressStr;
            message.getData().putLong("downloadId", downloadId);
            handler.sendMessage(message);
        }
        cursor.close();
    }

    /**
     * Rounds by formatting with pattern 0.00 and parsing the text back, e.g. 3.14159 → "3.14" →
     * 3.14f; Locale.ROOT keeps the decimal separator a dot, which Float.parseFloat needs.
     */
    private static float roundToTwoDecimals(float value) {
        String pattern = "0.00";
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT));
        String formatted = df.format(value);
        return Float.parseFloat(formatted);
    }

}
