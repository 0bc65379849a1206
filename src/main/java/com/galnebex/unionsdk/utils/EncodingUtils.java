/*
 * Draws a logo centered over a QR code bitmap into a new ARGB_8888 bitmap; a missing or empty QR
 * code or a drawing failure yields null, and a missing or empty logo yields the QR code itself.
 */
package com.galnebex.unionsdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class EncodingUtils {

    /**
     * 在二维码中间添加Logo图案，Logo宽度缩放为二维码宽度的1/5
     */
    // qrBitmap：二维码图片
    // logoBitmap：logo图片
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        if (qrBitmap == null)
            return null;
        if (logoBitmap == null)
            return qrBitmap;
        int bitmapWidth = qrBitmap.getWidth();
        int bitmapHeight = qrBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        if (bitmapWidth == 0 || bitmapHeight == 0)
            return null;
        if (logoWidth == 0 || logoHeight == 0)
            return qrBitmap;
        // Example: a 500-pixel-wide code and a 50-pixel logo give 500 / 5 / 50 = 2.0, so the logo
        // is drawn 100 pixels wide; height uses the same factor.
        float scaleFactor = bitmapWidth * 1.0f / 5.0f / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the bitmap center keeps the logo's centered offset centered after
            // scaling.
            canvas.scale(scaleFactor, scaleFactor, bitmapWidth / 2,
                    bitmapHeight / 2);
            canvas.drawBitmap(logoBitmap, (bitmapWidth - logoWidth) / 2,
                    (bitmapHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
