/*
 * Shows short toasts. Each getInstance call makes a new object that holds only the application
 * context, so no activity is kept alive by it.
 */
package tsou.lib.util;

import android.content.Context;
import android.widget.Toast;

public class ToastShow {

    private final Context mContext;

    private ToastShow(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ToastShow getInstance(Context context) {
        return new ToastShow(context);
    }

    public void show(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
