/*
 * Exercises the greenDAO layer directly on Robolectric's SQLite with a bare Application, so none
 * of the app's start code runs. One test stores and queries entities on an unnamed helper
 * database. The other writes a version-32 schema by hand and reopens the file through
 * DaoMaster.OpenHelper with a MigrationHelper upgrade. It checks that old rows survive, that the
 * added column is null, and that the new table exists but is empty.
 */
package com.torlarex.carlauncher.mini.repertory.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torlarex.carlauncher.mini.repertory.db.entiy.PlanEntity;
import com.torlarex.carlauncher.mini.repertory.db.entiy.SkinInfo;
import com.torlarex.carlauncher.mini.repertory.db.entiy.UserFangkongAction;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The DAOs and the upgrade path on Robolectric's SQLite, without the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoMigrationTest {

    @Test
    public void daosStoreAndQueryTheirEntities() {
        // A null name gives the helper an in-memory database, so each run starts with freshly
        // created, empty tables.
        DaoSession session = new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), null).getWritableDb()).newSession();
        UserFangkongAction action = new UserFangkongAction().setFangkongType(2).setKeyCode(21).setAction(5);
        session.insert(action);
        // This second row shares key code 21 with the first, so the query needs both conditions;
        // unique() would throw on two matches.
        session.insert(new UserFangkongAction().setFangkongType(3).setKeyCode(21).setAction(6));
        UserFangkongAction found = session.queryBuilder(UserFangkongAction.class)
                .where(UserFangkongActionDao.Properties.FangkongType.eq(2), UserFangkongActionDao.Properties.KeyCode.eq(21)).unique();
        assertEquals(Integer.valueOf(5), found.getAction());

        // SkinInfo is keyed by its mark, so the second row replaces the first
        session.insertOrReplace(new SkinInfo("day", "白天", null, "a", null, 1));
        session.insertOrReplace(new SkinInfo("day", "白天", null, "a", null, 2));
        // Clearing the session's identity scope makes the load below read the row from the
        // database instead of returning a cached object.
        session.clear();
        assertEquals(Integer.valueOf(2), session.load(SkinInfo.class, "day").getVersion());
        session.delete(session.load(SkinInfo.class, "day"));
        assertNull(session.load(SkinInfo.class, "day"));
    }

    @Test
    public void upgradeKeepsRowsAndAddsNewColumnsEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        // version 32: PLAN_ENTITY without ACTION_VALUE, and no COVER_TEMP table
        new SQLiteOpenHelper(app, "upgrade.db", null, 32) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE \"PLAN_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"TRIGGER\" INTEGER,"
                        + " \"TRIGGER_METHOD\" INTEGER, \"TRIGGER_VALUE\" INTEGER, \"DELAY\" INTEGER, \"ACTION\" INTEGER)");
                // The only row leaves TRIGGER_METHOD and TRIGGER_VALUE null; TRIGGER 3 and ACTION
                // 7 are what the upgraded entity must still hold.
                db.execSQL("INSERT INTO PLAN_ENTITY (TRIGGER, DELAY, ACTION) VALUES (?, ?, ?)", new Object[]{3, 5, 7});
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase().close();

        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(app, "upgrade.db") {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                // The listener gives the migration the DaoMaster's own table create and drop, and
                // only the two DAO classes listed are passed for migration.
                MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExists) {
                        DaoMaster.createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        DaoMaster.dropAllTables(db, ifExists);
                    }
                }, PlanEntityDao.class, CoverTempDao.class);
            }
        };
        DaoSession session = new DaoMaster(helper.getWritableDb()).newSession();
        PlanEntity plan = session.loadAll(PlanEntity.class).get(0);
        assertEquals(Integer.valueOf(3), plan.getTrigger());
        assertEquals(Integer.valueOf(7), plan.getAction());
        // ACTION_VALUE did not exist at version 32, so after the upgrade it reads as null.
        assertNull(plan.getActionValue());
        // COVER_TEMP was absent at version 32; the upgrade must leave it created and empty.
        assertEquals(0, session.getCoverTempDao().count());
    }
}
