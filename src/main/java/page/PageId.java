/*
 * Lists the tracked pages, each with one string name.
 */
package page;

/**
 * Page names sent with tracking events.
 */
public enum PageId {
    applist("applist"),
    appweb("appweb"),
    appset("appset"),
    appdetail("appdetail"),
    appfavorite("appfavorite"),
    shoppingcart("shoppingcart"),
    SEARCH("search"),
    GET_COUPON("get_coupon"),
    XSG("xsg_"),
    SIGN("sign"),
    HOME_PAGE("home"),
    HOME_CATEGORY("home_category"),
    HOME_DISCOVERY("home_discovery"),
    HOME_CART("home_cart"),
    PERSONAL_CENTER("personal_center");

    public final String value;
    public final String id;
    public final String pageName;
    public final String pageIdName;

    /**
     * All four fields get the same string, so any of them may be read. The string, not the
     * constant name, is the value: SEARCH gives search.
     */
    PageId(String value) {
        this.value = value;
        this.id = value;
        this.pageName = value;
        this.pageIdName = value;
    }
}
