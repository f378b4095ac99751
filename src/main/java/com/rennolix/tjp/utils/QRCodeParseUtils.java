/*
 * Decodes a QR code from an image file. The file is first decoded downsampled so neither side
 * exceeds MAX_SIDE, and its pixels are copied into a ZXing luminance source. Decoding is tried
 * with HybridBinarizer and, if that fails, again with GlobalHistogramBinarizer. Any failure along
 * the way yields null.
 */
package com.rennolix.tjp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 识别图片里的二维码（ZXing），耗时操作，需在子线程调用
 */
public final class QRCodeParseUtils {

    /**
     * 识别前把图片缩到不超过该边长
     */
    private static final int MAX_SIDE = 1080;

    private QRCodeParseUtils() {
    }

    /**
     * @param picturePath 图片路径
     * @return 二维码内容，识别不出时返回 null
     */
    public static String syncDecodeQRCode(String picturePath) {
        // Null here means the file could not be decoded; the method returns null before any ZXing
        // work.
        Bitmap bitmap = getDecodeAbleBitmap(picturePath);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // After sampling both sides are roughly at most 1080, so the array holds about 1.17
        // million ints or fewer.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The pixels are already copied into the array, so the bitmap is freed before the slower
        // decode.
        bitmap.recycle();
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(com.google.zxing.BarcodeFormat.QR_CODE));
        MultiFormatReader reader = new MultiFormatReader();
        try {
            // TRY_HARDER and the QR-only format list apply to both attempts.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (Exception e) {
            // The retry reuses the same source, hints and reader with a different binarizer; if it
            // also fails, the method returns null.
            try {
                Result result = reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
                return result.getText();
            } catch (Exception e2) {
                return null;
            }
        }
    }

    private static Bitmap getDecodeAbleBitmap(String picturePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picturePath, options);
            int sampleSize = 1;
            // Doubles the sample size until both scaled sides fit. For 4000x3000: 4000 > 1080,
            // then 2000 > 1080, then at 4 the sides are 1000 and 750, so sampleSize is 4.
            while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            // Second pass decodes real pixels at the chosen sample size; decodeFile returns null
            // if the file cannot be decoded.
            return BitmapFactory.decodeFile(picturePath, options);
        } catch (Exception e) {
            return null;
        }
    }
}
