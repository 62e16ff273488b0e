// Stand-in for the download library's request status (the real library is not served here).
package downloader;

public enum Status {
    QUEUED, RUNNING, PAUSED, COMPLETED, FAILED, CANCELLED
}
