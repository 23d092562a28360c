/*
 * Writes a value into a file using options and returns whether that succeeded.
 */
package app.option;

import java.io.File;

public interface ValueEncoder<T> {


  boolean encode(T value, File outFile, Options options);
}
