/*
 * Pairs a CarModel, fixed at construction and read back through getStats, with a public count
 * field that callers change directly.
 */
package com.torlarex.carlauncher.mini.service.exclusive.stats;

import com.torlarex.carlauncher.mini.service.exclusive.CarModel;

public class StatsHolder {
    private CarModel stats;
    public int count;

    public StatsHolder(CarModel stats) {
        this.stats = stats;
    }

    public CarModel getStats() {
        return stats;
    }
}
