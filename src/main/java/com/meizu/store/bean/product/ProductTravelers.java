/*
 * Holds the related products offered alongside the item identified by itemId. Each
 * ProductTravelBean is wrapped in a ProductTraveler that can hold a weak reference to its
 * TravelItemView. Selection state lives only in those views. resetSelect highlights the traveler
 * whose bean item id equals itemId, and setSelect highlights one chosen traveler by identity; both
 * clear all the others.
 */
package com.meizu.store.bean.product;

import androidx.annotation.NonNull;

import com.meizu.store.widget.view.TravelItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProductTravelers {
    public final int itemId;
    public final String travelName;
    @NonNull
    public final List<ProductTraveler> travelers = new ArrayList<>();

    public ProductTravelers(int itemId, String travelName, List<ProductTravelBean> travelBeanList) {
        this.itemId = itemId;
        this.travelName = travelName;
        // A missing or empty name or list leaves travelers empty, which makes canTravel return
        // false.
        if (travelName == null || travelName.length() <= 0 || travelBeanList == null || travelBeanList.size() <= 0) {
            return;
        }
        for (ProductTravelBean travelBean : travelBeanList) {
            travelers.add(new ProductTraveler(travelBean));
        }
    }

    public boolean canTravel() {
        return travelName != null && travelName.length() > 0 && travelers.size() > 0;
    }

    public void resetSelect() {
        for (ProductTraveler traveler : travelers) {
            if (itemId == traveler.travelBean.getItemId()) {
                ProductTraveler.selectTraveler(traveler, true);
            } else {
                ProductTraveler.selectTraveler(traveler, false);
            }
        }
    }

    public void setSelect(ProductTraveler productTraveler) {
        // A null choice changes nothing; a traveler not in the list deselects every traveler.
        if (productTraveler == null) {
            return;
        }
        for (ProductTraveler traveler : travelers) {
            if (traveler == productTraveler) {
                ProductTraveler.selectTraveler(traveler, true);
            } else {
                ProductTraveler.selectTraveler(traveler, false);
            }
        }
    }

    public static class ProductTraveler {
        public final ProductTravelBean travelBean;
        private WeakReference<TravelItemView> travelItemView;

        /**
         * Private, so only the enclosing class creates travelers, which it does in its
         * constructor.
         */
        private ProductTraveler(ProductTravelBean travelBean) {
            this.travelBean = travelBean;
        }

        public void setTravelItemView(TravelItemView itemView) {
            this.travelItemView = new WeakReference<>(itemView);
        }

        static void selectTraveler(ProductTraveler productTraveler, boolean isSelect) {
            productTraveler.setSelect(isSelect);
        }

        private void setSelect(boolean isSelect) {
            // Updates only a view that is still reachable; the traveler itself stores no selection
            // state.
            if (travelItemView.get() != null) {
                travelItemView.get().setSelected(isSelect);
            }
        }
    }
}
