package app.ui.listeners;

import java.io.File;
import java.util.Comparator;

// sort the files by last modified, newest first
public final class NewestFirstComparator implements Comparator {

    public static final NewestFirstComparator instance = new NewestFirstComparator();

    @Override
    public final int compare(Object file1, Object file2) {

        // Arguments are swapped so the later time sorts first, e.g. times 200 and 100 give a
        // negative result and the 200 file leads; non-File items throw ClassCastException.
        return Long.compare(((File) file2).lastModified(),
                ((File) file1).lastModified());
    }
}
