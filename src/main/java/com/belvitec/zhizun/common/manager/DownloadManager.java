/*
 * Tracks app-package downloads and their install state, saving each item's status to the database
 * and telling registered listeners after every change. startDownload fetches an entity's address
 * with xUtils on a one-thread executor and saves it as the id-named apk. Its callbacks move
 * btnStatus, isDownLoading, progress and speed, persist the entity and notify listeners.
 * pauseDownload cancels the stored request, cancelDownload also deletes files and resets the
 * entity, and refreshStatus, checkInstalled and launchOrResume derive status from whether the
 * package is installed and which files exist. The DbManager, request map and listener lists are
 * static and shared, so getInstance must have set dbManager before any query or save runs.
 */
package com.belvitec.zhizun.common.manager;

import app.util.StringUtils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;

import app.util2.AppState;

import com.belvitec.zhizun.common.ZhiZunApplication;
import com.belvitec.zhizun.model.DownloadInfo;
import com.belvitec.zhizun.model.PlatformInfoEntity;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import listener.DownloadListener;
import listener.DownloadProgressObserver;

import app.util2.AppUtils;
import app.util2.DbHelper;

public class DownloadManager extends Service {

    /**
     * Static singleton. getInstance creates it with new, so it can be a different object from the
     * one Android creates when the service is started.
     */
    public static DownloadManager instance;
    /**
     * Null until getInstance succeeds. Every query and save below dereferences it.
     */
    public static DbManager dbManager;
    /**
     * Maps an entity id, as a string, to the DownloadInfo holding its Cancelable. Starting the
     * same id again replaces the entry, so only the latest request is kept.
     */
    public static HashMap downloadInfos = new HashMap();
    /**
     * One worker thread in FIFO order, so downloads run one after another in the order they were
     * started.
     */
    public final PriorityExecutor executor = new PriorityExecutor(1, true);
    /**
     * addListener and addObserver skip duplicates, so each registered object is called once per
     * change.
     */
    public static LinkedList listeners = new LinkedList();
    public static LinkedList observers = new LinkedList();

    /**
     * The final file is the id plus .apk in the download directory; for example, id 42 gives
     * 42.apk. startDownload saves straight to this path.
     */
    public static File getApkFile(String id) {
        return new File(AppUtils.getDownloadDir("file").getAbsolutePath(), StringUtils.concat(id, ".apk"));
    }


    /**
     * Same directory with a .apk.tmp suffix. refreshStatus treats its presence as a partial
     * download, and cancelDownload deletes it.
     */
    public static File getTmpApkFile(String id) {
        return new File(AppUtils.getDownloadDir("file").getAbsolutePath(), StringUtils.concat(id, ".apk.tmp"));
    }

