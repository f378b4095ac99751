/*
 * Creates MediaStore image rows that a camera can write into, looks up the file path behind an
 * image content Uri, and writes Bitmaps to files on storage. createImagePathUri and
 * getRealPathFromURI go through the ContentResolver. saveBitmap and saveImageToGallery write files
 * directly and return a file Uri or a success flag. The methods are static and share no state, so
 * they can be called in any order.
 */
package com.rennolix.tjp.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtil {

    /**
     * 创建一条图片地址uri,用于保存拍照后的照片
     *
     * @param context
     * @return 图片的uri
     */
    public static Uri createImagePathUri(Context context) {
        Uri imageFilePath = null;
        Uri imageUri = null;
        String status = Environment.getExternalStorageState();
        // Names have one-second resolution, so two calls within the same second insert rows with
        // the same display name.
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = timeFormatter.format(new Date(time));
        // ContentValues是我们希望这条记录被创建时包含的数据信息
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
        values.put(MediaStore.Images.Media.DATE_TAKEN, time);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // ContentResolver.insert returns the Uri of the new row, or null if no row was made, and
        // that value is returned to the caller unchanged.
        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
            imageFilePath = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            imageFilePath = context.getContentResolver().insert(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }
        imageUri = imageFilePath;
        return imageUri;
    }

    /**
     * 根据Uri查找图片文件的真实路径
     *
     * @param context
     * @return
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // loadInBackground is called directly, so the query runs on the calling thread and the
        // method blocks until the cursor is ready.
        CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // Only the first row's DATA column is read, which fits a Uri that names a single image.
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    public static Uri saveBitmap(Bitmap bitmap, String name) {
        try {
            // For name "cover" the file is <external storage root>/YunZhong/cover.jpg; an existing
            // file of that name is overwritten.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YunZhong/" + name + ".jpg";
            File file = new File(path);
            if (!file.exists()) {
                // mkdirs creates every missing folder on the path before the empty file is made.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            return Uri.fromFile(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when opening or writing threw, so callers must handle a null Uri.
        return null;
    }

    /**
     * 将bitmap存储到sdcard的路径下
     * @param context
     * @param bitmap
     * @param path  图片所在目录的路径
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap,String path) {

        File dirPhoto = new File(path);
        if (!dirPhoto.exists()) {
            // mkdir makes only the last folder, so the parent of path must already exist for the
            // file to be opened.
            dirPhoto.mkdir();
        }

        // The name is the current time in milliseconds, so saves made in different milliseconds
        // never collide.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dirPhoto, fileName);

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // The compress result is kept and returned only after the stream is closed and the
            // scan broadcast is sent.
            boolean compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);

            fileOutputStream.flush();
            fileOutputStream.close();

            Uri uri = Uri.fromFile(file);//通过文件路径转换成uri
            // The scan broadcast asks the system to index the new file so that gallery apps list
            // it.
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);//向系统广播扫描单个文件
            context.sendBroadcast(scannerIntent);

            return compress;

        } catch (IOException e) {
            e.printStackTrace();
        }

      // Returned when an IOException is thrown, including when the file cannot be opened.
      return false;
    }

}
