/*
 * Address fields from the server's address list; AddressAdapter shows realname with tel and then
 * the address, and does not show the postcode.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class AddressBean extends TsouBean {

    private String realname;
    private String tel;
    private String postcode;
    private String address;

    public String getRealname() {
        return realname;
    }

    public String getTel() {
        return tel;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getAddress() {
        return address;
    }
}
