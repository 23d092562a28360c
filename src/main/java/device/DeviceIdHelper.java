package device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the promotion ids of this install, partyId and pid, from the manifest meta-data of the
 * same names. A build without them reports "0", the value the screens send when none is stored.
 */
public final class DeviceIdHelper {
    public String partyId = "0";
    public String pid = "0";

    public DeviceIdHelper(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                // Manifest values that look numeric come back as Integer or other non-String
                // objects, so String.valueOf turns them into text. A value of 123 gives "123".
                partyId = String.valueOf(metaData.get("partyId") == null ? partyId : metaData.get("partyId"));
                pid = String.valueOf(metaData.get("pid") == null ? pid : metaData.get("pid"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
