/*
 * Every public method ends in run, which starts a new AsyncTask for each call. The background half
 * gets the reply string for the path from Protocol and sorts it into an AsyncResult, and
 * onPostExecute hands that result to the listener on the main thread. List reads pass a bean
 * class, so the reply is parsed with Gson as a JSON array of that class. Submits pass null, and
 * only the exact reply "1" counts as success. The path strings come from ServersPort.
 */
package tsou.lib.common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import luki.base.AppException;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AddressBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.AsyncResult.ResultType;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.MyCommentsBean;
import tsou.lib.bean.NeedsBean;
import tsou.lib.bean.OrderBean;
import tsou.lib.bean.ShoppingBean;
import tsou.lib.common.Async.LoadedFrom;
import tsou.lib.common.Async.TaskStatusListener;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.widget.ADLayout;

/**
 * Runs each request as one AsyncTask: the server is asked in the background, and the listener
 * gets the result on the main thread.
 */
public class CommonAsyncTask {

    /**
     * Passed to Protocol.getInstance on every request.
     */
    private final Context mContext;

    public CommonAsyncTask(Context context) {
        mContext = context;
    }

    /**
     * One page of a list. A search ("keyword||type" in extra) is read as beans of its type.
     */
    public void taskGetList(String chid, String type, String typeID, String extra, int page,
            TaskStatusListener<AsyncResult<TsouBean>> listener) {
        String beanType = type;
        // Example: extra "abc||X" gives beanType "X", the text after the first "||". Without "||",
        // the search type itself selects the class, which beanClass maps to ImageListBean unless
        // it matches a case.
        if (TypeConstant.SEARCH.equals(type) && extra.contains("||")) {
            beanType = extra.substring(extra.indexOf("||") + 2);
        }
        // The request still carries the original type; beanType only selects how the reply is
        // parsed.
        run(ServersPort.getInstance().List_Json(chid, type, typeID, extra, page),
                beanClass(beanType), listener);
    }

    public void taskInitChannel(String path, TaskStatusListener<AsyncResult<ChannelBean>> listener) {
        run(path, ChannelBean.class, listener);
    }

    /**
     * Puts at most TsouConfig.AD_SIZE of the channel's ads into the layout.
     */
    public void taskInitAD(final ADLayout adLayout, String chid,
            final TaskStatusListener<AsyncResult<ImageListBean>> listener) {
        run(ServersPort.getInstance().Ad_List(chid), ImageListBean.class,
                new TaskStatusListener<AsyncResult<ImageListBean>>() {
                    @Override
                    public void onResult(ResultType status, AsyncResult<ImageListBean> t,
                            LoadedFrom loadedFrom) {
                        if (status == ResultType.SUCCESS) {
                            // With AD_SIZE 5, eight ads give items 0 to 4 and three ads give all
                            // three; subList is a view backed by t.list.
                            adLayout.setData(t.list.subList(0,
                                    Math.min(t.list.size(), TsouConfig.AD_SIZE)));
                        }
                        // The caller's listener is optional; it runs after the layout is filled
                        // and gets the same status, including failures.
                        if (listener != null) {
                            listener.onResult(status, t, loadedFrom);
                        }
                    }
                });
    }

    public void taskDeleteMyComment(String logo, String id,
            TaskStatusListener<AsyncResult<Integer>> listener) {
        taskSubmit(ServersPort.getInstance().Comment_Del(logo, id), listener);
    }

    /**
     * A change on the server: SUCCESS when it answers "1".
     */
    public void taskSubmit(String path, TaskStatusListener<AsyncResult<Integer>> listener) {
        run(path, null, listener);
    }

    private static Class<? extends TsouBean> beanClass(String type) {
        // Types with no case, unknown ones included, are read as ImageListBean.
        switch (type) {
            case TypeConstant.SHOPPING:
            case TypeConstant.ORDERDETIAL:
                return ShoppingBean.class;
            case TypeConstant.ORDER:
                return OrderBean.class;
            case TypeConstant.ADDRESS:
                return AddressBean.class;
            case TypeConstant.COMMENT:
                return MyCommentsBean.class;
            case TypeConstant.NEEDS:
                return NeedsBean.class;
            default:
                return ImageListBean.class;
        }
    }

    /**
     * Reads the reply as a list of beanClass, or, with no bean class, as a submit's answer.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void run(final String path, final Class<?> beanClass,
            final TaskStatusListener listener) {
        new AsyncTask<Void, Void, AsyncResult>() {
            @Override
            protected AsyncResult doInBackground(Void... params) {
                AsyncResult result = new AsyncResult();
                try {
                    // This runs off the main thread, so a blocking network call is allowed here.
                    String json = Protocol.getInstance(mContext).getJsonData(path);
                    if (beanClass == null) {
                        // Submits skip the empty check, so a null or empty reply is FAILED, not
                        // EMPTY.
                        result.type = "1".equals(json) ? ResultType.SUCCESS : ResultType.FAILED;
                    } else if (json == null || json.isEmpty() || json.equals("[]")) {
                        result.type = ResultType.EMPTY;
                    } else {
                        // TypeToken builds List of beanClass at run time, because the element type
                        // is known here only as a Class value.
                        result.list = new Gson().fromJson(json,
                                TypeToken.getParameterized(List.class, beanClass).getType());
                        result.type = ResultType.SUCCESS;
                    }
                } catch (AppException e) {
                    result.type = ResultType.ERROR;
                } catch (JsonParseException e) {
                    result.type = ResultType.FAILED;
                }
                return result;
            }

            @Override
            protected void onPostExecute(AsyncResult result) {
                // The listener gets the whole result object, so t.list is null for everything
                // except a successful list read.
                if (listener != null) {
                    listener.onResult(result.type, result, LoadedFrom.NETWORK);
                }
            }
        }.execute();
    }
}
