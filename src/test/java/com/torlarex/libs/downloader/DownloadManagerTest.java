/*
 * Runs the downloader against an AppHttpServer that serves a 300,000-byte random file, and records
 * each DownloadListener callback as a string in events. run builds one request, attaches the
 * listener, starts the task and waits for a complete or error event. The tests cover a full
 * download, continuing a partial file, a URL with no scheme, and a missing file. The server is
 * started before and stopped after each test, and every test uses its own task id and file name.
 */
package com.torlarex.libs.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.AppHttpServer;

/**
 * The downloader against the loopback file host of the HTTP stand-in.
 */
public class DownloadManagerTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final AppHttpServer server = new AppHttpServer();
    /**
     * The test thread reads this list while the download's callbacks add to it, so a copy-on-write
     * list is used.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final byte[] apk = new byte[300_000];

    @Before
    public void setUp() throws Exception {
        server.start();
        // The fixed seed gives the same 300,000 bytes on every run.
        new Random(7).nextBytes(apk);
        DownloadManager.init(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void run(String id, String url, long loaded) throws Exception {
        DownloadManager.addRequest(new DownloadRequest.Builder().setTaskId(id).setUrl(url)
                .setFilePath(dir.getRoot().getPath() + "/down/").setFileName(id + ".apk").setLoadedSize(loaded).setTotalSize(0L).build());
        DownloadManager.setListener(id, new DownloadListener() {
            public void onStart(String taskId) { events.add("start"); }
            public void onProgress(String taskId, String filePath, long totalSize, long loadedSize) {
                events.add("progress " + loadedSize + "/" + totalSize);
            }
            public void onPause(String taskId, long totalSize, long loadedSize) { events.add("pause"); }
            public void onError(String taskId, String message, long totalSize, long loadedSize) { events.add("error " + message); }
            public void onComplete(String taskId) { events.add("complete"); }
            public void onCancel(String taskId) { events.add("cancel"); }
        });
        DownloadManager.start(id);
        // Waits at most 100 × 50 ms, about five seconds, and stops early once "complete" or any
        // "error ..." entry appears. If neither arrives in time, the assertions see whatever was
        // recorded so far.
        for (int i = 0; i < 100 && !events.contains("complete") && events.stream().noneMatch(e -> e.startsWith("error")); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void downloadsToTheFileAndReportsProgress() throws Exception {
        run("1", server.putFile("a.apk", apk), 0);
        assertEquals("complete", events.get(events.size() - 1));
        // The last progress before completion must report all 300000 of 300000 bytes.
        assertEquals("progress 300000/300000", events.get(events.size() - 2));
        assertArrayEquals(apk, Files.readAllBytes(new File(dir.getRoot(), "down/1.apk").toPath()));
    }

    @Test
    public void partialFileIsContinuedFromItsLength() throws Exception {
        File part = new File(dir.getRoot(), "down/2.apk");
        part.getParentFile().mkdirs();
        // The first 100,000 bytes are written as the existing part, and the same count is passed
        // below as loaded.
        Files.write(part.toPath(), Arrays.copyOf(apk, 100_000));
        run("2", server.putFile("b.apk", apk), 100_000);
        // the first progress already counts the 100000 bytes that were there
        long first = Long.parseLong(events.get(1).replaceAll("progress (\\d+)/300000", "$1"));
        // Index 0 holds "start", so index 1 is the first progress. The event text is the failure
        // message.
        assertTrue(events.get(1), first > 100_000);
        assertArrayEquals(apk, Files.readAllBytes(part.toPath()));
    }

    @Test
    public void malformedUrlReportsAnError() throws Exception {
        // The URL has no scheme, so the run must end on an error event.
        run("4", "127.0.0.1/files/a.apk", 0);
        assertTrue(events.toString(), events.get(events.size() - 1).startsWith("error "));
    }

    @Test
    public void missingFileReportsAnError() throws Exception {
        run("3", server.baseUrl() + "files/none.apk", 0);
        // none.apk was never put on the server, and the run must end with the message HTTP 404.
        assertEquals("error HTTP 404", events.get(events.size() - 1));
    }
}
