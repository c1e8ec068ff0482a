/*
 * Maps AppIconConfig objects to rows of the APP_ICON_CONFIG table through greenDAO's AbstractDao,
 * keyed by the package-name string. The static createTable and dropTable run the DDL. The two
 * bindValues overloads copy entity fields into statement parameters on insert and update, and
 * readKey and both readEntity forms turn cursor columns back into keys and objects. All of these
 * share fixed column positions: packname, title and iconpath are cursor columns 0, 1, 2 and
 * statement parameters 1, 2, 3, so the Properties ordinals, the CREATE statement and every bind
 * and read index must change together.
 */
package com.torlarex.carlauncher.mini.repertory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torlarex.carlauncher.mini.repertory.db.entiy.AppIconConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "APP_ICON_CONFIG".
 */
public class AppIconConfigDao extends AbstractDao<AppIconConfig, String> {

    public static final String TABLENAME = "APP_ICON_CONFIG";

    /**
     * Properties of entity AppIconConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark packname as the primary key; each ordinal must match
         * the column's position in the CREATE statement and in readEntity.
         */
        public final static Property Packname = new Property(0, String.class, "packname", true, "PACKNAME");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Iconpath = new Property(2, String.class, "iconpath", false, "ICONPATH");
    }


    public AppIconConfigDao(DaoConfig config) {
        super(config);
    }
    
    public AppIconConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_ICON_CONFIG\" (" + //
                "\"PACKNAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: packname
                "\"TITLE\" TEXT," + // 1: title
                "\"ICONPATH\" TEXT);"); // 2: iconpath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_ICON_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppIconConfig entity) {
        // Clearing first leaves any null field unbound, which SQLite treats as NULL; without it a
        // reused statement would keep the previous entity's value in that slot. A null packname
        // still fails, because PACKNAME is NOT NULL.
        stmt.clearBindings();
 
        String packname = entity.getPackname();
        if (packname != null) {
            stmt.bindString(1, packname);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String iconpath = entity.getIconpath();
        if (iconpath != null) {
            stmt.bindString(3, iconpath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppIconConfig entity) {
        // Same binding as the DatabaseStatement overload, for the framework SQLiteStatement path;
        // the two must stay identical.
        stmt.clearBindings();
 
        String packname = entity.getPackname();
        if (packname != null) {
            stmt.bindString(1, packname);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String iconpath = entity.getIconpath();
        if (iconpath != null) {
            stmt.bindString(3, iconpath);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update() rewrite existing rows by primary key.
        return true;
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // With offset 0 and a row ("com.example", "Map", "/icons/a.png") this returns
        // "com.example"; a NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppIconConfig readEntity(Cursor cursor, int offset) {
        // offset lets the entity start at a later column, e.g. offset 3 reads packname from column
        // 3, title from 4 and iconpath from 5.
        AppIconConfig entity = new AppIconConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // packname
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // iconpath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppIconConfig entity, int offset) {
        // Overwrites all three fields of an existing object, so a NULL column clears the field
        // instead of keeping its old value.
        entity.setPackname(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconpath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(AppIconConfig entity, long rowId) {
        // The key is the packname string, not the SQLite rowId, so rowId is ignored and the entity
        // keeps the key it was inserted with.
        return entity.getPackname();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(AppIconConfig entity) {
        if(entity != null) {
            return entity.getPackname();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppIconConfig entity) {
        // An entity whose packname is null counts as having no key.
        return entity.getPackname() != null;
    }

}
