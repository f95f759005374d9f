/*
 * Mutable holder filled by LocationControler with the raw location, full and trimmed address, city
 * and coordinates. The setters do no checks. createDefaultLatlng builds a new fallback point from
 * the two constants on every call.
 */
package com.quavafen.base.location;

import com.baidu.location.BDLocation;

public class LocationData {
	private static final double DEFAULT_LAT = 23.138901d;
	private static final double DEFAULT_LNG = 113.333710d;
	private String mAddress;
	private BDLocation mLocation;
	private LatLng mLatLng;
	private String mCity;
	private String mFullAddress;
	public BDLocation getLocation() {
		return mLocation;
	}

	public String getAddress() {
		return mAddress;
	}

	public LatLng getLatLng() {
		return mLatLng;
	}

	public String getCity() {
		return mCity;
	}

	public String getFullAddress(){
		return mFullAddress;
	}

	public void setLocation(BDLocation location) {
		this.mLocation = location;
	}

	public void setAddress(String address) {
		this.mAddress = address;
	}

	public void setLatLng(LatLng latLng) {
		this.mLatLng = latLng;
	}

	public void setCity(String city) {
		this.mCity = city;
	}

	public void setFullAddress(String fullAddress){
		this.mFullAddress = fullAddress;
	}

	public static LatLng createDefaultLatlng() {
		return new LatLng(DEFAULT_LAT, DEFAULT_LNG);
	}
}
