package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads lines out of a byte buffer it refills from the stream; every read and close holds the
 * stream's monitor, so one reader can be shared across threads.
 */
public final class LineReader implements Closeable {
    public final Charset charset;
    public final InputStream input;
    public byte[] buffer;
    public int bufferLength;
    public int position;

    /**
     * Reads lines from an underlying {@code FileInputStream}.
     *
     * @param in the input stream to read from.
     * @param charset the encoding used when reading bytes. Only {@link StandardCharsets#US_ASCII} is supported.
     * @throws NullPointerException if {@code charset} is null.
     * @throws IllegalArgumentException if the specified {@code charset} is not supported.
     */
    public LineReader(FileInputStream in, Charset charset) {
        // Rejects a null charset before the equality check so the documented NullPointerException
        // comes first.
        if (charset == null) {
            throw null;
        }
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        input = in;
        this.charset = charset;
        // Lines longer than this buffer take the slow path in readLine, which copies bytes across
        // refills.
        buffer = new byte[8192]; // Default buffer size.
    }

    /**
     * Closes the reader, releasing any system resources associated with
     * it. Once the reader has been closed, further read requests will
     * throw an IOException. Closing a previously closed reader has no
     * effect.
     */
    @Override
    public void close() {
        try {
            // A null buffer marks the reader closed, so only the first close reaches the stream
            // and later calls do nothing.
            synchronized (input) {
                if (buffer != null) {
                    buffer = null;
                    input.close();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows unchanged, so an IOException from the stream escapes although close
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
     * this two terminators are not included in the returned {@code String}.
     *
     * @return the next line from the input.
     * @throws IOException for problems reading from the underlying stream, or
     *             if the reader is closed, or if the end of the stream has been
     *             reached without finding a line terminator.
     */
    public String readLine() {
        try {
            synchronized (input) {
                // Checked under the lock so a close racing with this read is seen.
                if (buffer == null) {
                    throw new IOException("LineReader is closed");
                }

                int lineEnd = -1;
                // Refill only when every buffered byte is used; a read of -1 here means end of
                // stream with no bytes left.
                if (position >= bufferLength) {
                    int read = input.read(buffer, 0, buffer.length);
                    if (read == -1) {
                        throw new EOFException();
                    }
                    position = 0;
                    bufferLength = read;
                }
                // Search for LF.
                for (int i = position; i != bufferLength; ++i) {
                    if (buffer[i] == '\n') {
                        lineEnd = i;
                        break;
                    }
                }

                // If we found a LF
                if (lineEnd != -1) {
                    String res;
                    int lineStart = position;
                    // Holds an end index, not a length, until the subtraction below; with position
                    // 3 and LF at 7 the line is bytes 3 to 6, four bytes.
                    int lineLength = lineEnd;

                    // Drop a CR that directly precedes the LF.
                    if (lineStart != lineEnd
                            && buffer[lineEnd - 1] == '\r') {
                        lineLength--;
                    }
                    res = new String(buffer, lineStart, lineLength - lineStart,
                            charset.name());
                    // Skips the LF so the next call starts on the following line.
                    position = lineEnd + 1;
                    return res;
                }

                // Really slow path
                ByteArrayOutputStream out = new ByteArrayOutputStream((bufferLength - position) + 80) {
                    @Override
                    public String toString() {
                        // A CR is dropped only if it is the last byte collected, which also covers
                        // a CR that ended one buffer when its LF begins the next.
                        int length = (count > 0 && buf[count - 1] == '\r') ? count - 1
                                : count;
                        try {
                            return new String(buf, 0, length, charset.name());
                        } catch (UnsupportedEncodingException e) {
                            throw new AssertionError(e); // Since we control the charset this will never happen.
                        }
                    }
                };

                int lineLength = 0;
                while (true) {
                    out.write(buffer, position, bufferLength - position);
                    // Mark unfilled.
                    bufferLength = -1;

                    int read = input.read(buffer, 0, buffer.length);

                    // Bytes already gathered are lost when the stream ends before an LF.
                    if (read == -1) {
                        throw new EOFException();
                    }
                    position = 0;
                    // Update used portion.
                    bufferLength = read;

                    for (int i = 0; i != bufferLength; ++i) {
                        if (buffer[i] == '\n') {
                            lineEnd = i;
                            break;
                        }
                    }
                    if (lineEnd != -1) {
                        lineLength = lineEnd;
                        // An LF at index 0 adds nothing; the line is already in out.
                        if (lineLength > 0) {
                            out.write(buffer, position, lineLength - position);
                        }
                        // Leaves the rest of this buffer for the next call.
                        position = lineEnd + 1;
                        return out.toString();
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows checked IOException and EOFException without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
