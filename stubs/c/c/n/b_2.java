// Stand-in for the download library's request queue (the real library is not served here): the
// requests by id and a sequence counter.
package c.c.n;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    public final Map<Integer, c.c.o.a_2> a = new ConcurrentHashMap<>();
    public final AtomicInteger b = new AtomicInteger();

    public static b_2 a() {
        return INSTANCE;
    }
}
