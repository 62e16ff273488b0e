// Stand-in for the download library's request builder (the real library is not served here).
package c.c.o;

public class e_2 {

    final String url, dir, fileName;

    public e_2(String url, String dir, String fileName) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }
}
