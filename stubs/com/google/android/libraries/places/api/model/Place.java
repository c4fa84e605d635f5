// Stand-in for the Places SDK's Place, as an autocomplete result intent carries it: name, address, coordinates and
// address parts, kept across a Parcel.
package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the Places SDK's Place, which is abstract and built through Place.builder(), this stub is
 * a final class with a public constructor that holds only a name, address, coordinates and address
 * parts.
 */
public final class Place implements Parcelable {
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final AddressComponents addressComponents;

    public Place(String name, String address, LatLng latLng, AddressComponents addressComponents) {
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.addressComponents = addressComponents;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeParcelable(latLng, flags);
        List<AddressComponent> parts = addressComponents == null ? null : addressComponents.asList();
        dest.writeInt(parts == null ? -1 : parts.size());
        if (parts != null) {
            for (AddressComponent part : parts) {
                dest.writeString(part.getName());
                dest.writeString(part.getShortName());
                dest.writeStringList(part.getTypes());
            }
        }
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            String name = in.readString();
            String address = in.readString();
            LatLng latLng = in.readParcelable(LatLng.class.getClassLoader());
            int count = in.readInt();
            AddressComponents components = null;
            if (count >= 0) {
                List<AddressComponent> parts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    String partName = in.readString();
                    String shortName = in.readString();
                    List<String> types = new ArrayList<>();
                    in.readStringList(types);
                    parts.add(new AddressComponent(partName, shortName, types));
                }
                components = new AddressComponents(parts);
            }
            return new Place(name, address, latLng, components);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
