/*
 * Maps CoverTemp objects to the two-column COVER_TEMP table through greenDAO's AbstractDao, using
 * the KEY string as primary key and URL as plain text. The static createTable and dropTable supply
 * the DDL. bindValues writes key and url into statement parameters 1 and 2, and readKey and
 * readEntity read them back from cursor columns offset and offset + 1. The Properties ordinals,
 * the CREATE column order and every bind and read index have to agree.
 */
package com.torlarex.carlauncher.mini.repertory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torlarex.carlauncher.mini.repertory.db.entiy.CoverTemp;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COVER_TEMP".
 */
public class CoverTempDao extends AbstractDao<CoverTemp, String> {

    public static final String TABLENAME = "COVER_TEMP";

    /**
     * Properties of entity CoverTemp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and true mark key as the primary key that load, update and delete use.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
    }


    public CoverTempDao(DaoConfig config) {
        super(config);
    }
    
    public CoverTempDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // KEY is NOT NULL, so inserting an entity whose key is null fails in SQLite, because
        // bindValues then leaves parameter 1 unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"COVER_TEMP\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"URL\" TEXT);"); // 1: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COVER_TEMP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CoverTemp entity) {
        // Clearing first makes a null url bind as NULL rather than leaving the previous entity's
        // value in a reused statement.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CoverTemp entity) {
        // Mirrors the DatabaseStatement overload for the SQLiteStatement path; both must bind the
        // same indexes.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CoverTemp readEntity(Cursor cursor, int offset) {
        // With offset 0 and a row ("k1", "u1") this builds CoverTemp("k1", "u1"); a NULL url
        // becomes null.
        CoverTemp entity = new CoverTemp( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CoverTemp entity, int offset) {
        // Overwrites both fields, so NULL columns reset them to null.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CoverTemp entity, long rowId) {
        // Returns the string key; the SQLite rowId is not used as the key.
        return entity.getKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CoverTemp entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CoverTemp entity) {
        // An entity with a null key is treated as not yet having a key.
        return entity.getKey() != null;
    }

}
