/*
 * Reports and clears the on-disk image cache kept in the "image_catch" folder under the app cache
 * directory, the folder name MqGlideModule gives Glide's disk cache. getInstance must come before
 * every other call, because it stores the Context that the other methods read from a static field;
 * the instance itself is created only once. getCacheSize sums file lengths recursively with
 * getDirSize and turns the byte count into text with formatSize. clearDiskCache deletes the files
 * directly, while clearGlideCache asks Glide to empty its cache.
 */
package common.glide;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

class GlideCacheManager {

    private static GlideCacheManager instance;
    /**
     * Overwritten on every getInstance call, so the latest caller's Context is the one used.
     */
    private static Context appContext;

    public static GlideCacheManager getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new GlideCacheManager();
        }
        return instance;
    }

    public String getCacheSize() {
        try {
            // A missing folder never reaches this catch: getDirSize handles the error and yields
            // 0, which prints as "0.0Byte".
            return formatSize(getDirSize(new File(appContext.getCacheDir() + "/image_catch")));
        } catch (Exception e) {
            throw new IllegalArgumentException("获取磁盘大小失败");
        }
    }

    public String getFormattedCacheSize(long size) {
        try {
            // The caller's byte count is added to the folder total before formatting; e.g. 700 KB
            // on disk plus 400 KB passed in is 1100 KB, printed as "1.07MB".
            return formatSize(getDirSize(new File(appContext.getCacheDir() + "/image_catch")), size);
        } catch (Exception e) {
            e.printStackTrace();
            return "获取失败";
        }
    }

    public boolean clearDiskCache() {
        return deleteFiles(appContext.getCacheDir() + "/image_catch", true);
    }

    public boolean clearGlideCache() {
        try {
            // Glide's clearDiskCache cannot run on the main thread, so from there it moves to a
            // new thread, and this method returns true before the deletion has finished.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(() -> Glide.get(appContext).clearDiskCache()).start();
            } else {
                Glide.get(appContext).clearDiskCache();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private long getDirSize(File dir) {
        long size = 0;
        try {
            // listFiles returns null for a missing or unreadable folder; the resulting exception
            // is caught and the sum gathered so far is returned.
            for (File file : dir.listFiles()) {
                if (file.isDirectory()) {
                    size += getDirSize(file);
                } else {
                    size += file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 step by step and stops at the first unit whose value is below 1, rounding
     * half up to two decimals. For example, 1536 bytes gives 1.5 KB, printed "1.50KB", while 500
     * bytes prints "500.0Byte" because the raw double is concatenated. Going through
     * Double.toString keeps the double's full binary expansion out of the BigDecimal.
     */
    private static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }

    /**
     * Same unit ladder as formatSize(double), applied to size plus memory.
     */
    private static String formatSize(double size, long memory) {
        double contentCounterMemory = size + memory;
        double kiloByte = contentCounterMemory / 1024;
        if (kiloByte < 1) {
            return contentCounterMemory + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }

    /**
     * Depth-first delete: children are handled before their parent, so a folder is empty by the
     * time its own turn comes. A folder that still holds files afterwards is kept. With isDel
     * false the contents go but path itself stays, while clearDiskCache passes true. Returns true
     * unless an exception is thrown, whatever each delete returned.
     */
    private boolean deleteFiles(String path, boolean isDel) {
        try {
            File file = new File(path);
            if (file.isDirectory()) {
                File[] file_list = file.listFiles();
                for (File f : file_list) {
                    deleteFiles(f.getAbsolutePath(), true);
                }
            }
            if (isDel) {
                if (!file.isDirectory()) {
                    file.delete();
                } else if (file.listFiles().length == 0) {
                    file.delete();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
