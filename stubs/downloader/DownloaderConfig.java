// Stand-in for the download library's shared configuration (the real library is not served here):
// timeouts in ms, user agent, http client and the store of partial files.
package downloader;

public class DownloaderConfig {

    public static final DownloaderConfig INSTANCE = new DownloaderConfig();

    public int connectTimeout, readTimeout;
    public String userAgent;
    public HttpClient httpClient;
    public PartialFileStore partialFileStore;
}
