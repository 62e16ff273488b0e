// Stand-in for the download library's executors (the real library is not served here): one pool
// for downloads, one thread for background chores. Daemon threads, so they never keep a VM alive.
package downloader;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class DownloadExecutors {

    private static final ThreadFactory DAEMON = runnable -> {
        Thread thread = new Thread(runnable, "download");
        thread.setDaemon(true);
        return thread;
    };

    public final ExecutorService forDownloadTasks = Executors.newFixedThreadPool(3, DAEMON);
    public final Executor forBackgroundTasks = Executors.newSingleThreadExecutor(DAEMON);
}
