/*
 * Four delivery companies, each carrying a drawable logo id plus title and description resource
 * ids. The ids are stored as Object fields, holding boxed Integers.
 */
package product.detail;

import androidx.annotation.DrawableRes;

/**
 * 物流公司枚举
 */
public enum  DeliveryCompany {

    HuaBei(2131231152, 2131887031, 2131887032),
    FastArrival(2131230927, 2131887029, 2131887030),
    ShunFeng(2131232349, 2131887035, 2131887036),
    Seven(2131232348, 2131887034, 2131887033),
    ;

    @DrawableRes
    public final int logoRes;

    public Object titleRes;

    public Object descRes;

    DeliveryCompany(int logoRes, int name, int desc) {
        this.logoRes = logoRes;
        this.titleRes = name;
        this.descRes = desc;

    }
}
