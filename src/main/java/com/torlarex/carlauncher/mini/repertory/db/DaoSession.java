/*
 * Holds one DAO per entity table for a single session, all on the same Database. The constructor
 * copies each table's DaoConfig from the DaoMaster map, gives each copy an identity scope of the
 * requested type, builds the DAO on it and registers it against its entity class. That
 * registration lets inherited generic calls such as insert, load and queryBuilder find the DAO
 * from an object or its class. clear empties the identity scopes, and the getters return the DAOs
 * built here.
 */
package com.torlarex.carlauncher.mini.repertory.db;

import com.torlarex.carlauncher.mini.repertory.db.entiy.AppIconConfig;
import com.torlarex.carlauncher.mini.repertory.db.entiy.CoverTemp;
import com.torlarex.carlauncher.mini.repertory.db.entiy.DownloadItem;
import com.torlarex.carlauncher.mini.repertory.db.entiy.PlanEntity;
import com.torlarex.carlauncher.mini.repertory.db.entiy.QuickApp;
import com.torlarex.carlauncher.mini.repertory.db.entiy.SkinInfo;
import com.torlarex.carlauncher.mini.repertory.db.entiy.TripEntity;
import com.torlarex.carlauncher.mini.repertory.db.entiy.UserFangkongAction;
import com.torlarex.carlauncher.mini.repertory.db.entiy.Wallpaper;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies; their identity scopes hold this session's cached entities.
     */
    private final DaoConfig appIconConfigDaoConfig;
    private final DaoConfig coverTempDaoConfig;
    private final DaoConfig downloadItemDaoConfig;
    private final DaoConfig planEntityDaoConfig;
    private final DaoConfig quickAppDaoConfig;
    private final DaoConfig skinInfoDaoConfig;
    private final DaoConfig tripEntityDaoConfig;
    private final DaoConfig userFangkongActionDaoConfig;
    private final DaoConfig wallpaperDaoConfig;

    /**
     * DAOs built over the configs above; each is final and lives as long as the session.
     */
    private final AppIconConfigDao appIconConfigDao;
    private final CoverTempDao coverTempDao;
    private final DownloadItemDao downloadItemDao;
    private final PlanEntityDao planEntityDao;
    private final QuickAppDao quickAppDao;
    private final SkinInfoDao skinInfoDao;
    private final TripEntityDao tripEntityDao;
    private final UserFangkongActionDao userFangkongActionDao;
    private final WallpaperDao wallpaperDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone is what initIdentityScope changes, leaving the master's map entry as it was.
        // If the master never registered this DAO class, get returns null and the clone call
        // throws.
        appIconConfigDaoConfig = daoConfigMap.get(AppIconConfigDao.class).clone();
        // The scope type decides caching: Session keeps one object per key for this session, None
        // caches nothing.
        appIconConfigDaoConfig.initIdentityScope(type);

        coverTempDaoConfig = daoConfigMap.get(CoverTempDao.class).clone();
        coverTempDaoConfig.initIdentityScope(type);

        downloadItemDaoConfig = daoConfigMap.get(DownloadItemDao.class).clone();
        downloadItemDaoConfig.initIdentityScope(type);

        planEntityDaoConfig = daoConfigMap.get(PlanEntityDao.class).clone();
        planEntityDaoConfig.initIdentityScope(type);

        quickAppDaoConfig = daoConfigMap.get(QuickAppDao.class).clone();
        quickAppDaoConfig.initIdentityScope(type);

        skinInfoDaoConfig = daoConfigMap.get(SkinInfoDao.class).clone();
        skinInfoDaoConfig.initIdentityScope(type);

        tripEntityDaoConfig = daoConfigMap.get(TripEntityDao.class).clone();
        tripEntityDaoConfig.initIdentityScope(type);

        userFangkongActionDaoConfig = daoConfigMap.get(UserFangkongActionDao.class).clone();
        userFangkongActionDaoConfig.initIdentityScope(type);

        wallpaperDaoConfig = daoConfigMap.get(WallpaperDao.class).clone();
        wallpaperDaoConfig.initIdentityScope(type);

        // Each DAO gets its prepared config, with the scope already in place, plus a reference to
        // this session.
        appIconConfigDao = new AppIconConfigDao(appIconConfigDaoConfig, this);
        coverTempDao = new CoverTempDao(coverTempDaoConfig, this);
        downloadItemDao = new DownloadItemDao(downloadItemDaoConfig, this);
        planEntityDao = new PlanEntityDao(planEntityDaoConfig, this);
        quickAppDao = new QuickAppDao(quickAppDaoConfig, this);
        skinInfoDao = new SkinInfoDao(skinInfoDaoConfig, this);
        tripEntityDao = new TripEntityDao(tripEntityDaoConfig, this);
        userFangkongActionDao = new UserFangkongActionDao(userFangkongActionDaoConfig, this);
        wallpaperDao = new WallpaperDao(wallpaperDaoConfig, this);

        // Maps each entity class to its DAO; the inherited session methods find the DAO by the
        // class of the object or Class passed in, so an entity type missing here cannot be used
        // through the session.
        registerDao(AppIconConfig.class, appIconConfigDao);
        registerDao(CoverTemp.class, coverTempDao);
        registerDao(DownloadItem.class, downloadItemDao);
        registerDao(PlanEntity.class, planEntityDao);
        registerDao(QuickApp.class, quickAppDao);
        registerDao(SkinInfo.class, skinInfoDao);
        registerDao(TripEntity.class, tripEntityDao);
        registerDao(UserFangkongAction.class, userFangkongActionDao);
        registerDao(Wallpaper.class, wallpaperDao);
    }
    
    public void clear() {
        // Drops every cached entity so later loads read from the database again; objects already
        // handed out keep their field values.
        appIconConfigDaoConfig.clearIdentityScope();
        coverTempDaoConfig.clearIdentityScope();
        downloadItemDaoConfig.clearIdentityScope();
        planEntityDaoConfig.clearIdentityScope();
        quickAppDaoConfig.clearIdentityScope();
        skinInfoDaoConfig.clearIdentityScope();
        tripEntityDaoConfig.clearIdentityScope();
        userFangkongActionDaoConfig.clearIdentityScope();
        wallpaperDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the one DAO instance built in the constructor; no new DAO is made per call.
     */
    public AppIconConfigDao getAppIconConfigDao() {
        return appIconConfigDao;
    }

    public CoverTempDao getCoverTempDao() {
        return coverTempDao;
    }

    public DownloadItemDao getDownloadItemDao() {
        return downloadItemDao;
    }

    public PlanEntityDao getPlanEntityDao() {
        return planEntityDao;
    }

    public QuickAppDao getQuickAppDao() {
        return quickAppDao;
    }

    public SkinInfoDao getSkinInfoDao() {
        return skinInfoDao;
    }

    public TripEntityDao getTripEntityDao() {
        return tripEntityDao;
    }

    public UserFangkongActionDao getUserFangkongActionDao() {
        return userFangkongActionDao;
    }

    public WallpaperDao getWallpaperDao() {
        return wallpaperDao;
    }

}
