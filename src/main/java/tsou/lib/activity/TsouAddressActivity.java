/*
 * A four-field form on the base form; getPath passes the values to Address_Add in getHints order,
 * so the two arrays must stay aligned.
 */
package tsou.lib.activity;

import tsou.lib.util.ServersPort;

/**
 * A form that adds an address (realname, tel, postcode, address).
 */
public class TsouAddressActivity extends EditBBSReport {

    @Override
    protected String[] getHints() {
        return new String[] { "姓名", "电话", "邮编", "地址" };
    }

    @Override
    protected String getPath(String[] values) {
        return ServersPort.getInstance().Address_Add(values[0], values[1], values[2], values[3]);
    }
}
