package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * A supply or demand item; its type is the category that it is filed under.
 */
public class NeedsBean extends TsouBean {
}
