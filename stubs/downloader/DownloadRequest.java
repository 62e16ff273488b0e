// Stand-in for the download library's request (the real library is not served here): where it
// downloads from and to, its running task, its listeners (the app leaves the start, pause and
// cancel ones empty), its id and its status.
package downloader;

import java.io.File;
import java.util.concurrent.Future;

public class DownloadRequest {

    public final String url, dirPath, fileName;
    public int sequenceNumber;
    public Future<?> future;
    public OnProgressListener onProgressListener;
    public OnDownloadListener onDownloadListener;
    public OnStartOrResumeListener onStartOrResumeListener;
    public OnPauseListener onPauseListener;
    public OnCancelListener onCancelListener;
    public int downloadId;
    public volatile Status status;

    public DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    /** The file the bytes go to until the download completes, beside the target. */
    public File partialFile() {
        return new File(dirPath, fileName + ".temp");
    }
}
