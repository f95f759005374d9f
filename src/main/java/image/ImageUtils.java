/*
 * Static helpers with no state of their own: checks on form strings, formatting of timestamps
 * given in seconds with an optional whole-hour offset, a system crop intent, and file helpers that
 * write temporary JPEGs into CacheDir's directory and decode them at reduced size. The temp-file
 * helpers depend on CacheDir.init having set that directory.
 */
package image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class ImageUtils {
    private static final long BYTES_PER_MB = 1024 * 1024;
    private static final String DATE_PATTERN_HOUR = "yyyy-MM-dd HH";


    /**
     * 是否為空或者是0或者是null
     *
     * @param str 比較的字符串
     * @return 是則為true ，反之為false
     */
    public static boolean isEmptyOrNullString(String str) {
        // TextUtils.isEmpty covers null and ""; the literal strings "0" and "null" count as empty
        // too.
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        if ("0".equals(str)) {
            return true;
        }
        if ("null".equals(str)) {
            return true;
        }
        return false;
    }


    /**
     * 獲得當前時間時區：正負小時數
     *
     * @return 正負小時數
     */
    public static int getTimeZoneOffsetHours() {
        // getRawOffset ignores daylight saving, and integer division truncates toward zero, so
        // UTC+5:30 gives 5 and UTC-3:30 gives -3.
        return TimeZone.getDefault().getRawOffset() / 3600000;
    }

    /**
     * 根據傳入值（正負時區小時差）獲得時區物件
     */
    public static TimeZone getTimeZoneWithOffset(int offset) {
        // getDefault returns a copy, so changing its raw offset does not change the process-wide
        // default zone.
        TimeZone timeZone = TimeZone.getDefault();
        timeZone.setRawOffset(offset * 60 * 60 * 1000);
        return timeZone;
    }

    public static String formatHourTimestamp(long timestamp) {
        // The timestamp is in seconds; 3600 becomes 3,600,000 ms, which formats as "1970-01-01 01"
        // when the device zone is UTC.
        return new SimpleDateFormat(DATE_PATTERN_HOUR, Locale.getDefault()).format(new Date(timestamp * 1000));
    }

    /**
     * 格式化時間到timeZone時區（只有timeZone值為-12至12時，才在傳入的時區偏移值上面修改時區）
     */
    public static String formatTimestampWithOffset(long time, int timeZone) {
        return formatTimestampWithPattern(time, timeZone, DATE_PATTERN_HOUR);
    }

    public static String formatTimestampWithPattern(long time, int timeZone, String pattern) {
        // A zero time means no value and yields "" rather than the epoch.
        if (time == 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        // An offset outside -12..12 leaves the device zone in place; 8 formats the time with a raw
        // offset of UTC+8.
        if (timeZone >= -12 && timeZone <= 12) {
            sdf.setTimeZone(getTimeZoneWithOffset(timeZone));
        }
        return sdf.format(new Date(time * 1000));
    }


    /**
     * 是否全中文
     */
    public static boolean isAllChinese(String name) {
        // The class is a single range of CJK characters, and each char is tested alone; an empty
        // name makes the loop run zero times and returns true.
        String regex = "[一-龥]";
        Pattern pattern = Pattern.compile(regex);
        for (int i = 0; i < name.length(); i++) {
            if (!pattern.matcher(String.valueOf(name.charAt(i))).matches()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 暱稱長度是否合法
     */
    public static boolean isNicknameLengthValid(String username) {
        // Whitespace-only names are rejected, but the length counts UTF-16 chars including any
        // surrounding spaces, so " abcdefgh" (9 chars) fails.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(username.trim())) {
            return false;
        }
        return username.length() <= 8;
    }


    public static void startCrop(Activity context, Uri inputFile, Uri
            outputFile, int desWidth, int desHeight, int requestCode) {
        // Asks any activity handling this crop action for a 1:1 crop scaled to desWidth by
        // desHeight, written as JPEG to outputFile instead of being returned inline.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputFile, "image/*");//inputFile->作用：需要編輯圖片的源地址，通過Uri來定位
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", desWidth);
        intent.putExtra("outputY", desHeight);

        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFile);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * Copies in 1 KB chunks until read reports end of stream, then closes both streams; any
     * exception is printed and not rethrown, so the caller cannot tell a partial copy from a full
     * one.
     */
    public static void copyStreamToFile(InputStream inputStream, File outputFile) {
        try {
            OutputStream out = new FileOutputStream(outputFile);
            byte buf[] = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Names the file by the current millisecond, so two calls in the same millisecond return the
     * same path; the file is not created on disk.
     */
    public static File createTempImageFile() {
        File dir = CacheDir.getInstance().getDir();
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    /**
     * 儲存bitmap到檔案
     *
     * @return 失敗返回空串"" ，返回檔案絕對路徑
     */
    public static String saveBitmapToFile(Bitmap bitmap) {
        // Writes JPEG at quality 70 and returns the absolute path, or "" if opening or writing the
        // file throws IOException.
        FileOutputStream out = null;
        try {
            File myFile = ImageUtils.createTempImageFile();
            out = new FileOutputStream(myFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.flush();
            out.close();
            return myFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                if (out != null) {
                    out.close();
                    out = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根據給定檔案取樣壓縮得到bitmap
     */
    public static Bitmap decodeSampledBitmap(File file) {
        // The sample size follows file size: a 3 MB file gets 4, so each side is quartered; files
        // under 1 MB, and those of 100 MB or more, decode at full size.
        long length = file.length();
        int sampleSize = 1;
        if (length >= BYTES_PER_MB) {
            if (length > BYTES_PER_MB && length < 2 * BYTES_PER_MB) {
                sampleSize = 2;
            } else if (length > 2 * BYTES_PER_MB && length < 4 * BYTES_PER_MB) {
                sampleSize = 4;
            } else if (length > 4 * BYTES_PER_MB && length < 10 * BYTES_PER_MB) {
                sampleSize = 10;
            } else if (length > 10 * BYTES_PER_MB && length < 50 * BYTES_PER_MB) {
                sampleSize = 50;
            } else if (length > 50 * BYTES_PER_MB && length < 100 * BYTES_PER_MB) {
                sampleSize = 100;
            } else {
                sampleSize = 1;
            }
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        //使用RGB_565以減少內存佔用
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;
        if (sampleSize <= 0) {
            options.inSampleSize = 2;
        } else {
            options.inSampleSize = sampleSize;
        }

        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return bmp;
    }

    /**
     * 檢查電話是否合法
     */
    public static boolean isValidPhoneNumber(String mobiles) {
        // Accepts only an 11-digit string starting with 1; a null argument throws
        // NullPointerException.
        String telRegex = "^1[0-9]{10}$";
        if (!mobiles.matches(telRegex)) {
            return false;
        }
        return true;
    }


    public static String getTrimmedText(EditText edt) {
        return edt.getText().toString().trim();
    }

}
