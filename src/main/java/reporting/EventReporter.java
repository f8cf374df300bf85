/*
 * Forwards a named boolean flag to the shared sink held by ReportSinkProvider.
 */
package reporting;

public class EventReporter {
    public static void report(String name, boolean value) {
        ReportSinkProvider.getReportSink().recordFlag(name, value);
    }
}
