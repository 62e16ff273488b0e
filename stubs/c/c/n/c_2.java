// Stand-in for the download library's download task (the real library is not served here): it
// really downloads the request's url into a partial file beside the target, renamed when complete,
// and reports progress, completion or error on the main thread. PAUSED stops it keeping the partial
// file, which a new task for the same request resumes with a Range request; CANCELLED deletes it.
package c.c.n;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import c.c.i;

public class c_2 implements Runnable {

    private final c.c.o.a_2 request;
    private final Handler main = new Handler(Looper.getMainLooper());

    public c_2(c.c.o.a_2 request) {
        this.request = request;
    }

    @Override
    public void run() {
        // One task per request at a time: a resumed task waits for the paused one to let go.
        synchronized (request) {
            if (request.q != i.QUEUED) {
                return;
            }
            request.q = i.RUNNING;
            download();
        }
    }

    private void download() {
        a_2 config = a_2.f;
        File partialFile = request.partialFile();
        HttpURLConnection connection = null;
        try {
            long done = partialFile.length();
            connection = config.d.open(request.a, done);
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
            if (config.e != null) {
                config.e.add(partialFile);
            }
            boolean ended = false;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(partialFile, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while (request.q == i.RUNNING) {
                    read = in.read(buffer);
                    if (read == -1) {
                        ended = true;
                        break;
                    }
                    if (request.q != i.RUNNING) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    final long downloaded = done;
                    main.post(() -> {
                        if (request.k != null) {
                            request.k.onProgress(downloaded, total);
                        }
                    });
                }
            }
            if (!ended) {
                // Paused (the partial file stays for a resume) or cancelled (it goes).
                if (request.q == i.CANCELLED) {
                    forget(partialFile);
                }
                return;
            }
            if (total >= 0 && done != total) {
                throw new IOException("Incomplete download: " + done + " of " + total + " bytes");
            }
            File target = new File(request.b, request.c_4);
            target.delete();
            if (!partialFile.renameTo(target)) {
                throw new IOException("Cannot rename " + partialFile + " to " + target);
            }
            forget(partialFile);
            request.q = i.COMPLETED;
            b_2.a().a.remove(request.p);
            main.post(() -> {
                if (request.l != null) {
                    request.l.onDownloadComplete();
                }
            });
        } catch (IOException e) {
            if (request.q == i.PAUSED) {
                return;
            }
            forget(partialFile);
            if (request.q == i.CANCELLED) {
                return;
            }
            request.q = i.FAILED;
            b_2.a().a.remove(request.p);
            final String message = e.getMessage() != null ? e.getMessage() : e.toString();
            main.post(() -> {
                if (request.l != null) {
                    request.l.onError(message);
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
        if (a_2.f.e != null) {
            a_2.f.e.remove(partialFile);
        }
    }
}
