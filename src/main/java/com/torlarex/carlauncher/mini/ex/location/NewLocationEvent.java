package com.torlarex.carlauncher.mini.ex.location;

/**
 * 新位置事件类 - 封装设备的位置信息
 * 
 * 该类用于在应用程序中传递设备的位置信息，包括经纬度、速度、方位角等数据。
 * 当位置信息更新时，会创建该类的实例并发布。
 */
public class NewLocationEvent {

    /**
     * 纬度 - 地理位置的纬度值，单位：度
     */
    double latitude;

    /**
     * 经度 - 地理位置的经度值，单位：度
     */
    double longitude;

    /**
     * 速度 - 设备当前移动速度，单位：米/秒
     * 注意：getSpeedShow()方法返回转换为公里/小时的速度
     */
    float speed;

    /**
     * 方位角 - 设备移动的方向角度，单位：度
     * 值范围在0-360度，0表示正北方向，90表示正东方向
     */
    float bearing;

    /**
     * 卫星数量 - 当前可见的GPS卫星数量
     * 卫星数量越多，定位精度通常越高
     */
    int satellites;

    /**
     * 定位类型 - 表示定位数据的来源类型
     */
    int locationType;

    /**
     * 显示用速度 - 转换为公里/小时的速度值
     * 计算公式：(米/秒) * 3600 / 1000 = (公里/小时)
     */
    int speedShow;

    /**
     * 海拔 - 单位：米
     */
    double altitude;

    /**
     * 获取方位角
     *
     * @return 方位角，单位：度
     */
    public float getBearing() {
        // Fields are package-private and are filled directly by LocationService; outside this
        // package the event can only be read through these getters.
        return bearing;
    }

    /**
     * 获取纬度
     *
     * @return 纬度值，单位：度
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * 获取定位类型
     *
     * @return 定位类型编号
     */
    public int getLocationType() {
        return locationType;
    }

    /**
     * 获取经度
     *
     * @return 经度值，单位：度
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * 获取海拔
     *
     * @return 海拔，单位：米
     */
    public double getAltitude() {
        return altitude;
    }

    /**
     * 获取卫星数量
     *
     * @return 当前可见的GPS卫星数量
     */
    public int getSatellites() {
        return satellites;
    }

    /**
     * 获取速度
     *
     * @return 设备当前移动速度，单位：米/秒
     */
    public float getSpeed() {
        return speed;
    }

    /**
     * 获取用于显示的速度值（公里/小时）
     *
     * @return 转换为公里/小时的速度值
     */
    public int getSpeedShow() {
        // This is the truncated km/h value, so it can be below speed × 3.6, for example 4.9 m/s
        // gives 17.
        return speedShow;
    }

    public String toString() {
        // The text starts with MLEventNewLocation, not with the class name.
        return "MLEventNewLocation(latitude=" + this.getLatitude() + ", longitude=" + this.getLongitude() + ", speed=" + this.getSpeed() + ", bearing=" + this.getBearing() + ", satellites=" + this.getSatellites() + ", locationType=" + this.getLocationType() + ", speedShow=" + this.getSpeedShow() + ")";
    }
}
