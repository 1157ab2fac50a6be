/*
 * Order fields read as raw strings from the server's order list. The two status helpers turn the
 * status codes into display text.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class OrderBean extends TsouBean {

    private String ordernum;
    private String regtime;
    private String price;
    private String num;
    private String payStatus;
    private String sendStatus;
    private String payInfo;
    private String payTime;
    private String addr;

    public String getOrdernum() {
        return ordernum;
    }

    public String getRegtime() {
        return regtime;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getAddr() {
        return addr;
    }

    /** "1" is paid. */
    public String getPayStatusString() {
        // Any other value, null included, counts as unpaid.
        return "1".equals(payStatus) ? "已付款" : "未付款";
    }

    /** "0" is not shipped, "1" shipped and "2" received. */
    public String getSendStatusString() {
        // Codes other than "1" and "2", and null, fall through to not shipped.
        if ("1".equals(sendStatus)) {
            return "已发货";
        }
        return "2".equals(sendStatus) ? "已收货" : "未发货";
    }
}
