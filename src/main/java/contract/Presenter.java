package contract;

/**
 * Presenter side of the points exchange screen.
 */
public interface Presenter {
    void start();

    void onProductClick();

    void onMoreClick();

    void onUseClick();

    void onExchangeClick();

    void doApply();

    void cancelRequests();
}
