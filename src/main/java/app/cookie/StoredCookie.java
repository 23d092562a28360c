package app.cookie;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A stored cookie row; CookieCleanupTask deletes the expired ones (expiry -1 = session cookie, kept).
 */
@Table(name = "cookie")
public final class StoredCookie {
    @Column(name = "id", isId = true, autoGen = true)
    public long id;

    /**
     * Defaults to -1, so a row saved without an expiry counts as a session cookie.
     */
    @Column(name = "expiry")
    public long expiry = -1L;
}
