/*
 * A thin wrapper over AndroidX WebKit. Adding a listener delegates to WebViewCompat, while
 * removing one checks for WEB_MESSAGE_LISTENER support and then calls the provider's boundary
 * interface directly.
 */
package webkit;

import androidx.webkit.WebViewCompat;
import androidx.webkit.internal.WebViewFeatureInternal;

import android.webkit.WebView;

import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public class WebMessageListenerHelper {
    public void addWebMessageListener(WebView webView, String jsObjectName, Set<String> allowedOriginRules,
                  WebViewCompat.WebMessageListener listener) {
        WebViewCompat.addWebMessageListener(webView, jsObjectName, allowedOriginRules, listener);
    }

    public void removeWebMessageListener(WebView webView, String jsObjectName) {
        // Throws UnsupportedOperationException when the installed WebView lacks the feature,
        // before the provider is touched.
        if (!WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupported()) {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
        ((WebViewProviderBoundaryInterface) webkitbridge.WebViewGlue.getProviderAdapter(webView).boundaryInterface)
                .removeWebMessageListener(jsObjectName);
    }
}
