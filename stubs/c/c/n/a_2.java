// Stand-in for the download library's shared configuration (the real library is not served here):
// connect timeout a and read timeout b in ms, user agent c, http client d, store e.
package c.c.n;

public class a_2 {

    public static final a_2 f = new a_2();

    public int a, b;
    public String c;
    public c.c.m.a_2 d;
    public c.c.k.a_2 e;
}
