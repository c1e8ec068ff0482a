// Stand-in for the maker's HTTP framework "net.client.http" (server client library, not
// published): the reply callback of ApiRequest.
package net.client.http.api.request;

public interface ApiCallback<T> {
    void callback(int code, String message, T response);
}
