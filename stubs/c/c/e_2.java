// Stand-in for the download library's progress listener (the real library is not served here).
package c.c;

public interface e_2 {

    /** Called on the main thread; total is -1 when the server does not say. */
    void onProgress(long downloaded, long total);
}
