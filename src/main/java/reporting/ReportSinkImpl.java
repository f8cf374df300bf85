/*
 * Implements ReportSink by writing each event to the debug log as name=value.
 */
package reporting;

import android.util.Log;

public class ReportSinkImpl implements ReportSink {
    private static final String TAG = "ReportSink";

    @Override
    public void recordEvent(String name, int value) {
        Log.d(TAG, name + "=" + value);
    }

    @Override
    public void recordEventDetailed(String name, int first, int second, int third, int fourth) {
        // Values are joined in order with commas, as in name=1,2,3,4. recordTimed writes the same
        // form, so the log does not tell these two calls apart.
        Log.d(TAG, name + "=" + first + "," + second + "," + third + "," + fourth);
    }

    @Override
    public void recordFlag(String name, boolean value) {
        Log.d(TAG, name + "=" + value);
    }

    @Override
    public void recordTimed(String name, int first, int second, int third, int fourth) {
        Log.d(TAG, name + "=" + first + "," + second + "," + third + "," + fourth);
    }
}
