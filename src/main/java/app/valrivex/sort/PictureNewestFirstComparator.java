/*
 * Sorts files newest first by lastModified, through the shared NEWEST_FIRST instance.
 */
package app.valrivex.sort;

import java.io.File;
import java.util.Comparator;

public final class PictureNewestFirstComparator implements Comparator {
    public static final PictureNewestFirstComparator NEWEST_FIRST = new PictureNewestFirstComparator();

    @Override
    public final int compare(Object first, Object second) {
        File file = (File) first;
        File file1 = (File) second;
        long diff = file.lastModified() - file1.lastModified();
        // Only the difference's sign is returned: times 2000 and 1000 give -1, so the newer file
        // sorts first.
        return diff < 0L ? 1 : diff == 0L ? 0 : -1;
    }
}
