/*
 * Both the older openFileChooser entry and onShowFileChooser store the page's callback and start a
 * system chooser under REQUEST_FILE_CHOOSER. The host activity must pass its onActivityResult
 * calls on to this class. That method hands the picked URI, or null, to whichever callback is
 * pending and then clears it. Only data.getData() is read, so at most one URI goes back to the
 * page.
 */
package com.quavafen.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Chrome client that answers a page's file input: it opens the system picker and hands the chosen
 * file (or none, when the picker is cancelled) back to the page.
 */
public class FileChooserChromeClient extends WebChromeClient {

    public static final int REQUEST_FILE_CHOOSER = 0x5e1;

    private final Activity mActivity;
    private ValueCallback<Uri> mUploadFile;
    private ValueCallback<Uri[]> mUploadFiles;

    public interface FileChooserCallback {
        void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> uploadFile, FileChooserParams fileChooserParams);
    }

    public FileChooserChromeClient(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        mUploadFile = uploadFile;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // A null or empty accept type lets the picker offer every MIME type.
        intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        startChooser(intent);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadFiles, FileChooserParams params) {
        mUploadFiles = uploadFiles;
        startChooser(params.createIntent());
        // Returning true means the callback will be answered later, which onActivityResult does
        // once.
        return true;
    }

    private void startChooser(Intent intent) {
        try {
            mActivity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER);
        } catch (Exception e) {
            // If the chooser cannot be started, the failure is answered like a cancel, so the
            // pending callback still receives null.
            onActivityResult(REQUEST_FILE_CHOOSER, Activity.RESULT_CANCELED, null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER) {
            return;
        }
        // A cancel, another result code or a missing intent all give null.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (mUploadFiles != null) {
            // When nothing was picked, the array callback receives null rather than an empty
            // array.
            mUploadFiles.onReceiveValue(uri == null ? null : new Uri[]{uri});
            // Clearing the field stops a later result from reaching the same callback a second
            // time.
            mUploadFiles = null;
        }
        if (mUploadFile != null) {
            mUploadFile.onReceiveValue(uri);
            mUploadFile = null;
        }
    }
}
