/*
 * Stores QuickApp entries in QUICK_APP through greenDAO, with the id and four fields: name, app
 * and activity as TEXT, and show as INTEGER. Writing goes through bindValues, reading through
 * readKey and readEntity, and an insert hands the new row id back to the entity via
 * updateKeyAfterInsert. All of these address columns by position, so the Properties ordinal, the
 * CREATE TABLE order, the cursor offset and the bind index minus one must agree.
 */
package com.torlarex.carlauncher.mini.repertory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torlarex.carlauncher.mini.repertory.db.entiy.QuickApp;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "QUICK_APP".
 */
public class QuickAppDao extends AbstractDao<QuickApp, Long> {

    /**
     * Must match the table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "QUICK_APP";

    /**
     * Properties of entity QuickApp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property App = new Property(2, String.class, "app", false, "APP");
        public final static Property Activity = new Property(3, String.class, "activity", false, "ACTIVITY");
        /**
         * Show is an Integer, so it can also be null rather than a number.
         */
        public final static Property Show = new Property(4, Integer.class, "show", false, "SHOW");
    }


    public QuickAppDao(DaoConfig config) {
        super(config);
    }
    
    public QuickAppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS keeps an existing table, so schema changes go through a migration instead.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QUICK_APP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"APP\" TEXT," + // 2: app
                "\"ACTIVITY\" TEXT," + // 3: activity
                "\"SHOW\" INTEGER);"); // 4: show
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, a missing table makes the DROP fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUICK_APP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuickApp entity) {
        // Clears the values left by the previous entity, so null fields are written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound and SQLite assigns one on insert.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String app = entity.getApp();
        if (app != null) {
            // app and activity are bound independently, so an entity with only one of them set
            // stores NULL for the other.
            stmt.bindString(3, app);
        }

        String activity = entity.getActivity();
        if (activity != null) {
            stmt.bindString(4, activity);
        }

        Integer show = entity.getShow();
        if (show != null) {
            stmt.bindLong(5, show);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for a raw SQLiteStatement; both must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QuickApp entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String app = entity.getApp();
        if (app != null) {
            stmt.bindString(3, app);
        }

        String activity = entity.getActivity();
        if (activity != null) {
            stmt.bindString(4, activity);
        }

        Integer show = entity.getShow();
        if (show != null) {
            stmt.bindLong(5, show);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of the row; a NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QuickApp readEntity(Cursor cursor, int offset) {
        // Fills a new entity through the three-argument readEntity.
        QuickApp entity = new QuickApp();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QuickApp entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActivity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Example: with offset 0, show is column 4, and a NULL there sets show to null.
        entity.setShow(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(QuickApp entity, long rowId) {
        // Stores the generated row id in the entity after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QuickApp entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuickApp entity) {
        // An entity counts as keyed only when its id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update stored QuickApp rows in place.
        return true;
    }
    
}
