// Stand-in for the download library's store (the real library is not served here): it remembers
// the partial files downloads leave behind, so the cleanup can remove old ones.
package downloader;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class PartialFileStore {

    private final SharedPreferences prefs;

    public PartialFileStore(Context context) {
        prefs = context.getSharedPreferences("downloader_partial_files", Context.MODE_PRIVATE);
    }

    public void add(File partialFile) {
        prefs.edit().putBoolean(partialFile.getPath(), true).apply();
    }

    public void remove(File partialFile) {
        prefs.edit().remove(partialFile.getPath()).apply();
    }

    public Set<String> paths() {
        return new HashSet<>(prefs.getAll().keySet());
    }
}
