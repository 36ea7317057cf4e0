/*
 * Orders File objects newest first by last-modified time, so a sort puts the most recently changed
 * file at index 0.
 */
package app.listeners.insta;


import java.io.File;
import java.util.Comparator;

public final class FileNewestFirstComparator implements Comparator {

    public static final FileNewestFirstComparator instance = new FileNewestFirstComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        File file1 = (File) o1;
        File file2 = (File) o2;
        // For example, times 2000 and 1000 give a diff of 1000, which returns -1, so the newer
        // file sorts first.
        long diff = file1.lastModified() - file2.lastModified();
        if (diff < 0) {
            return 1;
        }
        return diff == 0 ? 0 : -1;
    }
}
