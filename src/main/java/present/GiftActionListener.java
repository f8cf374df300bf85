package present;

import com.meizu.store.bean.userpresent.UserPresentBaseBeanWithType;

/**
 * Click on a row of the new-user present list: the present itself, a coupon or a product.
 */
public interface GiftActionListener {
    void onItemClick(UserPresentBaseBeanWithType gift);
}
