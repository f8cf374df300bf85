// Stands in for the XiaoNeng chat SDK's listener for a tapped link, e-mail address or number.
package cn.xiaoneng.uiapi;

public interface OnMsgUrlClickListener {
    void onClickUrlorEmailorNumber(int type, String value);
}
