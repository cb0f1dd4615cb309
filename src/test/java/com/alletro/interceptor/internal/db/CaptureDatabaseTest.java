/*
 * Runs OkHttp calls through CacheInterceptor against a local com.sun HttpServer and reads what
 * they leave through NetCacheDao's LiveData queries. setUp swaps ArchTaskExecutor's delegate for
 * one that runs every task at once on the calling thread. It also starts a server on a free
 * loopback port that answers each path with JSON naming it. tearDown stops the server and clears
 * the delegate. The test makes three calls and checks that allCaptures lists all three newest
 * first and that recentCaptures keeps one per URL. It then switches capture off and checks that
 * nothing more is stored.
 */
package com.alletro.interceptor.internal.db;

import static org.junit.Assert.assertEquals;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;

import app.api.CacheInterceptor;
import app.api.DefaultListener;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Calls through CacheInterceptor land in the NetCache database that the capture screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureDatabaseTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Running disk and main-thread work inline and reporting the main thread lets the LiveData
        // deliver during observeForever, which valueOf relies on.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Echoes the request path, so /a answers {"path":"/a"} and each stored body can be
            // matched to its call.
            byte[] body = ("{\"path\":\"" + exchange.getRequestURI().getPath() + "\"}").getBytes("UTF-8");
            // Gives the length up front so the response has a fixed Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Setting null restores the default executor, so later tests do not run tasks inline.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void capturedCallsAreListedAllAndNewestPerUrl() throws Exception {
        CacheInterceptor.configure(false, true, new DefaultListener());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new CacheInterceptor()).build();
        String base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        NetCacheDao dao = DBManager.getInstance().getNetCacheDao();
        // Empties the table so the counts below start from zero.
        dao.clear();

        client.newCall(new Request.Builder().url(base + "/a").post(new FormBody.Builder().add("k", "v").build()).build()).execute().close();
        client.newCall(new Request.Builder().url(base + "/b").build()).execute().close();
        client.newCall(new Request.Builder().url(base + "/a").build()).execute().close();

        List<CaptureEntity> all = valueOf(dao.allCaptures());
        assertEquals(3, all.size());
        // allCaptures is newest first, so index 2 is the first call, the form POST to /a.
        CaptureEntity first = all.get(2);
        assertEquals("POST", first.requestMethod);
        // The form body is stored as its encoded text.
        assertEquals("k=v", first.requestParams);
        assertEquals("200", first.responseStatus);
        assertEquals("{\"path\":\"/a\"}", first.responseBody);
        // Looking the row up by id must give back the same request.
        assertEquals(first.requestUrl, valueOf(dao.findById(first.id)).requestUrl);

        List<CaptureEntity> recent = valueOf(dao.recentCaptures());
        // One entry per URL, newest first: the third call, a GET to /a, then /b.
        assertEquals(2, recent.size());
        assertEquals("GET", recent.get(0).requestMethod);
        assertEquals(base + "/a", recent.get(0).requestUrl);
        assertEquals(base + "/b", recent.get(1).requestUrl);

        // Switched off, calls pass through without being stored.
        CacheInterceptor.configure(false, false, new DefaultListener());
        client.newCall(new Request.Builder().url(base + "/c").build()).execute().close();
        // Still three: the call to /c went through unstored.
        assertEquals(3, valueOf(dao.allCaptures()).size());
    }

    /**
     * Reads a LiveData's current value at once by observing and then unobserving it. This depends
     * on the inline executor; if nothing is delivered, the result is null.
     */
    private static <T> T valueOf(LiveData<T> liveData) {
        Object[] holder = new Object[1];
        androidx.lifecycle.Observer<T> observer = value -> holder[0] = value;
        liveData.observeForever(observer);
        liveData.removeObserver(observer);
        @SuppressWarnings("unchecked") T value = (T) holder[0];
        return value;
    }
}
