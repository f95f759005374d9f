/*
 * Runs a pick-and-crop flow for one Activity. requestImage asks for the camera or storage
 * permission according to mode and, once granted, starts the camera or the system content picker.
 * The host Activity must forward its onActivityResult calls here. A camera or gallery result
 * becomes a file in CacheDir's directory, which is passed to ImgCropActivity, and the crop
 * result's path goes to ResultCallback. captureFile, set by openCamera, is the state the camera
 * result depends on, so the same instance has to receive that result.
 */
package image;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.quavafen.account.main.ImgCropActivity;
import com.quavafen.base.permissions.PermissionsListener;
import com.quavafen.base.permissions.PermissionsUtils;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 获取图片授权，获取图片，并裁剪图片
 */
public class ImagePicker {
    /**
     * Request codes the host Activity passes back through onActivityResult; the switch there tells
     * the three steps apart by these values.
     */
    public static final int REQUEST_GALLERY = 101;
    public static final int REQUEST_CAMERA = 102;
    public static final int REQUEST_CROP = 103;
    public static final int REQUEST_PERMISSION = 105;

    /**
     * Added to the package name to form the FileProvider authority, which getUriForFile needs to
     * find a matching provider.
     */
    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";
    private PermissionsUtils permissionsUtils = new PermissionsUtils();
    private Activity activity;
    private String authority; // FileProvider authority
    private Uri captureUri;
    private File captureFile;
    /**
     * 0 selects the camera and 1 the gallery; any other value still requests the storage
     * permission, but launchByMode then starts nothing.
     */
    public int mode;
    private ResultCallback resultCallback;

    public ImagePicker(Activity activity) {
        this.activity = activity;
        this.authority = activity.getPackageName() + FILE_PROVIDER_SUFFIX;
    }

    public PermissionsUtils getPermissionsUtils() {
        return permissionsUtils;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void requestImage() {
        // The listener is installed before the request, so a grant leads straight into
        // launchByMode.
        String permission = mode == 0 ? Manifest.permission.CAMERA : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        permissionsUtils.setPermissionsListener(new PermissionsListener() {
            @Override
            public void onDenied(String[] permissions) {
                ToastUtils.showSingleToast(ContextUtil.get().getContext(), "沒有許可權無法修改圖像了呢");
            }
            @Override
            public void onGranted() {
                launchByMode();
            }
        });
        permissionsUtils.withActivity(activity);
        permissionsUtils.getPermissions(activity, REQUEST_PERMISSION, permission);
    }

    private Uri toContentUri(File myFile) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, authority, myFile);
        } else {
            uri = Uri.fromFile(myFile);
        }
        return uri;
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    private void openCamera() {
        // Only a path is made here; the camera app writes the picture into it through
        // EXTRA_OUTPUT, and captureFile is kept so the REQUEST_CAMERA branch can check that the
        // file was written.
        File myFile = ImageUtils.createTempImageFile();
        captureUri = toContentUri(myFile);
        captureFile = myFile;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void launchByMode() {
        if (mode == 0) {
            openCamera();
        } else if (mode == 1) {
            openGallery();
        }
    }

    /**
     * Example: the user picks a gallery image, so REQUEST_GALLERY copies it to a temp file and
     * opens the crop screen with REQUEST_CROP; that result then arrives here and its path reaches
     * the callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getData() != null) {
                        InputStream is = null;
                        try {
                            is = activity.getContentResolver().openInputStream(data.getData());
                            File myFile = ImageUtils.createTempImageFile();
                            ImageUtils.copyStreamToFile(is, myFile);
                            ImgCropActivity.launchImgActivity(activity, myFile.getAbsolutePath(), REQUEST_CROP);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            ToastUtils.showSingleToast(ContextUtil.get().getContext(), "没有得到图片");
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        ToastUtils.showSingleToast(ContextUtil.get().getContext(), "没有得到图片");
                    }
                }
                break;
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // A cancelled or failed capture leaves no file behind; the inner break skips
                    // the toast once the crop screen has started.
                    if (captureFile!=null && captureFile.exists()) {
                        ImgCropActivity.launchImgActivity(activity, captureFile.getAbsolutePath(), REQUEST_CROP);
                        break;
                    }
                    ToastUtils.showSingleToast(ContextUtil.get().getContext(), "没有得到图片");
                }
                break;
            case REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    // The crop screen returns the cropped image's path in the "ExtraData" string
                    // extra.
                    if (resultCallback != null)
                        resultCallback.onResult(data.getStringExtra("ExtraData"));
                }
                break;
        }
    }

    /**
     * 將調用方法返回的圖片路徑給調用方
     */
    public interface ResultCallback {
        void onResult(String path);
    }
}
