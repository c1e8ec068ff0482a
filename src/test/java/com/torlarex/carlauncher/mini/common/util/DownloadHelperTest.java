/*
 * Serves a random 150000-byte file from a loopback HTTP server and enqueues its download. It polls
 * the database until the record with the returned id is in the finished state, then compares the
 * file on disk byte for byte.
 */
package com.torlarex.carlauncher.mini.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.DownloadItemDao;
import com.torlarex.carlauncher.mini.repertory.db.entiy.DownloadItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import standin.server.AppHttpServer;

/**
 * A download enqueued the way the screens do it runs from the loopback stand-in into a file and
 * its record ends finished.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    @Test
    public void enqueuedDownloadIsFetchedAndMarkedFinished() throws Exception {
        AppHttpServer server = new AppHttpServer();
        server.start();
        byte[] apk = new byte[150_000];
        // A fixed seed gives the same bytes on every run.
        new java.util.Random(3).nextBytes(apk);
        try {
            long id = DownloadHelper.enqueueDownload(RuntimeEnvironment.getApplication(), "", "嘟嘟音乐", 7, DownloadItem.TYPE_APP,
                    server.putFile("music.apk", apk));
            // Polls up to 100 times at 50 ms, about five seconds; the assertion after the loop
            // reports a timeout.
            for (int i = 0; i < 100 && DbManage.self().getCount(DownloadItem.class, DownloadItemDao.Properties.Id.eq(id),
                    DownloadItemDao.Properties.State.eq(DownloadItem.STATE_FINISH)) == 0; i++) {
                Thread.sleep(50);
            }
            assertEquals(1, DbManage.self().getCount(DownloadItem.class, DownloadItemDao.Properties.Id.eq(id),
                    DownloadItemDao.Properties.State.eq(DownloadItem.STATE_FINISH)));
            DownloadItem item = DbManage.self().get(DownloadItem.class, id);
            // Path and name are joined as plain strings, so the stored path must end in a
            // separator for the file to be found.
            assertArrayEquals(apk, Files.readAllBytes(new File(item.getFilePath() + item.getFileName()).toPath()));
        } finally {
            server.stop();
        }
    }
}
