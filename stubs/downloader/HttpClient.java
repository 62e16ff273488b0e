// Stand-in for the download library's HTTP client (the real library is not served here): a GET
// through HttpURLConnection with the shared config's timeouts and user agent.
package downloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {

    /** Opens url from byte from on (a Range request when from > 0), following redirects. */
    public HttpURLConnection open(String url, long from) throws IOException {
        DownloaderConfig config = DownloaderConfig.INSTANCE;
        URL current = new URL(url);
        for (int redirects = 0; ; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) current.openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(config.connectTimeout);
            connection.setReadTimeout(config.readTimeout);
            if (config.userAgent != null) {
                connection.setRequestProperty("User-Agent", config.userAgent);
            }
            if (from > 0) {
                connection.setRequestProperty("Range", "bytes=" + from + "-");
            }
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            if (code < 300 || code >= 400 || location == null) {
                return connection;
            }
            connection.disconnect();
            if (redirects == 10) {
                throw new IOException("Too many redirects: " + url);
            }
            current = new URL(current, location);
        }
    }
}
