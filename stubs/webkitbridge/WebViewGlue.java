// Stand-in for androidx.webkit's WebViewCompat internals that webkit.WebMessageListenerHelper
// (a dead library copy) reaches: the web-message listener call and the WebView's provider.
package webkitbridge;

import android.webkit.WebView;

import androidx.webkit.WebViewCompat;
import androidx.webkit.internal.WebViewGlueCommunicator;

import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class WebViewGlue {
    public static int initToken;

    public static void addWebMessageListener(WebView webView, String jsObjectName, Set<String> allowedOriginRules,
                                             WebMessageListener listener) {
        WebViewCompat.addWebMessageListener(webView, jsObjectName, allowedOriginRules, listener);
    }

    public static ProviderAdapter getProviderAdapter(WebView webView) {
        return new ProviderAdapter(WebViewGlueCommunicator.getFactory().createWebView(webView));
    }

    public static final class ProviderAdapter {
        public final WebViewProviderBoundaryInterface boundaryInterface;

        public ProviderAdapter(WebViewProviderBoundaryInterface boundaryInterface) {
            this.boundaryInterface = boundaryInterface;
        }
    }
}
