/*
 * Plain holder for a named point with latitude and longitude; only the name can be changed after
 * construction.
 */
package com.braralix.covisur.services;

public class ItemPrevention {
    private String name;
    private double latitud, longitud;
 
    public ItemPrevention(String _name, double _latitud, double _longitud) {
        this.name = _name;
        this.latitud = _latitud;
        this.longitud = _longitud;
    }
    public double getLat() {
        return latitud;
    }
    public double getLng() {
        return longitud;
    }
    public void setName(String _name) {
        name = _name;
    }
    public String getName() {
        return name;
    }
}
