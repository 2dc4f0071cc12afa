/*
 * Stand-in for the VIN OCR SDK's result (com.ym.cc.vin.vo), which no registry serves. Written
 * from this project's callers (vehiclemanager/addcar/AddCarActivity, zenvafen/ZenvaFenActivity),
 * not from the library's source.
 */
package com.ym.cc.vin.vo;

import java.io.Serializable;

/**
 * A VIN scan result, passed back as the Serializable extra "resultInfo". The native engine is not
 * on this device, so nothing recognised ever fills it: the text stays empty.
 */
public class ResultInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The recognised characters, GBK encoded.
     */
    private byte[] mCharInfo = new byte[0];

    public byte[] getCharInfo() {
        return mCharInfo;
    }
}
