// Stand-in for the download library's progress listener (the real library is not served here).
package downloader;

public interface OnProgressListener {

    /** Called on the main thread; total is -1 when the server does not say. */
    void onProgress(long downloaded, long total);
}
