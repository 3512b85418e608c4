/*
 * Holds one number with its gailv and peilv, all as strings that the getters return unchanged.
 */
package com.bririvan.yalebao.model;

public class BeiJing28PeilvModel {
    public String number;
    public String gailv;
    public String peilv;

    public String getNumber() {
        return number;
    }

    public String getGailv() {
        return gailv;
    }

    public String getPeilv() {
        return peilv;
    }
}
