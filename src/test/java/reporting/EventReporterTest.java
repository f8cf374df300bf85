/*
 * Checks that EventReporter.report writes the flag to the log under the ReportSink tag.
 */
package reporting;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    @Test
    public void flagReachesTheSharedSink() {
        EventReporter.report("push_enabled", true);
        boolean logged = false;
        // Scans every line logged under ReportSink; the report must appear as name=value, here
        // "push_enabled=true".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReportSink")) {
            logged |= item.msg.equals("push_enabled=true");
        }
        assertTrue(logged);
    }
}
