/*
 * Reads a file path from the launching intent, decodes it with ImageUtils and shows it. Cancel, or
 * a missing or undecodable file, ends with RESULT_CANCELED. On confirm the bitmap is cut to its
 * centred square and saved through ImageUtils, and the saved path goes back with RESULT_OK.
 * launchImgActivity is the entry point that supplies the path and request code.
 */
package com.quavafen.account.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quavafen.account.R;

import java.io.File;

import image.ImageUtils;

/**
 * Crops a picture to the largest centred square: shows the picture, and "sure" saves the square as
 * a new JPEG whose path goes back to the caller under the "ExtraData" extra (ImagePicker).
 */
public class ImgCropActivity extends Activity {
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_DATA = "ExtraData";

    /**
     * Non-null whenever onCreate gets past the early return, which the confirm handler relies on.
     */
    private Bitmap source;

    public static void launchImgActivity(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, ImgCropActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_crop);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        if (!TextUtils.isEmpty(path)) {
            source = ImageUtils.decodeSampledBitmap(new File(path));
        }
        // Covers both a missing path and a decode that returned null, so the page never stays open
        // without a picture.
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(source);
        findViewById(R.id.crop_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.crop_sure).setOnClickListener(v -> {
            // The offsets centre the square: for 1200x800, side is 800, the x offset is
            // (1200-800)/2 = 200 and the y offset is 0.
            int side = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                    (source.getHeight() - side) / 2, side, side);
            String cropped = ImageUtils.saveBitmapToFile(square);
            // An empty saved path counts as failure, so the caller gets a cancel rather than an
            // empty extra.
            if (TextUtils.isEmpty(cropped)) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA, cropped));
            }
            finish();
        });
    }
}
