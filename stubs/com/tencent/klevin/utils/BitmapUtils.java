// Stand-in for the Klevin ad SDK's com.tencent.klevin.utils.BitmapUtils (not served): decodes
// the image at a URL or file path, or gives null when it can't be had.
package com.tencent.klevin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class BitmapUtils {
    public static Bitmap loadBitmap(String url, Context context) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (!url.contains("://")) {
            return BitmapFactory.decodeFile(url);
        }
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
