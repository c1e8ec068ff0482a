package com.torlarex.carlauncher.mini.repertory.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.torlarex.carlauncher.mini.repertory.server.response.LoginResponse;
import com.torlarex.carlauncher.mini.repertory.server.response.ThemePageResponse;
import com.torlarex.carlauncher.mini.repertory.web.amap.AMapWebService;
import com.torlarex.carlauncher.mini.repertory.web.amap.res.WeatherRes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import standin.server.AppHttpServer;

/**
 * The server services against the HTTP stand-in, which the base-url setting points them at.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerServicesTest {

    @Rule
    public final StandInServer standIn = new StandInServer();
    private final AppHttpServer server = standIn.server;

    /**
     * Stores the callback's three values before completing its future, so reads of code, message
     * or data after get() see them.
     */
    private static class Reply<T> implements CommonCallback<T> {
        final CompletableFuture<Reply<T>> done = new CompletableFuture<>();
        int code;
        String message;
        T data;

        @Override
        public void callback(int code, String message, T data) {
            this.code = code;
            this.message = message;
            this.data = data;
            done.complete(this);
        }

        Reply<T> get() throws Exception {
            // A callback that never comes ends in a TimeoutException after ten seconds, failing
            // the test instead of hanging it.
            return done.get(10, TimeUnit.SECONDS);
        }
    }

    @Test
    public void tokenLoginReturnsTheAccountWithoutRealtimeService() throws Exception {
        server.addUser("tok-1", "Ann");
        Reply<LoginResponse> reply = new Reply<>();
        CommonService.loginByToken("tok-1", reply);
        assertEquals(0, reply.get().code);
        assertEquals("Ann", reply.data.getNickName());
        assertEquals(Integer.valueOf(0), reply.data.getCanUseNio());

        Reply<LoginResponse> unknown = new Reply<>();
        CommonService.loginByToken("tok-x", unknown);
        // An unregistered token is expected to come back with code 1 rather than 0.
        assertEquals(1, unknown.get().code);
    }

    @Test
    public void onlineThemesArePagedAndSearched() throws Exception {
        server.addTheme("夜色", "Bob", "theme.night", new byte[10]);
        server.addTheme("晨光", "Amy", "theme.day", new byte[10]);
        Reply<ThemePageResponse> all = new Reply<>();
        // With a null first argument both added themes count, so the total is 2.
        UserThemeService.getPage(null, 0, 1, 9, all);
        assertEquals(Long.valueOf(2), all.get().data.getTotal());

        Reply<ThemePageResponse> byAuthor = new Reply<>();
        // With "Amy" as the first argument and 2 as the second, the first row is expected to be
        // Amy's theme.
        UserThemeService.getPage("Amy", 2, 1, 9, byAuthor);
        assertEquals("晨光", byAuthor.get().data.getRows().get(0).getThemeName());
    }

    @Test
    public void memberOrderStaysUnpaidAndRealtimeServiceIsRefused() throws Exception {
        CompletableFuture<Long> order = new CompletableFuture<>();
        MemberService.createMemberOrder(1L, (code, message, response) -> order.complete(response.getOrderId()));
        CompletableFuture<Integer> state = new CompletableFuture<>();
        // The order id from the first callback feeds the pay-state check; a new order is expected
        // to report state 0.
        MemberService.checkOrderPayState(order.get(10, TimeUnit.SECONDS), (code, message, response) -> state.complete(response.getOrderState()));
        assertEquals(Integer.valueOf(0), state.get(10, TimeUnit.SECONDS));
        Reply<Object> nio = new Reply<>();
        // The lambda adapts the service's callback to a Reply so the same timed wait applies.
        UserNioService.getServerInfo((code, message, response) -> nio.callback(code, message, response));
        assertNotEquals(0, nio.get().code);
    }

    @Test
    public void liveWeatherComesFromTheWeatherApi() throws Exception {
        server.setWeather("110101", "晴", 21);
        CompletableFuture<WeatherRes> res = new CompletableFuture<>();
        AMapWebService.getWeatherInfo("110101", new AMapWebService.CommonCallback<WeatherRes>() {
            @Override
            public void callback(WeatherRes weatherRes) {
                res.complete(weatherRes);
            }
        });
        WeatherRes weather = res.get(10, TimeUnit.SECONDS);
        assertEquals(Integer.valueOf(1), weather.getStatus());
        assertEquals(Integer.valueOf(21), weather.getLives().get(0).getTemperature());
    }

    @Test
    public void serverErrorAndUnreachableServerGiveTheirCodes() throws Exception {
        server.failNext("api/app/user/loginByToken", 1);
        Reply<LoginResponse> failed = new Reply<>();
        CommonService.loginByToken("tok-1", failed);
        assertEquals(ServerConstant.RES_ERROR, failed.get().code);
        assertNull(failed.data);

        server.stop();
        Reply<LoginResponse> offline = new Reply<>();
        CommonService.loginByToken("tok-1", offline);
        assertEquals(ServerConstant.NET_ERROR, offline.get().code);
        server.start();
    }
}
