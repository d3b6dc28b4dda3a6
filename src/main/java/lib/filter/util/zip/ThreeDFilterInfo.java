/*
 * unzip reads the stream entry by entry, creating each directory entry and copying each file entry
 * into a path under folder made from the entry's name.
 */
package lib.filter.util.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file into a folder, keeping the folders inside the zip. A file that isn't a zip
 * (read as one without entries) throws.
 */
public class ThreeDFilterInfo {

    public static void unzip(File zipFile, String folder) throws IOException {
        // One 8 KB buffer is reused for every entry.
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            // The first entry is read before the loop so an empty or unreadable stream can be told
            // apart and rejected.
            ZipEntry entry = zip.getNextEntry();
            if (entry == null) {
                throw new ZipException("not a zip: " + zipFile);
            }
            for (; entry != null; entry = zip.getNextEntry()) {
                // Entry names keep their folders, e.g. "a/b.png" becomes folder/a/b.png.
                File file = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parents are made for every file, since a zip need not list directory entries
                // before the files in them.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int n;
                    // read returns -1 at the end of the current entry, so this copies just one
                    // entry before getNextEntry moves on.
                    while ((n = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
