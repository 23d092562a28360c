package listener;

import com.belvitec.zhizun.model.PlatformInfoEntity;

/**
 * Told by DownloadManager when a platform's download state changes.
 */
public interface DownloadListener {
    /**
     * Receives the entity whose download state has just changed.
     */
    void onPlatformChanged(PlatformInfoEntity platformInfoEntity);
}
