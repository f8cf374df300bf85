package wrapper;

/**
 * An adapter whose rows wrap their data together with the row's view type.
 */
public interface ViewDataWrapper {
}
