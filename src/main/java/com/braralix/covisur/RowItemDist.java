/*
 * Holds a mutable pair of strings, a label and its value text, read through getters and replaced
 * through setters.
 */
package com.braralix.covisur;

public class RowItemDist {
	private String name;
	private String distance;
	
	
	public RowItemDist(String _name, String _distance) {
		name = _name;
		distance = _distance;
	}

	public String getDist() {
		return distance;
	}

	public void setName(String _name) {
		name = _name;
	}

	public String getName() {
		return name;
	}
	
	public void setDistance(String _dist) {
		distance = _dist;
	}	

}
