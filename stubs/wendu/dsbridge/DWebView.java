// Stand-in for DSBridge's wendu.dsbridge.DWebView (not served): the web view JS-bridge objects
// are added to; here a plain android.webkit.WebView.
package wendu.dsbridge;

import android.content.Context;
import android.webkit.WebView;

public class DWebView extends WebView {
    public DWebView(Context context) {
        super(context);
    }
}
