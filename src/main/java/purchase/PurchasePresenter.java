package purchase;

/**
 * What the buy-more list reports to its screen: a changed choice or count, and events to track.
 */
public interface PurchasePresenter {
    void updateTotalPrice();

    void onAction(String action);
}
