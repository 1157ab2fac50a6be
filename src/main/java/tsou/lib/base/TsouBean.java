/*
 * Fields shared by every bean: id is what delete requests send, and title and logo fill the rows.
 * Being Serializable, beans can be put into an Intent or Bundle.
 */
package tsou.lib.base;

import java.io.Serializable;

/**
 * The fields every item of the server's lists has. Gson fills them by their JSON names.
 */
public class TsouBean implements Serializable {

    private String id;
    private String type;
    private String title;
    private String logo;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }
}
