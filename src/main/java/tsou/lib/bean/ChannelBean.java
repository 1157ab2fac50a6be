/*
 * A channel node; son holds nested channels of the same shape, and Gson fills them recursively.
 */
package tsou.lib.bean;

import java.util.List;

import tsou.lib.base.TsouBean;

public class ChannelBean extends TsouBean {

    private String typeid;
    private List<ChannelBean> son;

    public String getTypeid() {
        return typeid;
    }

    public List<ChannelBean> getSon() {
        return son;
    }
}
