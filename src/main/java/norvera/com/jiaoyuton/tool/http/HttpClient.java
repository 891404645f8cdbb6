/*
 * Sends GET, form POST, JSON POST and single-file multipart requests through Ion, reading every
 * response body as a string. getInstance hands out one shared instance and replaces its context on
 * every call, so each request uses the context passed most recently. Requests complete
 * asynchronously: Ion calls onCompleted with either an exception or a result, which goes to
 * onFailed or onSucceed, and onFinal then follows whichever branch ran. A null callback is
 * allowed; the request still runs but no one is notified of its outcome.
 */
package norvera.com.jiaoyuton.tool.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpClient implements InterHttpClient {
    private Context        context;
    private static HttpClient client;

    public static HttpClient getInstance(Context context) {
        if(client == null) {
            client = new HttpClient();
        }
        // The context is overwritten even when the instance already exists, so a later caller's
        // context replaces an earlier one for every request made afterwards.
        client.context = context;
        return client;
    }

    public static final String TAG = "HttpClient";

    public void get(String path, final Callback callback) {
        Log.d(TAG, "get:begin->>>>>" + path);
        Ion.with(context).load(path).asString().setCallback(new FutureCallback<String>() {
            public void onCompleted(Exception e, String result) {
                if (e == null) {
                    Log.d(TAG, "get:result->>>>>" + result);
                    if (callback != null) {
                        callback.onSucceed(result);
                    }
                } else {
                    Log.d(TAG, "get:error->>>>>" + e);
                    if (callback != null) {
                        callback.onFailed(e);
                    }
                }
                // Runs after both the success and the failure branch, so cleanup placed in onFinal
                // runs exactly once per completed request.
                if (callback != null) {
                    callback.onFinal();
                }
            }
        });
    }

    public void post(String path, Map<String, String> params, final Callback callback) {
        Log.d(TAG, "post:begin->>>>>" + path);
        // Only the parameter names are logged, not their values.
        Log.d(TAG, "post:params->>>>>" + params.keySet());

        // setBodyParameters takes a list of values per key, so each single value is wrapped in a
        // one-element list; for example {user=a, pwd=b} becomes {user=[a], pwd=[b]}.
        Map<String, List<String>> postdata = new HashMap<>();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            List<String> value = new ArrayList<String>();
            value.add(params.get(key));
            postdata.put(key, value);
        }

        Ion.with(context).load(path).setBodyParameters(postdata).asString().setCallback(new FutureCallback<String>() {
            public void onCompleted(Exception e, String result) {
                if (e == null) {
                    Log.d(TAG, "post:result->>>>>" + result);
                    if (callback != null) {
                        callback.onSucceed(result);
                    }
                } else {
                    Log.d(TAG, "post:error->>>>>" + e);
                    if (callback != null) {
                        callback.onFailed(e);
                    }
                }
                if (callback != null) {
                    callback.onFinal();
                }
            }
        });
    }

    public void post(String path, JsonObject param, final Callback callback) {
        Log.d(TAG, "post:begin->>>>>" + path);
        // Logs the entire JSON body, values included.
        Log.d(TAG, "post:body->>>>>" + param);
        Ion.with(context).load(path).setJsonObjectBody(param).asString().setCallback(new FutureCallback<String>() {
            public void onCompleted(Exception e, String result) {
                if (e == null) {
                    Log.d(TAG, "post:result->>>>>" + result);
                    if (callback != null) {
                        callback.onSucceed(result);
                    }
                } else {
                    Log.d(TAG, "post:error->>>>>" + e);
                    if (callback != null) {
                        callback.onFailed(e);
                    }
                }
                if (callback != null) {
                    callback.onFinal();
                }
            }
        });
    }

    @Override
    public void upload(String path, File img, final Callback callback) {
        // The file goes under the fixed multipart field name images_0; unlike the other requests,
        // nothing is logged here.
        Ion.with(context).load(path).setMultipartFile("images_0", img).asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        if (e == null) {
                            if (callback != null) {
                                callback.onSucceed(result);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed(e);
                            }
                        }
                        if (callback != null) {
                            callback.onFinal();
                        }
                    }
                });
    }
}
