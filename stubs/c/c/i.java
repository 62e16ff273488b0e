// Stand-in for the download library's request status (the real library is not served here).
package c.c;

public enum i {
    QUEUED, RUNNING, PAUSED, COMPLETED, FAILED, CANCELLED
}
