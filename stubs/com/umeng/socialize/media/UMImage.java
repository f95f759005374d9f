// Stand-in for Umeng share's com.umeng.socialize.media.UMImage (not served): an image to share,
// given as encoded bytes or as a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final byte[] bytes;
    public final String url;

    public UMImage(Context context, byte[] bytes) {
        this.bytes = bytes;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.bytes = null;
        this.url = url;
    }
}
