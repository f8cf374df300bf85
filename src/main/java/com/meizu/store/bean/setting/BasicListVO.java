/*
 * Describes one row of a settings-style list. The int constants name the row layouts. A row is
 * assembled through the nested Builder: each chained setter records a value, and build() passes
 * the builder to the constructor, which reads every value out through the Builder's static
 * readers. After that, only the subtitle can change. The type id and header type are plain ints
 * that nothing checks against the constants, so any consumer that switches on them must handle
 * unknown values itself.
 */
package com.meizu.store.bean.setting;

/**
 * 基本列表类型
 */
public class BasicListVO {
    /**
     * 分割线
     */
    public static final int TYPE_ID_LIST_DIVIDING_LINE = -1;

    /**
     * 单行线
     */
    public static final int TYPE_ID_LIST_BASCI_SINGLE_LINE = 0;
    /**
     * 单行线带有箭头
     */
    public static final int TYPE_ID_LIST_BASCI_SINGLE_LINE_WITH_ARROW = 1;
    /**
     * 单行线带有三角
     */
    public static final int TYPE_ID_LIST_BASCI_SINGLE_LINE_WITH_TRIANGLE = 2;
    /**
     * 单行线带有选中文字
     */
    public static final int TYPE_ID_LIST_BASCI_SINGLE_LINE_WITH_CHECK_TEXT = 3;
    /**
     * 单行线带有checkbox(关闭状态)
     */
    public static final int TYPE_ID_LIST_BASCI_SINGLE_LINE_WITH_CHECKBOX_OFF = 4;
    /**
     * 单行线带有checkbox(打开状态)
     */
    public static final int TYPE_ID_LIST_BASCI_SINGLE_LINE_WITH_CHECKBOX_ON = 5;
    /**
     * 单行线带有错误提示
     */
    public static final int TYPE_ID_LIST_BASCI_SINGLE_LINE_WITH_ERROR = 6;
    /**
     * 单行线带有Switch开关
     */
    public static final int TYPE_ID_LIST_BASCI_SINGLE_LINE_WITH_SWITCH = 7;
    /**
     * 单行线带有Loading状态
     */
    public static final int TYPE_ID_LIST_BASCI_SINGLE_LINE_WITH_LOADING = 8;
    /**
     * 单行线带有按钮
     */
    public static final int TYPE_ID_LIST_BASCI_SINGLE_LINE_WITH_BUTTON = 9;
    /**
     * 单行线带有链接
     */
    public static final int TYPE_ID_LIST_BASCI_SINGLE_LINE_WITH_LINK = 10;
    /**
     * 单行链带新消息提示点
     */
    public static final int TYPE_ID_LIST_BASCI_SINGLE_LINE_NEW_MESSAGE_POINT = 11;
    /**
     * 单行链带新消息提示数目
     */
    public static final int TYPE_ID_LIST_BASCI_SINGLE_LINE_NEW_MESSAGE_NUMBER = 12;
    /**
     * 单行链带新消息提示点和箭头
     */
    public static final int TYPE_ID_LIST_BASCI_SINGLE_LINE_NEW_MESSAGE_POINT_WITH_ARROW = 13;
    /**
     * 单行链带新消息提示数目及箭头
     */
    public static final int TYPE_ID_LIST_BASCI_SINGLE_LINE_NEW_MESSAGE_NUMBER_WITH_ARROW = 14;


    /**
     * 双行线
     */
    public static final int TYPE_ID_LIST_BASCI_DOUBLE_LINE = 16;
    /**
     * 双行线，用于设置项
     */
    public static final int TYPE_ID_LIST_BASCI_DOUBLE_LINE_FOR_SETTING = 17;
    /**
     * 多行线
     */
    public static final int TYPE_ID_LIST_BASCI_MULTI_LINE = 18;
    /**
     * 多行线(长)
     */
    public static final int TYPE_ID_LIST_BASCI_MULTI_LINE_LONG = 19;

    /**
     * 小图标列表项
     */
    public static final int TYPE_ID_LIST_ICON_SMALL = 20;
    /**
     * 带副标题的小图标列表项
     */
    public static final int TYPE_ID_LIST_ICON_SMALL_WITH_SUBTITLE = 21;
    /**
     * 中图标列表项
     */
    public static final int TYPE_ID_LIST_ICON_MIDDLE = 22;
    /**
     * 大图标列表项
     */
    public static final int TYPE_ID_LIST_ICON_LARGE = 23;

