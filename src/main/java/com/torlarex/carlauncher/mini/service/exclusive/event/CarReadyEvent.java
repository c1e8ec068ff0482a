package com.torlarex.carlauncher.mini.service.exclusive.event;

import com.torlarex.carlauncher.mini.service.exclusive.CarModel;

/**
 * Whether the CAN extension has tyre pressure data for the car.
 */
public class CarReadyEvent {
    private final CarModel carModel;
    private final boolean ready;

    public CarReadyEvent(CarModel carModel, boolean ready) {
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
