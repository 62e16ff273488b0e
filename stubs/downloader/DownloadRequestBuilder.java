// Stand-in for the download library's request builder (the real library is not served here).
package downloader;

public class DownloadRequestBuilder {

    final String url, dirPath, fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
