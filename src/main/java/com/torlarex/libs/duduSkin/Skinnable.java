package com.torlarex.libs.duduSkin;

/**
 * A view that rereads its skin resources when the skin changes.
 */
public interface Skinnable {
    void applySkin();
}
