/*
 * Unpacks a zip from the app's assets into a folder, and lists the files of a folder.
 */
package com.game.main;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AssetsZipUtils {

    /**
     * Streams the named asset as a zip and writes each entry under outDir by its stored name, so
     * folders nested in the zip come out nested. Any IOException from opening, reading or writing
     * propagates, and the try-with-resources blocks still close both streams.
     */
    public static void UnZipAssetsFolder(Context context, String zipName, String outDir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(zipName))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(outDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A file entry may arrive with no directory entry before it, so its parent folders
                // are created here first.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int count;
                    // read stops at the end of the current entry, so this loop copies just that
                    // entry, at most 8192 bytes per call.
                    while ((count = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        }
    }

    /**
     * Lists only the plain files directly inside dir, not subfolders and not recursively. It
     * returns null when listFiles gives null, as for a missing folder, and an empty list for an
     * empty one.
     */
    public static List<String> getFilesAllName(String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            if (file.isFile()) {
                names.add(file.getName());
            }
        }
        return names;
    }
}
