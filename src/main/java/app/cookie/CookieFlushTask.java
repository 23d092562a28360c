/*
 * Runnable that only calls b() on the given DbCookieStore, so that call can run wherever a
 * Runnable is accepted.
 */
package app.cookie;

import org.xutils.http.cookie.DbCookieStore;

public final class CookieFlushTask implements Runnable {
    public final DbCookieStore cookieStore;

    public CookieFlushTask(DbCookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public void run() {
        cookieStore.b();
    }
}
