// Stand-in for xUtils3 (org.xutils), not served by any registry: only the members this app calls.
package org.xutils.http;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class RequestParams {

    private final String uri;
    private final List<String> headers = new ArrayList<String>();
    private String saveFilePath;
    private boolean autoResume;
    private Executor executor;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    /** Headers added by the caller; this app adds none. */
    public List<String> getHeaders() {
        return headers;
    }

    /** A download: the body goes to this file (through "<path>.tmp" while loading). */
    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    /** Continue from what an earlier run left in the .tmp file. */
    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    /** Kept for the caller; the file is always saved under saveFilePath. */
    public void setAutoRename(boolean autoRename) {
    }

    /** Kept for the caller; cancel always stops the connection at once. */
    public void setCancelFast(boolean cancelFast) {
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public Executor getExecutor() {
        return executor;
    }
}
