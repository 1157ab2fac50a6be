/*
 * Bean of the comment list; content is the comment text that rows show.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class MyCommentsBean extends TsouBean {

    private String content;

    public String getContent() {
        return content;
    }
}
