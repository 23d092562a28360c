// Stand-in for xUtils3 (org.xutils), not served by any registry: only the members this app calls.
package org.xutils.http;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/** What Download reads: the url, the file to save to, whether to go on from an earlier part, the executor. */
public class RequestParams {

    final String uri;
    String saveFilePath;
    boolean autoResume;
    Executor executor;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    /** The request's extra headers: none in this app. */
    public List<String> getHeaders() {
        return Collections.emptyList();
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    /**
     * Ignored here; xUtils3 may take the file name from the response.
     */
    public void setAutoRename(boolean autoRename) {
    }

    public void setCancelFast(boolean cancelFast) {
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }
}
