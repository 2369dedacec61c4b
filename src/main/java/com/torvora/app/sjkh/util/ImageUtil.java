/*
 * Reads a whole file into memory and returns its bytes as Base64 on a single line, or an empty
 * string when opening or reading fails.
 */
package com.torvora.app.sjkh.util;

import android.util.Base64;

import java.io.IOException;
import java.io.RandomAccessFile;

public class ImageUtil {
    /**
     * 图片文件转为Base64文字（不换行），读不到时为空
     */
    public static String imgToBase64(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] bytes = new byte[(int) file.length()];
            file.readFully(bytes);
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
