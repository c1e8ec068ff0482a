/*
 * Maps Wallpaper objects to and from the WALLPAPER SQLite table for greenDAO, using a text ID as
 * the primary key. The greenDAO base class calls bindValues when it writes a row and readKey or
 * readEntity when it reads one. Each read is passed the offset in the cursor where this table's
 * columns begin. The column order ID, PATH, TYPE must stay the same in four places: createTable,
 * the Properties ordinals, the bind positions and the cursor offsets.
 */
package com.torlarex.carlauncher.mini.repertory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torlarex.carlauncher.mini.repertory.db.entiy.Wallpaper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class WallpaperDao extends AbstractDao<Wallpaper, String> {

    public static final String TABLENAME = "WALLPAPER";

    /**
     * Each Property's first argument is the column ordinal. Cursor reads use ordinal plus offset,
     * and statement binds use ordinal plus one, since bind positions start at 1. The true flag
     * marks ID as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
    }


    public WallpaperDao(DaoConfig config) {
        super(config);
    }

    public WallpaperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "WALLPAPER" (...), so a
        // repeat call leaves an existing table alone instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WALLPAPER\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"PATH\" TEXT," + // 1: path
                "\"TYPE\" INTEGER);"); // 2: type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WALLPAPER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Wallpaper entity) {
        // Clearing first makes each null field skipped below bind as SQL NULL, rather than keep a
        // value bound for the previous entity on a reused statement. A null id therefore reaches
        // the NOT NULL primary key column, and that write fails.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, for the platform statement type;
     * when a column is added or moved, both overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Wallpaper entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column 0 of this table sits at offset + 0, so a key read works even when the cursor also
        // holds columns of other tables before it.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Wallpaper readEntity(Cursor cursor, int offset) {
        Wallpaper entity = new Wallpaper( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // type
        );
        return entity;
    }

    /**
     * Fills an existing object instead of allocating one, and sets a field to null when its column
     * is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, Wallpaper entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }

    /**
     * The key is the text id the caller already set, so the SQLite rowId is ignored and nothing
     * new is written into the entity.
     */
    @Override
    protected final String updateKeyAfterInsert(Wallpaper entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(Wallpaper entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so it needs a non-null argument.
     */
    @Override
    public boolean hasKey(Wallpaper entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
