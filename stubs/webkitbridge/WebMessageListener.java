// Stand-in for androidx.webkit's WebViewCompat.WebMessageListener under the name that
// webkit.WebMessageListenerHelper (a dead library copy) gives it.
package webkitbridge;

import androidx.webkit.WebViewCompat;

public interface WebMessageListener extends WebViewCompat.WebMessageListener {
}
