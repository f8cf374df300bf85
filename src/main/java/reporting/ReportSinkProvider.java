/*
 * Holds one ReportSinkImpl, created when the class loads, and returns that same instance to every
 * caller.
 */
package reporting;

public class ReportSinkProvider {
    private static ReportSinkImpl reportSink;

    static {
        ReportSinkProvider.reportSink = new ReportSinkImpl();
    }

    public static ReportSink getReportSink() {
        return ReportSinkProvider.reportSink;
    }
}
