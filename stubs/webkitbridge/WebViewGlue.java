// Stand-in for androidx.webkit's WebViewCompat internals that webkit.WebMessageListenerHelper
// (a dead library copy) reaches: the WebView's provider.
package webkitbridge;

import android.webkit.WebView;

import androidx.webkit.internal.WebViewGlueCommunicator;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class WebViewGlue {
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
