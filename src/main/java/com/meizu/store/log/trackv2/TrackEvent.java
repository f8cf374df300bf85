/*
 * Event tracking record, tagged mc, that adds an event type, a target page code and a description
 * to the base fields. The description may be a Product, whose item, item number and SKU ids are
 * spread into the map as separate keys. Product also builds itself from detail-page parameters
 * through the two get overloads.
 */
package com.meizu.store.log.trackv2;

import app.store.DetailType;

import operate.OperateTypeMapper;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

@Type("mc")
@Keep
public class TrackEvent extends AbsTrack {
    /**
     * 描述
     */
    @SerializedName("dc")
    private Object desc;
    /**
     * 目标pageCode
     */
    @SerializedName("pcn")
    private String targetPageCode;
    /**
     * 事件类型
     */
    @SerializedName("ty")
    private String type;

    public TrackEvent(String pageCode) {
        super(pageCode);
    }

    TrackEvent(String referPageCode, String pageCode) {
        super(referPageCode, pageCode);
    }

    @Override
    public HashMap<String, String> getMap() {
        HashMap<String, String> map = super.getMap();
        // ty
        if (this.type == null) {
            // Null type and target page code are stored back as empty strings, so they also
            // serialize empty after this call.
            this.type = "";
        }
        map.put("ty", type);
        // desc
        if (this.desc != null) {
            // Example: a Product with only itemId "7" adds itemid "7" with empty itemnumber and
            // skuid. A String desc adds only dc, and a null desc adds the three product keys empty
            // with no dc key.
            if (this.desc instanceof Product) {
                map.putAll(((Product) desc).getMap());
            } else {
                map.put("dc", desc.toString());
            }
        } else {
            map.put("itemid", "");
            map.put("itemnumber", "");
            map.put("skuid", "");
        }
        // pcn
        if (this.targetPageCode == null) {
            this.targetPageCode = "";
        }
        map.put("pcn", targetPageCode);
        return map;
    }

    public TrackEvent setDesc(Object desc) {
        this.desc = desc;
        return this;
    }

    public TrackEvent setTargetPageCode(String targetPageCode) {
        this.targetPageCode = targetPageCode;
        return this;
    }

    public TrackEvent setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Product ids for an event; the getMap below always emits all three keys and fills nulls with
     * empty strings in place.
     */
    @Keep
    public static class Product {
        @SerializedName("itemid")
        private String itemId;
        @SerializedName("itemnumber")
        private String itemNumber;
        @SerializedName("skuid")
        private String skuId;

        public HashMap<String, String> getMap() {
            HashMap<String, String> map = new HashMap<>();
            if (this.itemId == null) {
                this.itemId = "";
            }
            map.put("itemid", itemId);
            if (this.itemNumber == null) {
                this.itemNumber = "";
            }
            map.put("itemnumber", itemNumber);
            if (this.skuId == null) {
                this.skuId = "";
            }
            map.put("skuid", skuId);
            return map;
        }

        public Product setItemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Product setItemNumber(String itemNumber) {
            this.itemNumber = itemNumber;
            return this;
        }

        public Product setSkuId(String skuId) {
            this.skuId = skuId;
            return this;
        }

        public static Product create(String itemId, String itemNumber, String skuId) {
            return new Product().setItemId(itemId).setItemNumber(itemNumber).setSkuId(skuId);
        }

        /**
         * Returns null for null params, for any other type, or for a missing or empty id. An item
         * detail fills only itemId. A SKU detail needs both id and skuid and maps id to
         * itemNumber, so {id=12, skuid=34} gives itemnumber 12 and skuid 34 with an empty itemid.
         */
        @Nullable
        public static Product get(OperateTypeMapper type, Map<String, String> params) {
            if (params == null) {
                return null;
            }
            if (type == OperateTypeMapper.DETAIL_ITEM) {
                String id = params.get("id");
                if (id != null && id.length() > 0) {
                    return new Product().setItemId(id);
                }
            } else if (type == OperateTypeMapper.DETAIL_SKU) {
                String id = params.get("id");
                String skuid = params.get("skuid");
                if (id != null && id.length() > 0 && skuid != null && skuid.length() > 0) {
                    return new Product().setItemNumber(id).setSkuId(skuid);
                }
            }
            return null;
        }

        /**
         * Same rules as the OperateTypeMapper overload, keyed by DetailType instead.
         */
        @Nullable
        public static Product get(DetailType type, Map<String, String> params) {
            if (params == null) {
                return null;
            }
            if (type == DetailType.DETAIL_ITEM) {
                String id = params.get("id");
                if (id != null && id.length() > 0) {
                    return new Product().setItemId(id);
                }
            } else if (type == DetailType.DETAIL_SKU) {
                String id = params.get("id");
                String skuid = params.get("skuid");
                if (id != null && id.length() > 0 && skuid != null && skuid.length() > 0) {
                    return new Product().setItemNumber(id).setSkuId(skuid);
                }
            }
            return null;
        }
    }
}
