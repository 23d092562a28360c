package listener;

/**
 * Told by DownloadManager how many downloads are still running.
 */
public interface DownloadProgressObserver {
    /**
     * count is the number of downloads still running after the change.
     */
    void onDownloadCountChanged(int count);
}
