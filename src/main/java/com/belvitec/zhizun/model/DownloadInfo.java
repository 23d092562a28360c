/*
 * Tracks one download's source URL, save path, package name, total size, progress and state code,
 * together with a Runnable and the xUtils Cancelable handle that can cancel the running request.
 */
package com.belvitec.zhizun.model;

import org.xutils.common.Callback;

public class DownloadInfo {
    public int id;
    public long size;
    public String savePath;
    public String downloadUrl;
    public String packageName;
    public int state;
    public Runnable task;
    private Callback.Cancelable cancelable;

    public long progress;
    public Callback.Cancelable getCancelable() {
        return cancelable;
    }

    public void setCancelable(Callback.Cancelable cancelable) {
        this.cancelable = cancelable;
    }
}
