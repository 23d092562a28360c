/*
 * Builds the xUtils database configuration once and opens the database through it on each getDb
 * call.
 */
package app.util2;

import android.os.Environment;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public final class DbHelper {

    public static DbManager.DaoConfig daoConfig;

    public static DbManager getDb() throws DbException {
        // The configuration is built only on the first call; later calls reuse it, so the
        // directory chosen then stays fixed.
        if (daoConfig == null) {
            DbManager.DaoConfig config = new DbManager.DaoConfig().setDbName("zhizun.db");
            StringBuilder builder = new StringBuilder();
            // The database lives in a ZhiZun folder on external storage when that is mounted,
            // otherwise in the app's cache directory.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                builder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                builder.append(File.separator);
                builder.append("ZhiZun");
            } else {
                builder.append(x.app().getCacheDir().getAbsolutePath());
            }
            final File dbDirectory = new File(builder.toString());
            if (!(dbDirectory.exists() && dbDirectory.isDirectory())) {
                dbDirectory.mkdirs();
            }
            // Version 1 with an upgrade listener that does nothing and an open listener that turns
            // on write-ahead logging.
            daoConfig = config.setDbDir(dbDirectory)
                    .setDbVersion(1)
                    .setAllowTransaction(true)
                    .setDbOpenListener(new WalDbOpenListener())
                    .setDbUpgradeListener(new EmptyDbUpgradeListener());
        }
        return x.getDb(daoConfig);
    }
}
