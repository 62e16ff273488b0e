// Stand-in for the download library's executor holder (the real library is not served here).
package downloader;

public class ExecutorHolder {

    private static final ExecutorHolder INSTANCE = new ExecutorHolder();

    public final DownloadExecutors executors = new DownloadExecutors();

    public static ExecutorHolder getInstance() {
        return INSTANCE;
    }
}
