// Stand-in for the Baidu location SDK (not served): the phone's position is a device; the client reads it from
// Android's LocationManager and reports it to its listeners.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private String city;
    private String district;
    private String street;
    private String streetNumber;

    public BDLocation() {
    }

    BDLocation(android.location.Location location, android.location.Address address) {
        // Android's WGS-84 coordinates pass through unchanged; the Baidu SDK gives them in the
        // option's coorType (such as bd09ll), which is not read here.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        radius = location.getAccuracy();
        direction = location.getBearing();
        if (address != null) {
            city = address.getLocality();
            district = address.getSubLocality();
            street = address.getThoroughfare();
            streetNumber = address.getSubThoroughfare();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }
}