    /**
     * Returns entities whose btnStatus is 2, the value onLoading sets. Returns null when the query
     * throws, so callers must check.
     */
    public static List findDownloadingList() {
        List downloadItems = null;
        try {
            downloadItems = dbManager.selector(PlatformInfoEntity.class)
                    .where("btnStatus", "=", 2)
                    .findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadItems;
    }

    /**
     * Same as findDownloadingList, but for btnStatus 1, the value onWaiting sets.
     */
    public static List findWaitingList() {
        List downloadItems = null;
        try {
            downloadItems = dbManager.selector(PlatformInfoEntity.class)
                    .where("btnStatus", "=", 1)
                    .findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadItems;
    }

    /**
     * Creates the singleton lazily and opens the database. A DbException is only printed and
     * leaves dbManager null, so a later call tries again.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        if (dbManager == null) {
            try {
                dbManager = DbHelper.getDb();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * Calls onPlatformChanged on each registered listener in the order they were added, on the
     * caller's thread.
     */
    public final void notifyListeners(PlatformInfoEntity platformInfoEntity) {
        ListIterator iterator = listeners.listIterator();
        while (iterator.hasNext()) {
            DownloadListener listener = (DownloadListener) iterator.next();
            listener.onPlatformChanged(platformInfoEntity);
        }
    }

    /**
     * Counts entities with isDownLoading 1 and sends that count to every observer; a null result
     * is sent as 0. If the query throws, the error is printed and no observer is called.
     */
    public static void refreshDownloadCount() {
        try {
            List activeDownloadList = dbManager.selector(PlatformInfoEntity.class)
                    .where("isDownLoading", "=", 1)
                    .findAll();
            if (activeDownloadList == null) {
                ListIterator iterator = observers.listIterator();
                while (iterator.hasNext()) {
                    DownloadProgressObserver observer = (DownloadProgressObserver) iterator.next();
                    observer.onDownloadCountChanged(0);
                }
            } else {
                int downloading = activeDownloadList.size();
                ListIterator iterator = observers.listIterator();
                while (iterator.hasNext()) {
                    DownloadProgressObserver observer = (DownloadProgressObserver) iterator.next();
                    observer.onDownloadCountChanged(downloading);
                }
                activeDownloadList.size();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Used when a download has finished. If the apk exists, it starts the install, reads the
     * package name from the archive, sets status 5 and saves. Otherwise it resets status to 0.
     * downTime is set before the file check in both cases.
     */
    public final void checkInstalled(final PlatformInfoEntity entity) {
        try {
            File apkFile = getApkFile(String.valueOf(entity.id));
            entity.downTime = System.currentTimeMillis();
            if (apkFile.exists()) {
                AppUtils.installApk(ZhiZunApplication.instance, apkFile);
                //find package name
                Context context = x.app();
                String absolutePath = AppUtils.getDownloadDir("file").getAbsolutePath();
                String apkInstallPath = absolutePath + "/" + entity.id + ".apk";
                // Reads the archive at the same path getApkFile returns. An unreadable archive
                // gives null and an empty packageName, which refreshStatus and launchOrResume
                // later treat as not installed.
                PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(apkInstallPath, PackageManager.GET_ACTIVITIES);
                entity.packageName = packageArchiveInfo != null ? packageArchiveInfo.applicationInfo.packageName : "";
                // Status 5 is the same value refreshStatus sets once the package is found on the
                // device.
                entity.btnStatus = 5;
                dbManager.saveOrUpdate(entity);
                // 通知UI界面更新
                notifyListeners(entity);
            } else {
                entity.btnStatus = 0;
                dbManager.saveOrUpdate(entity);
                notifyListeners(entity);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reconciles a stored entity with the device in this order: installed package, then finished
     * apk, then tmp file, otherwise a reset. A DbException stops the remaining steps and is only
     * printed.
     */
    public final void refreshStatus(PlatformInfoEntity entity) {
        try {
            File apkFile = getApkFile(String.valueOf(entity.id));
            File tmpApkFile = getTmpApkFile(String.valueOf(entity.id));

            String packageName = entity.packageName;
            boolean isInstalled;
            try {
                // getPackageInfo throws when the package is absent, so reaching the next line
                // means it is installed. A null or empty name counts as not installed.
                if (packageName != null && !"".equals(packageName)) {
                    ZhiZunApplication.instance.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                    isInstalled = true;
                } else {
                    isInstalled = false;
                }
            } catch (Exception e) {
                isInstalled = false;
            }
            if (isInstalled) {
                //判断已安装,更改状态

                entity.btnStatus = 5;
                notifyListeners(entity);
                dbManager.saveOrUpdate(entity);
                //删除已安装应用的apk,释放内存
                if (apkFile.exists()) {

                    entity.isDownLoading = 0;
                    entity.totalSize = 0;
                    dbManager.saveOrUpdate(entity);
                    apkFile.delete();
                }
            } else {
                if (apkFile.exists()) {
                    //安装包已存在,显示安装
                    if (entity.tips != 5) {
                        String s = entity.toString();
                        entity.tips = 5;
                        // 保存状态
                        dbManager.saveOrUpdate(entity);
                        checkInstalled(entity);
                    } else {
                        entity.btnStatus = 3;
                        notifyListeners(entity);
                        dbManager.saveOrUpdate(entity);
                    }
                } else if (tmpApkFile.exists()) {
                    //文件不存在却有临时文件,显示继续下载
                    if (entity.btnStatus == 6) {
                        entity.isDownLoading = 1;
                        entity.totalSize = 0;
                        entity.btnStatus = 6;
                        notifyListeners(entity);
                        dbManager.saveOrUpdate(entity);
                    }
                } else {
                    //其他情况显示下载,并恢复文件状态状态
                    if (entity.btnStatus == 1) {
                        notifyListeners(entity);
                    } else {
                        entity.isDownLoading = 0;
                        entity.totalSize = 0;
                        entity.tips = 0;
                        entity.btnStatus = 0;
                        notifyListeners(entity);
                        dbManager.saveOrUpdate(entity);
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the app when its package is installed. Otherwise it shows status 3 if the apk exists,
     * or resets to 0. downTime changes in memory but is saved only in the last two branches.
     */
    public final void launchOrResume(PlatformInfoEntity entity) {
        File apkFile = getApkFile(String.valueOf(entity.id));
        AppUtils.getDownloadDir("file").getAbsolutePath();
        entity.downTime = System.currentTimeMillis();
        String packageName = entity.packageName;
        boolean isInstalled;
        try {
            if (packageName != null && !"".equals(packageName)) {
                ZhiZunApplication.instance.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                isInstalled = true;
            } else {
                isInstalled = false;
            }
        } catch (Exception e) {
            isInstalled = false;
        }
        if (isInstalled) {
            // Any failure to resolve or start the launch activity is only printed, and the entity
            // is left unsaved.
            try {
                PackageManager packageManager = ZhiZunApplication.instance.getPackageManager();
                Intent startIntent = packageManager.getLaunchIntentForPackage(packageName);
                ZhiZunApplication.instance.startActivity(startIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (apkFile.exists()) {
            entity.btnStatus = 3;
            notifyListeners(entity);
            try {
                dbManager.saveOrUpdate(entity);
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            entity.isDownLoading = 0;
            entity.totalSize = 0;
            entity.btnStatus = 0;
            notifyListeners(entity);
            try {
                dbManager.saveOrUpdate(entity);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels the running request if one is registered under the id, then marks the entity status
     * 6 with isDownLoading 1, the state refreshStatus keeps when a tmp file exists. The map entry
     * stays in place after the cancel.
     */
    public final void pauseDownload(PlatformInfoEntity entity) {
        DownloadInfo downloadInfo = (DownloadInfo) downloadInfos.get(String.valueOf(entity.id));
        if (downloadInfo != null) {
            downloadInfo.getCancelable().cancel();
        }
        entity.btnStatus = 6;
        entity.isDownLoading = 1;
        notifyListeners(entity);
        try {
            dbManager.saveOrUpdate(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an xUtils GET for entity.address. Auto-resume lets a partial file be continued,
     * auto-rename is off so the file keeps the getApkFile name, and cancel-fast lets cancel stop
     * the request promptly.
     */
    public final void startDownload(final PlatformInfoEntity entity) {
        RequestParams params = new RequestParams(entity.address);
        params.setAutoResume(true);
        params.setAutoRename(false);
        params.setCancelFast(true);
        params.setExecutor(executor);
        params.setSaveFilePath(getApkFile(String.valueOf(entity.id)).getAbsolutePath());
        getApkFile(String.valueOf(entity.id)).getAbsolutePath();

        final Callback.Cancelable cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                AppState.formatSize(result.length());
                long curTime = System.currentTimeMillis();
                result.toString();
                result.length();
                // Files under 1048576 bytes count as failed. For example, a 300000-byte result is
                // paused and its files deleted by cancelDownload, then status 4 is set again
                // before the save below.
                if (result.length() < 1048576) {
                    entity.isDownLoading = 0;
                    entity.btnStatus = 4;
                    entity.downTime = curTime;
                    String name = entity.address;
                    pauseDownload(entity);
                    cancelDownload(entity);
                    // cancelDownload leaves status 0; the failure shows as 重试.
                    entity.btnStatus = 4;
                } else {
                    // A file of full size gets isDownLoading 3 and status 3, the same status
                    // refreshStatus and launchOrResume show when an apk exists but is not
                    // installed.
                    entity.isDownLoading = 3;
                    entity.btnStatus = 3;
                    entity.downTime = curTime;

                    String address = entity.address;
                    AppUtils.getCurrentUser();

                }
                try {
                    dbManager.saveOrUpdate(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 通知UI界面更新
                notifyListeners(entity);
            }

            // Byte count at the previous onLoading call, used to compute how much arrived since
            // then.
            private long lastProgress = 0;

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                entity.progress = current;
                entity.totalSize = total;
                entity.isDownLoading = 1;
                // The value is KB received since the previous callback. For example, current
                // 3145728 after 1048576 gives 2048, which is over 1024 and shows as 2Mb/s. Integer
                // division drops fractions.
                AppUtils.downloadSpeed = (current - lastProgress) / 1024; // Kb
                entity.speed = AppUtils.downloadSpeed > 1024 ? AppUtils.downloadSpeed / 1024 + "Mb/s" : AppUtils.downloadSpeed + "Kb/s";
                lastProgress = current;
                entity.btnStatus = 2;
                entity.downTime = System.currentTimeMillis();
                notifyListeners(entity);
                try {
                    // Every progress callback writes to the database and notifies listeners.
                    dbManager.saveOrUpdate(entity);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onWaiting() {
                // Status 1 with isDownLoading 1 is the queued state. findWaitingList and
                // refreshDownloadCount both pick it up.
                entity.btnStatus = 1;
                entity.isDownLoading = 1;
                entity.downTime = System.currentTimeMillis();
                notifyListeners(entity);
                try {
                    dbManager.saveOrUpdate(entity);
                    refreshDownloadCount();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStarted() {
                entity.isDownLoading = 1;
                entity.downTime = System.currentTimeMillis();
                try {
                    dbManager.saveOrUpdate(entity);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors set status 4 and clear isDownLoading. The files on disk are not touched
                // here.
                entity.btnStatus = 4;
                entity.isDownLoading = 0;
                entity.downTime = System.currentTimeMillis();
                notifyListeners(entity);
                ex.toString();
                try {
                    dbManager.saveOrUpdate(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.toString();
            }

            @Override
            public void onFinished() {
                params.getHeaders().toString();
                String address = entity.address;
                refreshDownloadCount();
            }

        });
        // The Cancelable is stored only after get returns, so a pauseDownload before this point
        // finds no entry for the id.
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setCancelable(cancelable);
        downloadInfos.put(String.valueOf(entity.id), downloadInfo);
    }

    public final void cancelDownload(PlatformInfoEntity entity) {
        // Pausing first cancels the request. Listeners are therefore notified twice: once with
        // status 6 from pauseDownload, then with status 0 here.
        pauseDownload(entity);
        try {
            File apkFile = getApkFile(String.valueOf(entity.id));
            File tmpApkFile = getTmpApkFile(String.valueOf(entity.id));
            if (apkFile.exists()) {
                apkFile.delete();
            }
            if (tmpApkFile.exists()) {
                tmpApkFile.delete();
            }
            entity.isDownLoading = 0;
            entity.totalSize = 0;
            entity.btnStatus = 0;
            notifyListeners(entity);
            dbManager.saveOrUpdate(entity);
            refreshDownloadCount();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Adds a listener at most once; an equal listener already in the list is ignored. Unlike
     * addObserver, null is not rejected.
     */
    public final void addListener(DownloadListener listener) {
        synchronized (this) {
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    /**
     * Rejects null with a NullPointerException and adds each observer at most once.
     */
    public final void addObserver(DownloadProgressObserver observer) {
        if (observer != null) {
            synchronized (this) {
                if (!this.observers.contains(observer)) {
                    this.observers.add(observer);
                }
                return;
            }
        } else {
            throw new NullPointerException("observer == null");
        }
    }


}
