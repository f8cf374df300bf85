/*
 * Models the full cart answer as a tree: the top status and message, then data holding the cart
 * and the installment map. The cart splits its lines into merchant groups, each with its own
 * total, and a separate invalids list that reuses the line type, plus one postage cost. Each line
 * carries prices, packages, add-ons and presents. Apart from one add-on setter, every field has
 * only a getter, so values arrive solely through reflective deserialization, and @Keep holds the
 * field names that a name-based mapper such as Gson matches against JSON keys.
 */
package com.meizu.store.net.response.shoppingcart;

import androidx.annotation.Keep;

import com.meizu.store.bean.present.CartPresentBean;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * The whole cart: merchant groups of lines, invalid lines, the postage rule and, per sku id, the
 * installment plans of the bank cards.
 */
@Keep
public class ShoppingCartAllDataResponse {
    private int code;
    private String message;
    /**
     * Null when the answer carries no data key, so callers must check it before reading the cart.
     */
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
        private CartBean cart;
        /**
         * Keys are strings, so an int sku id must be turned into text for lookup: skuId 1234 is
         * found under "1234", and a sku with no plans gives null.
         */
        private Map<String, Installment> bankInstallment;

        public CartBean getCart() {
            return cart;
        }

        public Map<String, Installment> getBankInstallment() {
            return bankInstallment;
        }

        @Keep
        public static class CartBean {
            private List<MerchantsBean> merchants;
            /**
             * Invalid lines share the MainSkusBean shape of valid ones, so the same fields and
             * getters serve both lists.
             */
            private List<MerchantsBean.MainSkusBean> invalids;
            /**
             * One postage cost for the whole cart rather than one per merchant group.
             */
            private ExpressFee expressFee;

            public List<MerchantsBean> getMerchants() {
                return merchants;
            }

            public List<MerchantsBean.MainSkusBean> getInvalids() {
                return invalids;
            }

            public ExpressFee getExpressFee() {
                return expressFee;
            }
        }

        @Keep
        public static class ExpressFee {
            /**
             * Reads as 0.0 when the key is absent, the same value as a zero cost.
             */
            private double cost;

            public double getCost() {
                return cost;
            }
        }

        @Keep
        public static class MerchantsBean {
            private long merchantId;
            private String merchantName;
            /**
             * The group total is a double, separate from the BigDecimal totals each line carries.
             */
            private double totalPrice;
            private List<MainSkusBean> mainSkus;

