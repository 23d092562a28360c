package app.option;

import java.io.File;

public interface ValueFactory<T> {


  boolean encode(T value, File outFile, Options options);
}
