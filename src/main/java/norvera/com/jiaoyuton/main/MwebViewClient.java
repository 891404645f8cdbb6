/*
 * Keeps link navigation inside the WebView by loading each requested URL in that same view.
 */
package norvera.com.jiaoyuton.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MwebViewClient extends WebViewClient {
    // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器里面
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
