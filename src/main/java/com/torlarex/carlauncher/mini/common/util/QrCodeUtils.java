/*
 * Encodes text into a QR BitMatrix and copies it pixel by pixel into an ARGB bitmap.
 */
package com.torlarex.carlauncher.mini.common.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * QR code images (zxing encoder).
 */
public class QrCodeUtils {

    private static final int SIZE = 400;

    /**
     * Black-on-white QR code of the text, SIZE px square. Text that cannot be encoded gives null.
     */
    public static Bitmap createQrCode(String text) {
        BitMatrix matrix;
        try {
            // A WriterException or IllegalArgumentException from the encoder ends in a null
            // return.
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // The bitmap takes the matrix's own width and height.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row: pixel (x, y) sits at y * width + x, the layout
                // createBitmap expects when the stride equals the width.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
