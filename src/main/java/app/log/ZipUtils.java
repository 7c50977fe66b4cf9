/*
 * Writes the given files into one new zip archive at zipPath, streaming each through a shared 1 KB
 * buffer. Each input file is closed in its own finally block, and the archive is closed even when
 * a read or write fails partway.
 */
package app.log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
    public static void zipFiles(String zipPath, ArrayList<File> fileList) throws IOException {
        ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipPath)));
        try {
            int bytesRead;
            byte[] buffer = new byte[1024];
            for (File file : fileList) {
                FileInputStream fileInputStream = new FileInputStream(file);
                BufferedInputStream inputStream = new BufferedInputStream(fileInputStream, buffer.length);
                try {
                    // The entry name is the text after the last slash, so two files with the same
                    // name in different folders give equal entry names, which ZipOutputStream
                    // rejects with a ZipException.
                    zipOutputStream.putNextEntry(new ZipEntry(file.toString().substring(file.toString().lastIndexOf("/") + 1)));

                    while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) != -1) {
                        zipOutputStream.write(buffer, 0, bytesRead);
                    }
                } finally {
                    inputStream.close();
                }
            }
        } finally {
            zipOutputStream.close();
        }
    }
}
