/*
 * Each filter carries a signed int type: positive for income, negative for pay, and zero for all.
 */
package app.finance;

/**
 * 消费类型
 */
public enum TransactionFilter {

    ALL(0),//所有
    INCOME(1),//收入
    PAY(-1);//支出

    private int type;

    TransactionFilter(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
