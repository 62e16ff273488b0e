// Stand-in for the download library's cancel-all call (the real library is not served here).
package b.f.b;

import java.util.Map;

import c.c.i;

public class e_2 {

    /**
     * Cancels every queued or running download: a running one stops at its next read, one not
     * yet started never runs. Partial files are deleted and the queue is emptied.
     */
    public static void e() {
        Map<Integer, c.c.o.a_2> queue = c.c.n.b_2.a().a;
        for (c.c.o.a_2 request : queue.values()) {
            request.q = i.CANCELLED;
            if (request.e != null) {
                request.e.cancel(false);
            }
            request.partialFile().delete();
        }
        queue.clear();
    }
}
