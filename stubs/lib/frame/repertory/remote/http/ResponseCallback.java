// Stand-in for the maker's HTTP framework "lib.frame" (server client library, not published):
// the reply callback of HttpClient, with the server's code, message and parsed data.
package lib.frame.repertory.remote.http;

public interface ResponseCallback<T> {
    void callback(int code, String message, T response);
}
