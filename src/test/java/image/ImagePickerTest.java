/*
 * Tests the image picker's gallery-then-crop flow from start to finish. The test writes a 120×80
 * PNG, has ImagePicker ask for the gallery, and feeds the picture's file URI back as the gallery
 * result. It then runs ImgCropActivity from the crop intent the picker started and confirms the
 * crop. Finally it passes the cropper's result back to the picker, which reports the output path
 * through its result callback.
 */
package image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.quavafen.account.main.ImgCropActivity;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    @Test
    public void aPictureFromTheGalleryComesBackCroppedToASquare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The Application start-up calls are repeated here because the test builds no real
        // Application.
        ContextUtil.get().setContext(app);
        // The Application's start-up call (see NewApplication).
        CacheDir.getInstance().init(app);
        // Granted up front, since the test expects requestImage to start the gallery at once.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(app.getFilesDir(), "holiday.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // 120×80 has no equal sides, so a square result shows the crop happened.
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePicker picker = new ImagePicker(host);
        // A one-element array lets the lambda store the path, because a lambda cannot assign a
        // local variable.
        String[] result = new String[1];
        picker.setResultCallback(path -> result[0] = path);
        // Mode 1 is the gallery mode, as the ACTION_GET_CONTENT check below shows.
        picker.mode = 1;
        picker.requestImage();
        ShadowActivity.IntentForResult gallery = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());

        // The gallery's answer is given with the request code the picker used, so the picker
        // recognises it.
        picker.onActivityResult(gallery.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ImgCropActivity.class.getName(), crop.intent.getComponent().getClassName());

        ImgCropActivity cropper = Robolectric.buildActivity(ImgCropActivity.class, crop.intent).setup().get();
        // Pressing the confirm button sets the cropper's result, which is read back from its
        // shadow.
        cropper.findViewById(R.id.crop_sure).performClick();
        ShadowActivity cropped = shadowOf(cropper);
        assertEquals(Activity.RESULT_OK, cropped.getResultCode());
        // The crop result is passed back under the crop request code, which ends the flow with the
        // result callback.
        picker.onActivityResult(crop.requestCode, cropped.getResultCode(), cropped.getResultIntent());

        Bitmap square = BitmapFactory.decodeFile(result[0]);
        assertTrue(result[0].startsWith(CacheDir.getInstance().getDir().getAbsolutePath()));
        // The square side is 80, the shorter side of the 120×80 picture.
        assertEquals(80, square.getWidth());
        assertEquals(80, square.getHeight());
    }
}
