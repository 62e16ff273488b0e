// Stand-in for the download library's cleanup task (the real library is not served here): deletes
// the partial files the store remembers that are older than the given number of days.
package c.c.p;

import java.io.File;

public class b_2 implements Runnable {

    private final int days;

    public b_2(int days) {
        this.days = days;
    }

    @Override
    public void run() {
        c.c.k.a_2 store = c.c.n.a_2.f.e;
        if (store == null) {
            return;
        }
        long cutoff = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
        for (String path : store.paths()) {
            File partialFile = new File(path);
            if (!partialFile.exists() || partialFile.lastModified() < cutoff) {
                partialFile.delete();
                store.remove(partialFile);
            }
        }
    }
}
