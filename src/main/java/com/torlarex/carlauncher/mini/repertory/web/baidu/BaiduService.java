/*
 * Fetches a month's holiday data from a Baidu endpoint and passes the parsed result to a callback
 * the caller supplies. getHoliday builds the query URL and sends it through the shared
 * HttpManager. The anonymous OkHttp Callback then decides the outcome: on success the body is
 * read, logged, unwrapped by reParseJson and parsed with Gson into HolidayRes. Every failure path
 * reports null instead of throwing, so callers must treat null as no data. The class keeps no
 * state of its own.
 */
package com.torlarex.carlauncher.mini.repertory.web.baidu;

import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.common.util.JsonUtils;
import com.torlarex.carlauncher.mini.ex.net.http.HttpManager;
import com.torlarex.carlauncher.mini.repertory.web.baidu.res.BaseRes;
import com.torlarex.carlauncher.mini.repertory.web.baidu.res.HolidayRes;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BaiduService {
    // Strips the JSONP callback wrapper, keeping the outer JSON object.
    private static String reParseJson(String sourceStr) {
        // If the text has no '{', indexOf returns -1 and substring throws; getHoliday's catch
        // turns that into a null result. For cb({"a":1}); the result is {"a":1}.
        return sourceStr.substring(sourceStr.indexOf("{"), sourceStr.lastIndexOf("}") + 1);
    }

    /**
     * Calls back exactly once: with null on network failure, when body() is null, or on any parse
     * error. For year 2019 and month 3 the query is "2019年3月".
     */
    public static void getHoliday(int year, int month, CommonCallback<HolidayRes> commonCallback) {
        String query = String.valueOf(year) + "年" + month + "月";
        // The t parameter comes from System.currentTimeMillis(), so the request URL differs
        // between calls.
        String url = "https://sp0.baidu.com/8aQDcjqpAAV3otqbppnN2DJv/api.php?query="+query+"&co=&resource_id=6018&t="+System.currentTimeMillis()+"&ie=utf8&oe=gbk&cb=op_aladdin_callback&format=json&tn=baidu&cb=jQuery110209630343350406516_1544930242767&_=1544930242772";
        HttpManager.getInstance().get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.logSimple(BaiduService.class,
                        "onError: ");

                e.printStackTrace();

                // A null callback is allowed; the outcome is then simply dropped.
                if (commonCallback != null) {
                    commonCallback.callback(null);
                }
            }

            @Override
            public void onResponse(Call call, Response bkHttpRes) throws IOException {
                if (bkHttpRes.body() != null) {
                    String result;
                    try {
                        result = bkHttpRes.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (commonCallback != null) {
                            commonCallback.callback(null);
                        }
                        // Returning here keeps the callback from being invoked a second time
                        // below.
                        return;
                    }
                    Logger.log(BaiduService.class,
                            "onSuccess: " + result);

                    if (commonCallback != null) {
                        HolidayRes res;
                        try {
                            // Gson errors and reParseJson's substring failures both land in this
                            // catch.
                            res = JsonUtils.getGson().fromJson(reParseJson(result), HolidayRes.class);
                        } catch (Exception e) {
                            res = null;
                        }
                        commonCallback.callback(
                                res);
                    }
                } else {
                    if (commonCallback != null) {
                        commonCallback.callback(null);
                    }
                }
            }
        });
    }

    /**
     * Base class with a no-op callback that callers override; T is bounded by the baidu BaseRes,
     * so only its response types fit.
     */
    public static class CommonCallback<T extends BaseRes> {
        public void callback(T t) {
        }
    }
}
