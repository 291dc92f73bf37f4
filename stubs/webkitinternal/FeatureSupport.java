// Stand-in for androidx.webkit's WebViewFeatureInternal under the names that
// webkit.WebMessageListenerHelper (a dead library copy) gives it.
package webkitinternal;

import androidx.webkit.internal.WebViewFeatureInternal;

public final class FeatureSupport {
    public static final WebViewFeatureInternal messageListenerFeature = WebViewFeatureInternal.WEB_MESSAGE_LISTENER;

    public static UnsupportedOperationException unsupportedException() {
        return WebViewFeatureInternal.getUnsupportedOperationException();
    }
}
