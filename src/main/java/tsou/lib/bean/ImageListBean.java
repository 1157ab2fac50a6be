/*
 * The default bean class for list reads and for ads, adding one string field.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ImageListBean extends TsouBean {

    private String price2;

    public String getPrice2() {
        return price2;
    }
}
