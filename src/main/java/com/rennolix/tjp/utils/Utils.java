/*
 * Bitmap helpers: PNG encoding, file-to-thumbnail decoding, saving to shared Pictures storage, and
 * base64 decoding. Thumbnails are decoded in two passes: first bounds only, then with a coarse
 * inSampleSize. After that they are scaled exactly and optionally center-cropped. Each
 * intermediate bitmap is recycled as soon as a newer one replaces it.
 */
package com.rennolix.tjp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：微信分享缩略图、保存图片、base64 转图片
 */
public final class Utils {

    private Utils() {
    }

    /**
     * 图片转 PNG 字节
     *
     * @param needRecycle 转换后是否回收原图
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // The bytes are already written before recycling. After this call the caller must not
            // draw or reuse bmp.
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream does nothing. The catch exists only because close()
            // declares IOException.
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 按指定宽高读取图片缩略图
     *
     * @param crop true 时裁剪成正好 width x height，否则按比例缩放到不超过该尺寸
     */
    public static Bitmap extractThumbNail(final String path, final int height, final int width, final boolean crop) {
        if (path == null || height <= 0 || width <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A missing or undecodable file leaves the bounds at zero or below, so null is returned
        // before any pixels are read.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        double beY = options.outHeight * 1.0 / height;
        double beX = options.outWidth * 1.0 / width;
        // 裁剪时按较小的比例缩放(保证覆盖)，否则按较大的比例(保证不超出)
        double be = crop ? Math.min(beX, beY) : Math.max(beX, beY);
        // The decoder rounds inSampleSize down to a power of two. Example: a 1600x800 image with a
        // 200x200 target gives beX 8 and beY 4. Crop uses 4 and decodes 400x200; non-crop uses 8
        // and decodes 200x100.
        options.inSampleSize = Math.max(1, (int) be);
        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(path, options);
        if (bm == null) {
            return null;
        }
        int newWidth;
        int newHeight;
        // Continuing the example: crop scale is max(0.5, 1.0) = 1.0, keeping 400x200. Non-crop
        // scale is min(1.0, 2.0) = 1.0, keeping 200x100.
        double scale = crop ? Math.max(width * 1.0 / bm.getWidth(), height * 1.0 / bm.getHeight())
                : Math.min(width * 1.0 / bm.getWidth(), height * 1.0 / bm.getHeight());
        // The floor of 1 keeps a very thin image from scaling to zero, which createScaledBitmap
        // rejects.
        newWidth = Math.max(1, (int) (bm.getWidth() * scale));
        newHeight = Math.max(1, (int) (bm.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
        // createScaledBitmap may return the same instance when the size is unchanged. Recycling it
        // then would destroy the result.
        if (scaled != bm) {
            bm.recycle();
        }
        if (crop && (newWidth > width || newHeight > height)) {
            // In the example, 400x200 is cropped from x offset (400-200)/2 = 100 and y 0 to
            // 200x200.
            Bitmap cropped = Bitmap.createBitmap(scaled, (newWidth - Math.min(width, newWidth)) / 2,
                    (newHeight - Math.min(height, newHeight)) / 2, Math.min(width, newWidth), Math.min(height, newHeight));
            // createBitmap can also return its source unchanged, hence the same identity check.
            if (cropped != scaled) {
                scaled.recycle();
            }
            return cropped;
        }
        return scaled;
    }

    /**
     * 保存图片到相册目录 Pictures/tjp/img
     *
     * @return 保存的文件路径，失败返回 null
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tjp/img");
        if (!dir.exists()) {
            // The mkdirs result is not checked. If the folder still doesn't exist, the
            // FileOutputStream below fails and null is returned.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // fileName must be non-null. ".png" in any letter case selects PNG; everything else,
        // including ".jpg" or no extension, is written as JPEG.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // An existing file of the same name is overwritten. Try-with-resources closes the stream
        // on every path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * base64 字符串（可带 "data:image/...;base64," 前缀）转图片
     */
    public static Bitmap stringToBitmap(String string) {
        if (string == null) {
            return null;
        }
        try {
            // Everything up to and including the first comma is dropped, so
            // "data:image/png;base64,<payload>" keeps only <payload>.
            String data = string.contains(",") ? string.substring(string.indexOf(",") + 1) : string;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Base64.decode throws IllegalArgumentException on malformed input, caught below.
            // Bytes that decode but aren't an image make decodeByteArray return null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
