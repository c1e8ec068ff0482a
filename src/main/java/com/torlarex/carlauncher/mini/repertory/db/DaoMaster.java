/*
 * Builds the schema for nine entity tables and creates DaoSession objects that all work on one
 * Database. createAllTables and dropAllTables call each DAO's static DDL method in turn. The
 * constructor registers each DAO class so daoConfigMap holds a config per table, and newSession
 * passes that map to DaoSession. OpenHelper creates every table when the database file is new,
 * while DevOpenHelper handles any version change by dropping and recreating all tables, so data
 * does not survive an upgrade through it.
 */
package com.torlarex.carlauncher.mini.repertory.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 33): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version; raising it makes Android call onUpgrade
     * on databases created with a lower number.
     */
    public static final int SCHEMA_VERSION = 33;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // From onCreate ifNotExists is false, so an already existing table raises an SQL error
        // rather than being skipped.
        AppIconConfigDao.createTable(db, ifNotExists);
        CoverTempDao.createTable(db, ifNotExists);
        DownloadItemDao.createTable(db, ifNotExists);
        PlanEntityDao.createTable(db, ifNotExists);
        QuickAppDao.createTable(db, ifNotExists);
        SkinInfoDao.createTable(db, ifNotExists);
        TripEntityDao.createTable(db, ifNotExists);
        UserFangkongActionDao.createTable(db, ifNotExists);
        WallpaperDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // ifExists true lets the drop run even when some tables are absent.
        AppIconConfigDao.dropTable(db, ifExists);
        CoverTempDao.dropTable(db, ifExists);
        DownloadItemDao.dropTable(db, ifExists);
        PlanEntityDao.dropTable(db, ifExists);
        QuickAppDao.dropTable(db, ifExists);
        SkinInfoDao.dropTable(db, ifExists);
        TripEntityDao.dropTable(db, ifExists);
        UserFangkongActionDao.dropTable(db, ifExists);
        WallpaperDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only when the database file is first created, so the tables cannot exist yet
            // and false is used.
            createAllTables(db, false);
        }
    }
    
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            // All existing rows are lost; nothing is copied from the old version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the framework database in greenDAO's Database interface so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a daoConfigMap entry; DaoSession looks up every one of these
        // classes and fails on one left out.
        registerDaoClass(AppIconConfigDao.class);
        registerDaoClass(CoverTempDao.class);
        registerDaoClass(DownloadItemDao.class);
        registerDaoClass(PlanEntityDao.class);
        registerDaoClass(QuickAppDao.class);
        registerDaoClass(SkinInfoDao.class);
        registerDaoClass(TripEntityDao.class);
        registerDaoClass(UserFangkongActionDao.class);
        registerDaoClass(WallpaperDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches entities by key, so repeated loads in one session return the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static DaoSession newDevSession(Context context, String name){
        // Opens, or upgrades by dropping all tables, the named database.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
