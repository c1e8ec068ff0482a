package com.torlarex.carlauncher.mini.service.exclusive.event;

import com.torlarex.carlauncher.mini.service.exclusive.CarModel;

/**
 * A key code reported by the car's own services, tagged with the car that reported it.
 */
public class ExclusiveKeyEvent {
    private final CarModel carModel;
    public int keyCode;

    public ExclusiveKeyEvent(CarModel carModel) {
        this.carModel = carModel;
    }

    public ExclusiveKeyEvent(CarModel carModel, int keyCode) {
        this.carModel = carModel;
        this.keyCode = keyCode;
    }

    public CarModel getCarModel() {
        return carModel;
    }
}
