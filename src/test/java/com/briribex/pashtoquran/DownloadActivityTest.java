/*
 * Runs DownloadActivity against a local com.sun HttpServer. setUp starts the server on a free
 * loopback port and publishes the port in a system property. Once per JVM it installs a URL
 * handler factory that sends https to that server, then opens the screen from home and grants
 * storage permission through preferences. serve answers plain and Range requests from BODY, and
 * status and gate let a test force an error or hold a download at its midpoint. waitFor polls with
 * the main looper idled, since the download runs on other threads and posts its results back.
 */
package com.briribex.pashtoquran;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The download screen against a file host on this machine: every https URL the app opens is sent
 * to a loopback HTTP server that serves bytes the test made, so no run reaches the real hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    /**
     * System property name that carries the port to the static Loopback handler.
     */
    private static final String PORT = "downloadActivityTest.port";
    /**
     * 64 KiB of fixed filler, the same every run, so a finished file can be compared byte for
     * byte.
     */
    private static final byte[] BODY = new byte[64 * 1024];

    static {
        for (int k = 0; k < BODY.length; k++) {
            BODY[k] = (byte) (k * 31 + k / 251);
        }
    }

    private HttpServer server;
    /**
     * Volatile because the server's threads read it.
     */
    private volatile int status = 200;
    // When set, a full (non-Range) response sends half the body and waits for it.
    private volatile CountDownLatch gate;
    /**
     * Range headers seen by the server; server threads write it and the test reads it, hence a
     * copy-on-write list.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();

    private DownloadActivity activity;
    private File target;
    private File partial;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port; the cached pool serves requests at the same
        // time, so a held response does not block the next one.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
        // URL.setURLStreamHandlerFactory throws an Error if called a second time in one JVM, so a
        // system property, which outlives this test instance, records that it was done.
        if (System.getProperty(PORT + ".installed") == null) {
            // Returning null for other protocols leaves their default handlers in place.
            URL.setURLStreamHandlerFactory(p -> "https".equals(p) ? new Loopback() : null);
            System.setProperty(PORT + ".installed", "true");
        }
        // opened from the home screen's download button, as a user does
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.mainLottieSound).performClick();
        activity = Robolectric.buildActivity(DownloadActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Granted through the preference the screen checks, not through a real permission request.
        activity.getSharedPreferences("permissionSP", Context.MODE_PRIVATE).edit()
                .putBoolean("storagePermission", true).commit();
        target = new File(Environment.getExternalStorageDirectory(), "pashtoQuran/S0.mp3");
        // Downloads are written to the .temp file first; the tests use its length to follow
        // progress.
        partial = new File(target.getPath() + ".temp");
    }

    @After
    public void tearDown() {
        // Cancels downloads still running before the next test.
        downloader.Downloader.cancelAll();
        if (gate != null) {
            // Releases a server thread still waiting on the gate, so it does not sit out its 10 s
            // wait.
            gate.countDown();
        }
        server.stop(0);
        // With the property cleared, a late connection fails in Loopback instead of reaching
        // another test's server.
        System.clearProperty(PORT);
    }

    @Test
    public void downloadFromTheListCompletesAndIsRecorded() throws Exception {
        startFromList();
        waitFor(() -> !activity.downloading);

        assertArrayEquals(BODY, Files.readAllBytes(target.toPath()));
        assertFalse(partial.exists());
        assertTrue(activity.downloadPrefs.getBoolean("downloadCompleted0", false));
        assertEquals(View.INVISIBLE, activity.progressLayout.getVisibility());
        // 65536 bytes show as 64 KB of 64 KB.
        assertEquals("100 %", activity.progressPercentText.getText().toString());
        assertEquals("64 KB/ 64 KB", activity.progressSizeText.getText().toString());
    }

    @Test
    public void serverErrorShowsTheDialog() throws Exception {
        // The server then sends headers only, with no body.
        status = 500;
        startFromList();
        waitFor(() -> !activity.downloading);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.INVISIBLE, activity.progressLayout.getVisibility());
        assertFalse(target.exists());
        assertFalse(activity.downloadPrefs.getBoolean("downloadCompleted0", false));
    }

    @Test
    public void pauseThenResumeFinishesTheSameFile() throws Exception {
        gate = new CountDownLatch(1);
        startFromList();
        // The gated server has sent exactly the first 32768 bytes and is waiting.
        waitFor(() -> partial.length() == BODY.length / 2);

        activity.pauseAnimation.performClick();
        // Released only after the pause, so the rest of the body cannot arrive before it.
        gate.countDown();
        // Waits until no thread has a DownloadRunnable frame, so the paused download has stopped
        // writing.
        waitFor(DownloadActivityTest::noDownloadRunning);
        assertEquals(BODY.length / 2, partial.length());
        assertFalse(target.exists());

        activity.pauseAnimation.performClick();
        waitFor(() -> !activity.downloading);
        // Resuming sends one request, from 32768 onward, and the server's 206 completes the same
        // file.
        assertEquals(Arrays.asList("bytes=" + BODY.length / 2 + "-"), ranges);
        assertArrayEquals(BODY, Files.readAllBytes(target.toPath()));
        assertTrue(activity.downloadPrefs.getBoolean("downloadCompleted0", false));
    }

    @Test
    public void minimizeStopsTheDownloadAndRemovesThePartialFile() throws Exception {
        gate = new CountDownLatch(1);
        startFromList();
        waitFor(() -> partial.length() == BODY.length / 2);

        // a tap on another missing sura only gets the busy toast
        activity.suraListView.performItemClick(null, 7, 7);
        // The busy toast names sura 0, the one downloading, not sura 7.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u062f " + name(0) + " "));
        activity.minimizeButton.performClick();
        gate.countDown();
        waitFor(DownloadActivityTest::noDownloadRunning);
        // Runs the toast posted back when the cancelled download ends.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("\u062f " + name(0) + " \u0689\u0627\u0646\u0644\u0648\u0689 \u0628\u0646\u062f \u0633\u0648",
                ShadowToast.getTextOfLatestToast());

        assertFalse(partial.exists());
        assertFalse(target.exists());
        assertFalse(activity.downloading);
        assertEquals(View.INVISIBLE, activity.progressLayout.getVisibility());
        assertTrue(downloader.DownloadRequestQueue.getInstance().currentRequests.isEmpty());
        // A cancel is not reported with the error dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aPauseBeforeMinimizeDoesNotCarryIntoTheNextDownload() throws Exception {
        gate = new CountDownLatch(1);
        startFromList(0);
        waitFor(() -> partial.length() == BODY.length / 2);
        activity.pauseAnimation.performClick();
        activity.minimizeButton.performClick();
        gate.countDown();
        waitFor(DownloadActivityTest::noDownloadRunning);

        gate = new CountDownLatch(1);
        startFromList(1);
        // paused is false at the start even though it was true when minimize ran.
        assertFalse(activity.paused);
        File next = new File(Environment.getExternalStorageDirectory(), "pashtoQuran/S1.mp3.temp");
        waitFor(() -> next.length() == BODY.length / 2);
        activity.pauseAnimation.performClick();
        gate.countDown();
        waitFor(DownloadActivityTest::noDownloadRunning);

        assertTrue(activity.paused);
        assertEquals(BODY.length / 2, next.length());
        // No Range request was ever sent, so the minimized sura 0 file was never resumed.
        assertTrue(ranges.isEmpty());
        // A paused download still counts as downloading.
        assertTrue(activity.downloading);
    }

    @Test
    public void withoutPermissionTheDialogAsksForItAndStoresTheAnswer() {
        activity.storagePrefs.edit().putBoolean("storagePermission", false).commit();
        activity.suraListView.performItemClick(null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // No source popup appears until permission is recorded.
        assertNull(activity.popupWindow);

        // The negative button is the one that leads to the system permission request here.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // The request is answered by calling the callback directly, as granted.
        activity.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        activity.suraListView.performItemClick(null, 0, 0);
        assertTrue(activity.popupWindow.isShowing());
    }

    @Test
    public void withoutNetworkTheDialogSaysSo() {
        // With no active network info, the tap shows the dialog instead of the source popup.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.suraListView.performItemClick(null, 0, 0);

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(activity.popupWindow);
        assertFalse(activity.downloading);
    }

    /** Taps the first sura and its first source, as a user does. */
    private void startFromList() {
        startFromList(0);
    }

    private void startFromList(int sura) {
        activity.suraListView.performItemClick(null, sura, sura);
        assertNotNull(activity.popupWindow);
        activity.popupWindow.getContentView().findViewById(R.id.download1).performClick();
        // downloading is set at once by the tap, before any bytes arrive.
        assertTrue(activity.downloading);
    }

    private String name(int sura) {
        return app.ui.SuraInfo2.getSuraName(activity, sura);
    }

    private static boolean noDownloadRunning() {
        // Scans every live thread's stack for a frame in downloader.DownloadRunnable.
        return Thread.getAllStackTraces().values().stream().noneMatch(frames -> Arrays.stream(frames)
                .anyMatch(frame -> frame.getClassName().equals("downloader.DownloadRunnable")));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (true) {
            // Runs callbacks the download threads posted to the main looper before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails after 10 s; the 5 ms sleep gives the worker and server threads time to run.
            assertTrue("timed out", System.nanoTime() < deadline);
            Thread.sleep(5);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            if (status != 200) {
                // A length of -1 sends the headers with no body.
                exchange.sendResponseHeaders(status, -1);
                return;
            }
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = 0;
            if (range != null) {
                ranges.add(range);
                // Keeps only the digits, so the open-ended form bytes=32768- gives 32768.
                from = Integer.parseInt(range.replaceAll("\\D", ""));
                exchange.getResponseHeaders().add("Content-Range",
                        "bytes " + from + "-" + (BODY.length - 1) + "/" + BODY.length);
                // 206 with the remaining length, BODY.length - from; the Content-Range above names
                // the same span.
                exchange.sendResponseHeaders(206, BODY.length - from);
            } else {
                exchange.sendResponseHeaders(200, BODY.length);
            }
            OutputStream out = exchange.getResponseBody();
            // Read once, so a test resetting gate mid-response does not change this response.
            CountDownLatch wait = gate;
            if (range == null && wait != null) {
                out.write(BODY, 0, BODY.length / 2);
                // Flushed so the client receives the first half while the response waits.
                out.flush();
                wait.await(10, TimeUnit.SECONDS);
                // The second write then continues at 32768.
                from = BODY.length / 2;
            }
            out.write(BODY, from, BODY.length - from);
        } catch (IOException | InterruptedException e) {
            // the client went away (paused or cancelled)
        } finally {
            exchange.close();
        }
    }

    /** Sends an https URL to the test's loopback server; with none running it fails. */
    private static class Loopback extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            String port = System.getProperty(PORT);
            if (port == null) {
                throw new IOException("No network in tests: " + url);
            }
            // Keeps the URL's path and query, changes the scheme, host and port, and bypasses any
            // proxy.
            return new URL("http", "127.0.0.1", Integer.parseInt(port), url.getFile())
                    .openConnection(Proxy.NO_PROXY);
        }
    }
}
