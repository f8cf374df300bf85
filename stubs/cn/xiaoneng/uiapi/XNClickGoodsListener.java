// Stands in for the XiaoNeng chat SDK's listener for a tapped product card.
package cn.xiaoneng.uiapi;

public interface XNClickGoodsListener {
    void onClickShowGoods(int waresId, int count, String waresName, String imgUrl, String price, String desc, String skuCode, String exts);
}
