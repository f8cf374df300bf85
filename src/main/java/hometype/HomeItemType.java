package hometype;

/**
 * The home list's item types: the numbers the home data sets as each item's itemType (the same
 * numbers the newer home's holders take).
 */
public enum HomeItemType {
    TITLE(1000),
    BANNER(1001),
    TIPS(1002),
    MENU(1003),
    LIMIT(1004),
    GOODS_LIST_HEAD_IMAGE(1006),
    TWO_BIG_GOODS(1007),
    RECOMMEND_LEFT_RIGHT(1008),
    RECOMMEND_RIGHT_LEFT(1009),
    SINGLE_SMALL_IMAGE(1010),
    SINGLE_GOODS(1011),
    BIG_AD(1012),
    SPECIAL_LIST(1013),
    RECOMMEND_LIST(1014),
    OFFICIAL_SERVICE(1015),
    TWO_GOODS(1016),
    RANK_GOODS(1017),
    HOT_RECOMMEND_GOODS(1018),
    HEADER_AD(1019),
    ERROR(1020),
    LEFT1_RIGHT2(1023);

    private final int type;

    HomeItemType(int type) {
        this.type = type;
    }

    /** The type of that number; ERROR for a number no type has. */
    public static HomeItemType fromType(int type) {
        for (HomeItemType itemType : values()) {
            if (itemType.type == type) {
                return itemType;
            }
        }
        return ERROR;
    }
}
