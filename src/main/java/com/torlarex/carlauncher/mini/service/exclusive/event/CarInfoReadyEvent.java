package com.torlarex.carlauncher.mini.service.exclusive.event;

import com.torlarex.carlauncher.mini.service.exclusive.CarModel;

/**
 * Whether the CAN extension has speed, rev and other car info for the car.
 */
public class CarInfoReadyEvent {
    private final CarModel carModel;
    private final boolean ready;

    public CarInfoReadyEvent(CarModel carModel, boolean ready) {
        this.carModel = carModel;
        this.ready = ready;
    }

    public CarModel getCarModel() {
        return carModel;
    }

    public boolean isReady() {
        return ready;
    }
}
