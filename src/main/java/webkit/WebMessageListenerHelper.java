package webkit;

import webkitinternal.FeatureSupport;

import android.webkit.WebView;

import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public class WebMessageListenerHelper {
    public void addWebMessageListener(WebView webView, String jsObjectName, Set<String> allowedOriginRules,
                  webkitbridge.WebMessageListener listener) {
        // Delegates with the arguments unchanged; the allowed origin rules decide which frames may
        // post to jsObjectName.
        webkitbridge.WebViewGlue.addWebMessageListener(webView, jsObjectName, allowedOriginRules, listener);
    }

    public void removeWebMessageListener(WebView webView, String jsObjectName) {
        int initToken = webkitbridge.WebViewGlue.initToken;
        // Checked first because the provider cast below only works when the WebView supports
        // message listeners; otherwise the call fails with the unsupported exception.
        if (!FeatureSupport.messageListenerFeature.isSupported()) {
            throw FeatureSupport.unsupportedException();
        }
        ((WebViewProviderBoundaryInterface) webkitbridge.WebViewGlue.getProviderAdapter(webView).boundaryInterface)
                .removeWebMessageListener(jsObjectName);
    }
}
