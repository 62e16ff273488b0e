// Stand-in for the download library's cancel-all call (the real library is not served here).
package downloader;

import java.util.Map;

public class Downloader {

    /**
     * Cancels every queued or running download: a running one stops at its next read, one not
     * yet started never runs. Partial files are deleted and the queue is emptied.
     */
    public static void cancelAll() {
        Map<Integer, DownloadRequest> queue = DownloadRequestQueue.getInstance().currentRequests;
        for (DownloadRequest request : queue.values()) {
            request.status = Status.CANCELLED;
            if (request.future != null) {
                request.future.cancel(false);
            }
            request.partialFile().delete();
        }
        queue.clear();
    }
}
