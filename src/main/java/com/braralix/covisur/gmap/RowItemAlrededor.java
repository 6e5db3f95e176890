/*
 * Holds one nearby place: its category, name and coordinates, an index used to build resource
 * names, and its distance kept as text so the activity can overwrite it after measuring.
 */
package com.braralix.covisur.gmap;

import com.braralix.covisur.R;

public class RowItemAlrededor {
    private int categoria;
    private String name;
    /**
     * Text form of the distance; the sort and the adapter parse it as a number, so callers must
     * set a numeric string before either runs.
     */
    private String distancia;
    /**
     * Index into per-place resources such as the description string, not the row's position in the
     * list.
     */
    private int position;
    private double latitud, longitud;
 
    public RowItemAlrededor(int _categoria, int _position, String _name, double _latitud, double _longitud, String _distancia) {
        this.categoria = _categoria;
        this.name = _name;
        this.distancia = _distancia;
        this.position = _position;
        this.latitud = _latitud;
        this.longitud = _longitud;
    }
    public int getCategoria() {
        return categoria;
    }
    public double getLat() {
        return latitud;
    }
    public double getLng() {
        return longitud;
    }
    /**
     * Maps categories 1 to 7 to their own icons; any other value, including 0, falls back to the
     * tourist icon.
     */
    public int getImg() {
    	
    	int imgCateg = R.drawable.iconoturistico;
    	
    	switch (categoria) {
		case 1:
			imgCateg = R.drawable.iconocat1;
			break;
		case 2:
			imgCateg = R.drawable.iconocat2;
			break;
		case 3:
			imgCateg = R.drawable.iconocat3;
			break;
		case 4:
			imgCateg = R.drawable.iconocat4;
			break;
		case 5:
			imgCateg = R.drawable.iconocat5;
			break;
		case 6:
			imgCateg = R.drawable.iconocat6;
			break;
		case 7:
			imgCateg = R.drawable.iconocat7;
			break;
		default:
			break;
		}
    	
        return imgCateg;
    }
    public void setName(String _name) {
        name = _name;
    }
    public String getDistancia() {
        return distancia;
    }
    public void setDistancia(String _dist) {
        distancia = _dist;
    }
    public String getName() {
        return name;
    }
    public void setCategoria(int _categ) {
        categoria = _categ;
    }
    public void setPosition(int _pos) {
        position = _pos;
    }
    public int getPosition() {
        return position;
    }
}
