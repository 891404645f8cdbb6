/*
 * Contract for the HTTP helper: a GET, a form POST, a JSON POST and a file upload, each reporting
 * its outcome through Callback.
 */
package norvera.com.jiaoyuton.tool.http;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.Map;

public interface InterHttpClient {
    public void get(String path, Callback callback);

    public void post(String path, Map<String, String> params, Callback callback);

    public void post(String path, JsonObject param, Callback callback);

    void upload(String path, File img, Callback callback);

    /**
     * In HttpClient, onSucceed or onFailed is called once per request and onFinal always follows
     * it.
     */
    public interface Callback {
        public void onSucceed(String result);

        public void onFailed(Exception e);

        public void onFinal();
    }
}
