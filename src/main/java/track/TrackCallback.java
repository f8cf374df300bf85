package track;

/**
 * Passed along with a push tracking record.
 */
public interface TrackCallback {
}
