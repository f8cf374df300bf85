/*
 * Destination for analytics records: a plain integer event, a boolean flag, or detailed and timed
 * events carrying four integers each.
 */
package reporting;

public interface ReportSink {
    public void recordEvent(String name, int value);

    public void recordEventDetailed(String name, int first, int second, int third, int fourth);

    public void recordFlag(String name, boolean value);

    public void recordTimed(String name, int first, int second, int third, int fourth);
}
