package operate;

/**
 * What a tap on an item opens, by the operate type the server sends with it.
 */
public enum OperateTypeMapper {
    DETAIL_ITEM(1),
    DETAIL_SKU(2),
    WEB(3),
    LIST(4),
    POINT(5),
    LIMIT_BUY(12);

    public final int value;
    public final int type;
    public final int code;

    OperateTypeMapper(int value) {
        this.value = value;
        this.type = value;
        this.code = value;
    }

    /**
     * null for an unknown type.
     */
    public static OperateTypeMapper fromValue(int value) {
        for (OperateTypeMapper t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return null;
    }

    public static OperateTypeMapper fromOperateType(int value) {
        return fromValue(value);
    }

    public static OperateTypeMapper map(int value) {
        return fromValue(value);
    }
}
