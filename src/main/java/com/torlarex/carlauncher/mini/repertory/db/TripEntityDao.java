/*
 * Maps TripEntity objects to rows of TRIP_ENTITY through greenDAO's AbstractDao, with a Long key
 * in column _id. An entity with a null id is inserted with _id left unbound so SQLite assigns one,
 * and updateKeyAfterInsert copies that row id back into the entity. The Properties ordinals,
 * CREATE TABLE order, bind indexes 1 to 5 and readEntity offsets 0 to 4 describe the same five
 * columns and must change together.
 */
package com.torlarex.carlauncher.mini.repertory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torlarex.carlauncher.mini.repertory.db.entiy.TripEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TRIP_ENTITY".
 */
public class TripEntityDao extends AbstractDao<TripEntity, Long> {

    public static final String TABLENAME = "TRIP_ENTITY";

    /**
     * Properties of entity TripEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key and its column is named _id, not ID; CreateTime and
         * ModifyTime are Long columns, State an Integer one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreateTime = new Property(1, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property State = new Property(3, Integer.class, "state", false, "STATE");
        public final static Property ModifyTime = new Property(4, Long.class, "modifyTime", false, "MODIFY_TIME");
    }


    public TripEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TripEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite assign ids above any ever used in the table, so the id of a
        // deleted trip is not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CREATE_TIME\" INTEGER," + // 1: createTime
                "\"CONTENT\" TEXT," + // 2: content
                "\"STATE\" INTEGER," + // 3: state
                "\"MODIFY_TIME\" INTEGER);"); // 4: modifyTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TripEntity entity) {
        // Clearing first means any unset field, including a null id on insert, is NULL rather than
        // left over from the last entity bound to this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When id is null, _id stays NULL, which for an INTEGER PRIMARY KEY lets SQLite choose
            // the row id.
            stmt.bindLong(1, id);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTime);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(4, state);
        }

        Long modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindLong(5, modifyTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TripEntity entity) {
        // Must bind exactly the same indexes as the DatabaseStatement overload above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTime);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(4, state);
        }

        Long modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindLong(5, modifyTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the given offset; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TripEntity readEntity(Cursor cursor, int offset) {
        TripEntity entity = new TripEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TripEntity entity, int offset) {
        // Offsets follow the Properties ordinals, e.g. content is read from offset + 2 with
        // getString.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setState(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setModifyTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TripEntity entity, long rowId) {
        // Example: a trip with null id inserted into a table whose highest id so far is 7 gets
        // rowId 8, which is set on the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TripEntity entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TripEntity entity) {
        // Needs a non-null entity; a trip not yet inserted has no id and reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
