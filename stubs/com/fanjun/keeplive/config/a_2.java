// Stand-in for the KeepLive library's ForegroundNotificationClickListener (obfuscated
// com.fanjun.keeplive.config.a_2; not served): called when the foreground notification is tapped.
package com.fanjun.keeplive.config;

import android.content.Context;
import android.content.Intent;

public interface a_2 {
    void a(Context context, Intent intent);
}