    /**
     * 头像列表项
     */
    public static final int TYPE_ID_LIST_AVATAR = 25;
    /**
     * 带副标题的头像列表项
     */
    public static final int TYPE_ID_LIST_AVATAR_WITH_SUBTITLE = 26;
    /**
     * 带描述的头像列表项
     */
    public static final int TYPE_ID_LIST_AVATAR_WITH_DESC = 27;


    /**
     * 头部列表
     */
    public static final int TYPE_ID_HEAD_LIST = 30;
    /**
     * 是否为头部Item
     */
    private boolean mHeader;
    /**
     * Each of these stays null unless the builder supplied it. The title comes from the Builder
     * constructor argument, which may itself be null.
     */
    private String mTitle;
    private String mSubTitle;
    private String mDesc;
    /**
     * 图标
     */
    private Object mIcon;
    /**
     * cell类型
     */
    private int mTypeId;
    /**
     * 头部类型定义
     */
    private int mHeaderType;

    /**
     * Copies each builder value once, so later builder calls do not change this row. The icon is
     * the same object reference the builder held, so mutating that object shows through here. A
     * null builder throws NullPointerException on the first read.
     */
    public BasicListVO(Builder builder) {
        this.mHeader = Builder.readIsHeader(builder);
        this.mHeaderType = Builder.readHeaderType(builder);
        this.mTitle = Builder.readTitle(builder);
        this.mSubTitle = Builder.readSubTitle(builder);
        this.mDesc = Builder.readDesc(builder);
        this.mIcon = Builder.readIcon(builder);
        this.mTypeId = Builder.readTypeId(builder);
    }

    public String getDesc() {
        return mDesc;
    }

    public int getHeaderType() {
        return mHeaderType;
    }

    public Object getIcon() {
        return mIcon;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getTypeId() {
        return mTypeId;
    }

    /**
     * Defaults to false unless Builder.isHeader(true) was called.
     */
    public boolean ismHeader() {
        return mHeader;
    }

    /**
     * This is the only mutator, so the subtitle is the one value that can differ from what the
     * builder held at build time.
     */
    public void setSubTitle(String mSubTitle) {
        this.mSubTitle = mSubTitle;
    }

    /**
     * Fluent builder: each setter returns this same instance so calls can be chained before
     * build().
     */
    public static class Builder {
        private String mTitle;
        private boolean isHeader = false;
        private String mDesc;
        private Object mIcon;
        /**
         * Defaults to 0, which equals TYPE_ID_LIST_BASCI_SINGLE_LINE, so a row built without
         * setTypeId reports the plain single-line type.
         */
        private int mTypeId;
        private String mSubTitle;
        /**
         * Starts at TYPE_ID_HEAD_LIST (30) for every row, including rows whose header flag is
         * false, until setHeaderType replaces it.
         */
        private int mHeaderType = TYPE_ID_HEAD_LIST;


        /**
         * The title is required here, but setTitle can still overwrite it before build().
         */
        public Builder(String title) {
            mTitle = title;
        }

        static boolean readIsHeader(Builder builder) {
            return builder.isHeader;
        }

        static String readDesc(Builder builder) {
            return builder.mDesc;
        }

        static int readHeaderType(Builder builder) {
            return builder.mHeaderType;
        }

        static Object readIcon(Builder builder) {
            return builder.mIcon;
        }

        static String readSubTitle(Builder builder) {
            return builder.mSubTitle;
        }

        static String readTitle(Builder builder) {
            return builder.mTitle;
        }

        static int readTypeId(Builder builder) {
            return builder.mTypeId;
        }

        /**
         * Returns a new row on each call. Two calls give two independent rows with equal values
         * that share one icon reference.
         */
        public BasicListVO build() {
            return new BasicListVO(this);
        }

        /**
         * Despite its query-like name, this sets the flag and returns the builder.
         */
        public Builder isHeader(boolean isHeader) {
            this.isHeader = isHeader;
            return this;
        }

        public Builder setDesc(String desc) {
            this.mDesc = desc;
            return this;
        }

        /**
         * Any int is accepted; it is not validated against the TYPE_ID constants.
         */
        public Builder setHeaderType(int mHeaderType) {
            this.mHeaderType = mHeaderType;
            return this;
        }

        public Builder setIcon(Object mIcon) {
            this.mIcon = mIcon;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            mSubTitle = subTitle;
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        /**
         * Stored as given with no range check. For example, 15 falls between the defined
         * single-line and double-line values and is still stored.
         */
        public Builder setTypeId(int typeId) {
            this.mTypeId = typeId;
            return this;
        }
    }
}
