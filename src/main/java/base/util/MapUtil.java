/*
 * Looks up an int for each customer type in a lazily created static map; setIcon only creates the
 * map and adds no entries.
 */
package base.util;

import java.util.HashMap;

public class MapUtil {


    public enum customerType {AGENT, CUSTOMER_VARIFIED, CUSTOMER_UNVARIFIED}

    static HashMap<Enum, Integer> iconMap;

    public static void setIcon() {
        if (iconMap == null) {
            iconMap = new HashMap<>();
        }
    }


    public static int getIcon(customerType customerType) {
        setIcon();
        return iconMap.get(customerType);
    }

}
