/*
 * Appends lines stamped with the local time to log.txt in the sjkh folder of external storage,
 * creating the folder first when needed.
 */
package com.torvora.app.sjkh.common;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WriteLogFile {
    /**
     * 日志追加到外部存储 sjkh/log.txt，每行带时间
     */
    public static void writeLog(String line) {
        File dir = new File(Environment.getExternalStorageDirectory(), "sjkh");
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // Append mode keeps earlier lines. An IOException is printed and dropped, so a failed
        // write doesn't fail the caller.
        try (FileWriter writer = new FileWriter(new File(dir, "log.txt"), true)) {
            writer.write(time + " " + line + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
