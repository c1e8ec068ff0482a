// Stand-in for the maker's HTTP framework "call" (server client library, not published): the
// handle of one ApiRequest, holding its OkHttp call.
package call;

import okhttp3.Call;

public class ApiCall {

    private final Call call;

    public ApiCall(Call call) {
        this.call = call;
    }
}
