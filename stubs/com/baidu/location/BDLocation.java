// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (not served). The project
// calls it under the SDK's own shrunk member names, kept here: s() location type (61 GPS fix, 161
// network fix, 62 no fix), A() full address, C() city, j() latitude, k() longitude.
package com.baidu.location;

public class BDLocation {
    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String address;
    private final String city;

    public BDLocation(int locType, double latitude, double longitude, String address, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.city = city == null ? "" : city;
    }

    public int s() {
        return locType;
    }

    public String A() {
        return address;
    }

    public String C() {
        return city;
    }

    public double j() {
        return latitude;
    }

    public double k() {
        return longitude;
    }
}
