// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.core.Address (the fields the app reads from a search result).
package com.here.sdk.core;

public final class Address {
    public String addressText = "";
    public String street = "";
    public String subdistrict = "";
    public String district = "";
    public String city = "";
    public String state = "";
    public String postalCode = "";
    public String country = "";
}