            public long getMerchantId() {
                return merchantId;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public List<MainSkusBean> getMainSkus() {
                return mainSkus;
            }

            @Keep
            public static class MainSkusBean {
                /**
                 * cartItemId and itemId are long while skuId is int; keep these widths when
                 * passing ids on.
                 */
                private long cartItemId;
                private long itemId;
                private int skuId;
                private String itemNumber;
                private String itemName;
                private String cspuDesc;
                private int quantity;
                /**
                 * maxBuy and shortageNum read as 0 when absent, so a missing limit looks the same
                 * as a limit of zero.
                 */
                private int maxBuy;
                private int shortageNum;
                private double price;
                private double originPrice;
                private String itemUrl;
                private String image;
                private String merchantName;
                /**
                 * Both totals are BigDecimal while the unit prices above are double, so combining
                 * them needs a conversion such as BigDecimal.valueOf(price) to stay exact.
                 */
                private BigDecimal totalOriginPrice;
                private BigDecimal totalPrice;
                private double subtotal;
                private int packageId;
                private double packagePrice;
                private double originPackagePrice;
                private String packageName;
                /**
                 * showAppPrice reads false when absent, while appPrice is a boxed Double that
                 * stays null then, so unboxing it without a null check throws
                 * NullPointerException.
                 */
                private boolean showAppPrice;
                private Double appPrice;
                private Activity activity;
                private boolean selected;
                /**
                 * theBinderLowestPrice is a plain double, 0.0 when absent; hasTheBinder is its own
                 * flag and is not derived from the theBinders list.
                 */
                private double theBinderLowestPrice;
                private boolean hasTheBinder;
                /**
                 * Null, not empty, when the answer lacks the key, as with the other lists here.
                 */
                private List<TheBinders> theBinders;
                private List<PackageBean> packageSkus;
                /**
                 * Presents use CartPresentBean from another package, so their shape is defined
                 * outside this response.
                 */
                private List<CartPresentBean> presents;

                public long getCartItemId() {
                    return cartItemId;
                }

                public long getItemId() {
                    return itemId;
                }

                public int getSkuId() {
                    return skuId;
                }

                public String getItemNumber() {
                    return itemNumber;
                }

                public String getItemName() {
                    return itemName;
                }

                public String getCspuDesc() {
                    return cspuDesc;
                }

                public int getQuantity() {
                    return quantity;
                }

                public int getMaxBuy() {
                    return maxBuy;
                }

                public int getShortageNum() {
                    return shortageNum;
                }

                public double getPrice() {
                    return price;
                }

                public double getOriginPrice() {
                    return originPrice;
                }

                public String getItemUrl() {
                    return itemUrl;
                }

                public String getImage() {
                    return image;
                }

                public String getMerchantName() {
                    return merchantName;
                }

                public BigDecimal getTotalOriginPrice() {
                    return totalOriginPrice;
                }

                public BigDecimal getTotalPrice() {
                    return totalPrice;
                }

                public double getSubtotal() {
                    return subtotal;
                }

                public int getPackageId() {
                    return packageId;
                }

                public double getPackagePrice() {
                    return packagePrice;
                }

                public double getOriginPackagePrice() {
                    return originPackagePrice;
                }

                public String getPackageName() {
                    return packageName;
                }

                public boolean isShowAppPrice() {
                    return showAppPrice;
                }

                public Double getAppPrice() {
                    return appPrice;
                }

                public Activity getActivity() {
                    return activity;
                }

                public boolean isSelected() {
                    return selected;
                }

                public double getTheBinderLowestPrice() {
                    return theBinderLowestPrice;
                }

                public boolean isHasTheBinder() {
                    return hasTheBinder;
                }

                public List<TheBinders> getTheBinders() {
                    return theBinders;
                }

                public List<PackageBean> getPackageSkus() {
                    return packageSkus;
                }

                public List<CartPresentBean> getPresents() {
                    return presents;
                }

                @Keep
                public static class Activity {
                    private String name;
                    /**
                     * The end time is kept as a String, so any comparison with a clock needs
                     * parsing first.
                     */
                    private String endTime;

                    public String getName() {
                        return name;
                    }

                    public String getEndTime() {
                        return endTime;
                    }
                }

                @Keep
                public static class PackageBean {
                    /**
                     * A package member has both a price and a packagePrice but no quantity or
                     * selected field; those stay on the enclosing line.
                     */
                    private long itemId;
                    private int skuId;
                    private String itemNumber;
                    private String itemName;
                    private String cspuDesc;
                    private String itemUrl;
                    private double price;
                    private double packagePrice;
                    private String image;

                    public long getItemId() {
                        return itemId;
                    }

                    public int getSkuId() {
                        return skuId;
                    }

                    public String getItemNumber() {
                        return itemNumber;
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

                    public double getPackagePrice() {
                        return packagePrice;
                    }

                    public String getImage() {
                        return image;
                    }
                }

                /**
                 * An add-on bought with the line; its quantity is changed on the cart row.
                 */
                @Keep
                public static class TheBinders {
                    private int skuId;
                    private String itemNumber;
                    private String itemName;
                    private String cspuDesc;
                    private String image;
                    private double price;
                    private int maxBuy;

                    public int getSkuId() {
                        return skuId;
                    }

                    public String getItemNumber() {
                        return itemNumber;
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

                    public double getPrice() {
                        return price;
                    }

                    public int getMaxBuy() {
                        return maxBuy;
                    }

                    /**
                     * Declared after the getters but filled like the other fields; it is the only
                     * field in the whole response with a setter.
                     */
                    private int quantity;

                    public int getQuantity() {
                        return quantity;
                    }

                    /**
                     * Stores the value as given, with no bound against maxBuy; keeping it within
                     * range is up to the caller.
                     */
                    public void setQuantity(int quantity) {
                        this.quantity = quantity;
                    }
                }
            }
        }
    }

    @Keep
    public static class Installment {
        /**
         * Wraps the bank card list for one entry of the bankInstallment map.
         */
        private List<BankCardInfo> bankcardList;

        public List<BankCardInfo> getBankcardList() {
            return bankcardList;
        }
    }

    /**
     * Per bank card, the rate of each installment term.
     */
    @Keep
    public static class BankCardInfo {
        /**
         * code identifies the card; each installment_N holds a term's rate as text, null when the
         * card lacks that term, so callers check null and parse before use.
         */
        private String code;
        private String installment_3;
        private String installment_6;
        private String installment_9;
        private String installment_12;
        private String installment_18;
        private String installment_24;
        private String installment_36;

        public String getCode() {
            return code;
        }

        public String getInstallment_3() {
            return installment_3;
        }

        public String getInstallment_6() {
            return installment_6;
        }

        public String getInstallment_9() {
            return installment_9;
        }

        public String getInstallment_12() {
            return installment_12;
        }

        public String getInstallment_18() {
            return installment_18;
        }

        public String getInstallment_24() {
            return installment_24;
        }

        public String getInstallment_36() {
            return installment_36;
        }
    }
}
