/*
 * Reads a whole file into memory as bytes, using the ContentResolver for content: and file: URIs
 * and a FileInputStream for plain paths. One shared instance is kept, holding only the application
 * context.
 */
package common.file;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取文件的全部字节：支持文件路径和 content:// / file:// 地址。
 */
public class FileBytesReader {
    private static FileBytesReader instance;
    private Context context;

    private FileBytesReader(Context context) {
        // The application context is kept so the static instance doesn't hold an activity alive.
        this.context = context.getApplicationContext();
    }

    public static FileBytesReader getInstance(Context context) {
        if (instance == null) {
            instance = new FileBytesReader(context);
        }
        return instance;
    }

    public byte[] readBytes(String path) throws IOException {
        InputStream in;
        if (path.startsWith("content:") || path.startsWith("file:")) {
            in = context.getContentResolver().openInputStream(Uri.parse(path));
            if (in == null) {
                throw new IOException("cannot open " + path);
            }
        } else {
            in = new FileInputStream(path);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed whether the copy finishes or throws.
            in.close();
        }
    }
}
