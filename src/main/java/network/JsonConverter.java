/*
 * An empty class with no state; HttpClient.Builder carries one as its converter.
 */
package network;

public final class JsonConverter {
}
