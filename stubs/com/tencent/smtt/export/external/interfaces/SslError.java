// Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt), not served by any registry: hands on to android.webkit.
package com.tencent.smtt.export.external.interfaces;

/**
 * Empty here, unlike X5's SslError, which describes the error.
 */
public interface SslError {
}
