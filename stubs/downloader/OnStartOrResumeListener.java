// Stand-in for a listener type of the download library (not served here); the app only sets an
// empty one, so it declares nothing.
package downloader;

public interface OnStartOrResumeListener {
}
