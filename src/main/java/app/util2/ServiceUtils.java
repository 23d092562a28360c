/*
 * Reports whether a service with the DownloadManager class name below appears among the running
 * services that ActivityManager lists.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class ServiceUtils {
    /**
     * 用来判断下载服务是否运行.
     *
     * @return 下载服务是否在运行的服务中.
     */
    public static boolean isDownloadServiceRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the list without a cap; an empty list returns false, as does
        // a list with no matching class name.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if ("com.belvitec.zhizun.common.manager.DownloadManager".equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
