/*
 * Maps SkinInfo objects to rows of SKIN_INFO for greenDAO's AbstractDao, keyed by the text column
 * MARK instead of a row id. createTable and dropTable build the schema with raw SQL. On writes,
 * AbstractDao hands a reused statement to a bindValues overload; on reads, it passes a cursor and
 * column offset to readKey and readEntity. The Properties ordinals, the CREATE TABLE column order,
 * the 1-based bind indexes and the readEntity offsets describe the same six columns, so a column
 * change must touch all four.
 */
package com.torlarex.carlauncher.mini.repertory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torlarex.carlauncher.mini.repertory.db.entiy.SkinInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SKIN_INFO".
 */
public class SkinInfoDao extends AbstractDao<SkinInfo, String> {

    public static final String TABLENAME = "SKIN_INFO";

    /**
     * Properties of entity SkinInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the read offset and one less than the bind index: Cover is ordinal 2,
         * read at offset + 2 and bound at index 3.
         */
        public final static Property Mark = new Property(0, String.class, "mark", true, "MARK");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Cover = new Property(2, String.class, "cover", false, "COVER");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property AuthorPic = new Property(4, String.class, "authorPic", false, "AUTHOR_PIC");
        public final static Property Version = new Property(5, Integer.class, "version", false, "VERSION");
    }


    public SkinInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SkinInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "SKIN_INFO", so an
        // existing table is left alone instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MARK is TEXT PRIMARY KEY NOT NULL, so inserting an entity whose mark is null breaks the
        // constraint; VERSION is the only numeric column.
        db.execSQL("CREATE TABLE " + constraint + "\"SKIN_INFO\" (" + //
                "\"MARK\" TEXT PRIMARY KEY NOT NULL ," + // 0: mark
                "\"NAME\" TEXT," + // 1: name
                "\"COVER\" TEXT," + // 2: cover
                "\"AUTHOR\" TEXT," + // 3: author
                "\"AUTHOR_PIC\" TEXT," + // 4: authorPic
                "\"VERSION\" INTEGER);"); // 5: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SKIN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SkinInfo entity) {
        // The statement is reused between entities and null fields are not bound, so clearing
        // first makes such an index read as SQL NULL rather than keep the previous entity's value.
        stmt.clearBindings();

        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(1, mark);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }

        String authorPic = entity.getAuthorPic();
        if (authorPic != null) {
            stmt.bindString(5, authorPic);
        }

        Integer version = entity.getVersion();
        if (version != null) {
            // The Integer is unboxed and widened, e.g. version 3 binds as 3L; readEntity reads it
            // back with getInt.
            stmt.bindLong(6, version);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SkinInfo entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; both
        // must use the same indexes.
        stmt.clearBindings();

        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(1, mark);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }

        String authorPic = entity.getAuthorPic();
        if (authorPic != null) {
            stmt.bindString(5, authorPic);
        }

        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(6, version);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the slice starting at offset; a NULL MARK gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public SkinInfo readEntity(Cursor cursor, int offset) {
        SkinInfo entity = new SkinInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SkinInfo entity, int offset) {
        // Each column is tested with isNull first, so SQL NULL becomes a null field instead of
        // whatever the cursor getter would return.
        entity.setMark(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthorPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVersion(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(SkinInfo entity, long rowId) {
        // rowId is ignored: the key is the mark the entity already holds, so the entity is not
        // changed.
        return entity.getMark();
    }
    
    @Override
    public String getKey(SkinInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getMark();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SkinInfo entity) {
        // Needs a non-null entity; true only when a mark is set.
        return entity.getMark() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
