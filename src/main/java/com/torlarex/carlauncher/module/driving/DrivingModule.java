package com.torlarex.carlauncher.module.driving;

import android.os.RemoteException;

/**
 * The driving screen as ModuleDrivingService sees it: the service pushes every update through
 * these calls, on its background threads.
 */
public interface DrivingModule {
    void refreshConfig() throws RemoteException;

    /** id of a DashboardStyle. */
    void setDashboardStyle(int styleId) throws RemoteException;

    /** Clock background path, AnchorPosition id and text colour of the time style. */
    void setDrivingTimeStyle(String bgPath, int gravity, int color) throws RemoteException;

    void updateMusicInfo(String title, String artist) throws RemoteException;

    void updateMusicFlags(boolean playing) throws RemoteException;

    /** type 3: base64 image, 2: image URL, other: no cover. */
    void updateCover(int type, String cover) throws RemoteException;

    void requestDrivingMode() throws RemoteException;

    /**
     * In the order ModuleDrivingService passes them: the turn icon's drawable id, the road after the
     * turn, the metres to it, the road driven on, the route's remaining metres and seconds.
     */
    void updateNavigation(boolean navigating, int iconId, String nextRoadName, int roadDis, String curRoadName,
                          int remainDis, int remainTime) throws RemoteException;

    void updateSpeed(int speed) throws RemoteException;

    void updateWeather(String weather, int temperature, String city, String district) throws RemoteException;
}
