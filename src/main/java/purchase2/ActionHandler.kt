package purchase2

import purchase.PurchasePresenter

/**
 * The buy-more screen as its list sees it.
 */
interface ActionHandler : PurchasePresenter
