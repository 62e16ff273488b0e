// Stand-in for the download library's completion listener (the real library is not served here).
package downloader;

public interface OnDownloadListener {

    /** Called on the main thread once the file is complete under its final name. */
    void onDownloadComplete();

    /** Called on the main thread when the download fails; the partial file is gone. */
    void onError(String message);
}
