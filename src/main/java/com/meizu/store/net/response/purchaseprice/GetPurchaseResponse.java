/*
 * A code, a message and a DataBean describing one cart line: its ids, names, image, quantity and
 * purchase limit, prices and totals, package data and the binder offers. DataBean nests
 * PackageSkusBean for the skus inside a package and TheBindersBean for each add-on offer. Every
 * class carries @Keep, which asks Android code shrinking to keep these classes and their members
 * from being removed or renamed, so their field names stay intact.
 */
package com.meizu.store.net.response.purchaseprice;

import androidx.annotation.Keep;

import java.math.BigDecimal;
import java.util.List;

/**
 * A cart line with the add-ons that may be bought with it (code 6000).
 */
@Keep
public class GetPurchaseResponse {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    @Keep
    public static class DataBean {
        private int cartItemId;
        private int skuId;
        private long itemId;
        private String itemName;
        private String itemUrl;
        private String cspuDesc;
        private String image;
        private String merchantName;
        private int quantity;
        /**
         * maxBuy is stored beside quantity; this class does not check that quantity stays within
         * maxBuy.
         */
        private int maxBuy;
        /**
         * price and originPrice are boxed Double and can be null, while subtotal, totalOriginPrice
         * and totalPrice are primitive doubles that read 0.0 when absent; the class does not
         * recompute the totals from price and quantity.
         */
        private Double price;
        private Double originPrice;
        private double subtotal;
        private double totalOriginPrice;
        private double totalPrice;
        /**
         * packageId defaults to 0 and packagePrice to 0.0 when absent, and packageSkus stays null.
         */
        private int packageId;
        private double packagePrice;
        private List<PackageSkusBean> packageSkus;
        private String caution;
        /**
         * hasTheBinder is a separate flag, not derived from whether theBinders is empty, and
         * theBinderLowestPrice is a BigDecimal while each binder's price is a double, so comparing
         * them needs a conversion.
         */
        private boolean hasTheBinder;
        private BigDecimal theBinderLowestPrice;
        private List<TheBindersBean> theBinders;

        public int getCartItemId() {
            return cartItemId;
        }

        public int getSkuId() {
            return skuId;
        }

        public long getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemUrl() {
            return itemUrl;
        }

        public String getCspuDesc() {
            return cspuDesc;
        }

        public String getImage() {
            return image;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getMaxBuy() {
            return maxBuy;
        }

        public Double getPrice() {
            return price;
        }

        public Double getOriginPrice() {
            return originPrice;
        }

        public double getSubtotal() {
            return subtotal;
        }

        public double getTotalOriginPrice() {
            return totalOriginPrice;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public int getPackageId() {
            return packageId;
        }

        public double getPackagePrice() {
            return packagePrice;
        }

        public List<PackageSkusBean> getPackageSkus() {
            return packageSkus;
        }

        public String getCaution() {
            return caution;
        }

        public boolean isHasTheBinder() {
            return hasTheBinder;
        }

        public BigDecimal getTheBinderLowestPrice() {
            return theBinderLowestPrice;
        }

        public List<TheBindersBean> getTheBinders() {
            return theBinders;
        }

        /**
         * One sku inside the line's package, with only id, item name, cspuDesc text and image; it
         * carries no price.
         */
        @Keep
        public static class PackageSkusBean {
            private int skuId;
            private String itemName;
            private String cspuDesc;
            private String image;

            public int getSkuId() {
                return skuId;
            }

            public String getItemName() {
                return itemName;
            }

            public String getCspuDesc() {
                return cspuDesc;
            }

            public String getImage() {
                return image;
            }
        }

        /**
         * One add-on offer; its own quantity and maxBuy are independent of the cart line's, and
         * its price and originPrice are primitive doubles that read 0.0 when absent.
         */
        @Keep
        public static class TheBindersBean {
            private long id;
            private long itemId;
            private String itemNumber;
            private int skuId;
            private int quantity;
            private int maxBuy;
            private String itemName;
            private String cspuDesc;
            private String itemUrl;
            private double price;
            private double originPrice;
            private String image;

            public long getId() {
                return id;
            }

            public long getItemId() {
                return itemId;
            }

            public String getItemNumber() {
                return itemNumber;
            }

            public int getSkuId() {
                return skuId;
            }

            public int getQuantity() {
                return quantity;
            }

            public int getMaxBuy() {
                return maxBuy;
            }

            public String getItemName() {
                return itemName;
            }

            public String getCspuDesc() {
                return cspuDesc;
            }

            public String getItemUrl() {
                return itemUrl;
            }

            public double getPrice() {
                return price;
            }

            public double getOriginPrice() {
                return originPrice;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
