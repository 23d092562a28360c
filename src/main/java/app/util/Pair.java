/*
 * Holds two values and compares them by value: pairs are equal when both components are equal or
 * both null, and hashCode mixes the same components so equal pairs hash alike. The only
 * constructor accepts a ByteBuffer and a Long and casts them to A and B.
 */
package app.util;

import java.nio.ByteBuffer;

public final class Pair<A, B> {
  public final A first;
  public final B second;

  public Pair(ByteBuffer first, Long second) {
    this.first = (A) first;
    this.second = (B) second;
  }

  @Override
  public boolean equals(Object obj) {
      if (this == obj) {
          return true;
      }
      if (obj == null) {
          return false;
      }
      // Comparing classes rather than using instanceof keeps equality symmetric.
      if (getClass() != obj.getClass()) {
          return false;
      }
      final Pair other = (Pair) obj;
      if (this.first == null) {
          if (other.first != null) {
              return false;
          }
      } else if (!this.first.equals(other.first)) {
          return false;
      }
      if (this.second == null) {
          if (other.second != null) {
              return false;
          }
      } else if (!this.second.equals(other.second)) {
          return false;
      }
      return true;
  }

  @Override
  public int hashCode() {
      final int prime = 31;
      int result = 1;
      // With first null and second 5L the hash is 31 * (31 * 1 + 0) + 5 = 966.
      result = prime * result + ((this.first == null) ? 0 : this.first.hashCode());
      result = prime * result + ((this.second == null) ? 0 : this.second.hashCode());
      return result;
  }
}
