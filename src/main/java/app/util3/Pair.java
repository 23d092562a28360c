/*
 * Immutable two-value holder whose equality and hash depend on both values; either value may be
 * null.
 */
package app.util3;

import java.util.Objects;

import app.util.StringUtils;

public final class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof also rejects null, and type arguments are not compared because they are
        // erased at runtime.
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        // Objects.equals treats two nulls as equal, so Pair(null, x) equals another Pair(null, x).
        if (!Objects.equals(pair.first, this.first) || !Objects.equals(pair.second, this.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int firstHash;
        int secondHash = 0;
        F f = this.first;
        if (f == null) {
            firstHash = 0;
        } else {
            firstHash = f.hashCode();
        }
        S s = this.second;
        if (s != null) {
            secondHash = s.hashCode();
        }
        // Null values hash as 0, and XOR is symmetric, so Pair(a, b) and Pair(b, a) hash alike
        // while staying unequal unless a equals b.
        return firstHash ^ secondHash;
    }

    @Override
    public final String toString() {
        return StringUtils.newBuilder("Pair{").append(this.first).append(" ").append(this.second).append("}").toString();
    }
}
