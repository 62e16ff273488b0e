// Stand-in for the download library's cleanup task (the real library is not served here): deletes
// the partial files the store remembers that are older than the given number of days.
package downloader;

import java.io.File;

public class CleanupTask implements Runnable {

    private final int days;

    public CleanupTask(int days) {
        this.days = days;
    }

    @Override
    public void run() {
        PartialFileStore store = DownloaderConfig.INSTANCE.partialFileStore;
        if (store == null) {
            return;
        }
        long cutoff = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
        for (String path : store.paths()) {
            File partialFile = new File(path);
            if (!partialFile.exists() || partialFile.lastModified() < cutoff) {
                partialFile.delete();
                store.remove(partialFile);
            }
        }
    }
}
