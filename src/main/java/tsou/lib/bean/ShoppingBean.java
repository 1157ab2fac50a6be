/*
 * A cart or order-line item; ShoppingAdapter shows price and num as they are and does not read
 * isGroup.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ShoppingBean extends TsouBean {

    private String price;
    private String num;
    private String isGroup;

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getIsGroup() {
        return isGroup;
    }
}
