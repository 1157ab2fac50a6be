/*
 * Builds and starts the intents that move between screens. List screens get their type, type id,
 * channel id and title as extras. Content screens get a web URL made from the server base and the
 * Content path. Building a content intent also records its type in AppShareData.
 */
package tsou.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.TsouListActivity;
import tsou.lib.activity.WebViewShow;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.NetworkConstant;

/**
 * Opens the list and content screens.
 */
public class Skip {

    private final Context mContext;

    public Skip(Context context) {
        mContext = context;
    }

    /** The list screen with the extras that TsouListView reads. */
    public Intent getListIntent(String type, String typeID, String chid, String title) {
        return new Intent(mContext, TsouListActivity.class).putExtra("ExtraType", type)
                .putExtra("ExtraTypeID", typeID).putExtra("ExtraChid", chid)
                .putExtra("ExtraTitle", title);
    }

    /**
     * The channel's own id becomes the list's ExtraChid, so a channel with id 300 opens the list
     * for chid 300.
     */
    public void skipToListActivity(ChannelBean bean) {
        mContext.startActivity(getListIntent(bean.getType(), bean.getTypeid(), bean.getId(),
                bean.getTitle()));
    }

    public void skipToContentActivity(String type, String typeID, TsouBean bean) {
        mContext.startActivity(getContentIntent(type, bean));
    }

    public void skipToContentActivityForResult(Activity activity, String type, String typeID,
            TsouBean bean) {
        // The host later sees request code 0 in onActivityResult.
        activity.startActivityForResult(getContentIntent(type, bean), 0);
    }

    /** The item's content page, by its type and id. */
    private Intent getContentIntent(String type, TsouBean bean) {
        // Assigned on every content open, so contentSign always names the type of the most
        // recently opened content.
        AppShareData.contentSign = type;
        // E.g. type news and bean id 7 give base + "Content?type=news&id=7".
        return new Intent(mContext, WebViewShow.class)
                .putExtra("ExtraWebUrl", NetworkConstant.sPortServe()
                        + ServersPort.getInstance().Content(type, bean.getId()))
                .putExtra("ExtraTitle", bean.getTitle());
    }
}
