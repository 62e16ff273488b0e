// Stand-in for the download library's download task (the real library is not served here): it
// really downloads the request's url into a partial file beside the target, renamed when complete,
// and reports progress, completion or error on the main thread. PAUSED stops it keeping the partial
// file, which a new task for the same request resumes with a Range request; CANCELLED deletes it.
package downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class DownloadRunnable implements Runnable {

    private final DownloadRequest request;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadRunnable(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        // One task per request at a time: a resumed task waits for the paused one to let go.
        synchronized (request) {
            if (request.status != Status.QUEUED) {
                return;
            }
            request.status = Status.RUNNING;
            download();
        }
    }

    private void download() {
        DownloaderConfig config = DownloaderConfig.INSTANCE;
        File partialFile = request.partialFile();
        HttpURLConnection connection = null;
        try {
            long done = partialFile.length();
            connection = config.httpClient.open(request.url, done);
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
            }
            // A server that ignores the Range header sends the whole file again.
            boolean append = done > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            long length = connection.getContentLengthLong();
            final long total = length < 0 ? -1 : done + length;
            partialFile.getParentFile().mkdirs();
            if (config.partialFileStore != null) {
                config.partialFileStore.add(partialFile);
            }
            boolean ended = false;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(partialFile, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while (request.status == Status.RUNNING) {
                    read = in.read(buffer);
                    if (read == -1) {
                        ended = true;
                        break;
                    }
                    if (request.status != Status.RUNNING) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    final long downloaded = done;
                    main.post(() -> {
                        if (request.onProgressListener != null) {
                            request.onProgressListener.onProgress(downloaded, total);
                        }
                    });
                }
            }
            if (!ended) {
                // Paused (the partial file stays for a resume) or cancelled (it goes).
                if (request.status == Status.CANCELLED) {
                    forget(partialFile);
                }
                return;
            }
            if (total >= 0 && done != total) {
                throw new IOException("Incomplete download: " + done + " of " + total + " bytes");
            }
            File target = new File(request.dirPath, request.fileName);
            target.delete();
            if (!partialFile.renameTo(target)) {
                throw new IOException("Cannot rename " + partialFile + " to " + target);
            }
            forget(partialFile);
            request.status = Status.COMPLETED;
            DownloadRequestQueue.getInstance().currentRequests.remove(request.downloadId);
            main.post(() -> {
                if (request.onDownloadListener != null) {
                    request.onDownloadListener.onDownloadComplete();
                }
            });
        } catch (IOException e) {
            if (request.status == Status.PAUSED) {
                return;
            }
            forget(partialFile);
            if (request.status == Status.CANCELLED) {
                return;
            }
            request.status = Status.FAILED;
            DownloadRequestQueue.getInstance().currentRequests.remove(request.downloadId);
            final String message = e.getMessage() != null ? e.getMessage() : e.toString();
            main.post(() -> {
                if (request.onDownloadListener != null) {
                    request.onDownloadListener.onError(message);
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void forget(File partialFile) {
        partialFile.delete();
        if (DownloaderConfig.INSTANCE.partialFileStore != null) {
            DownloaderConfig.INSTANCE.partialFileStore.remove(partialFile);
        }
    }
}
