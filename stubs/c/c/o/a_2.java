// Stand-in for the download library's request (the real library is not served here): url a, folder
// b, file name c_4, sequence d, running task e, listeners k (progress), l (completion) and the
// unused m, n_2, o, id p and status q.
package c.c.o;

import java.io.File;
import java.util.concurrent.Future;

public class a_2 {

    public final String a, b, c_4;
    public int d;
    public Future<?> e;
    public c.c.e_2 k;
    public c.c.c_2 l;
    public c.c.f_2 m;
    public c.c.d_2 n_2;
    public c.c.b_2 o;
    public int p;
    public volatile c.c.i q;

    public a_2(e_2 builder) {
        a = builder.url;
        b = builder.dir;
        c_4 = builder.fileName;
    }

    /** The file the bytes go to until the download completes, beside the target. */
    public File partialFile() {
        return new File(b, c_4 + ".temp");
    }
}
