/*
 * Holds one permission name string as a constant in a nested permission class.
 */
package com.braralix.covisur;

public final class Manifest {
	  public static final class permission {
	    public static final String MAPS_RECEIVE = "com.mobile.touch.audioguias.permission.MAPS_RECEIVE";
	  }
}
