/*
 * Sorts notification items into per-category lists. Each list is created lazily the first time an
 * item of that category arrives. sortIntoCategory first maps a category name to a position and
 * then appends to the matching list; the "others" list rejects repeated notification ids.
 * isOtherCategory checks three style config values for the catch-all category name. The static
 * isValidInput lets callers reject a missing name or list before sorting.
 */
package app.center;

import android.app.Activity;
import android.os.Bundle;

import app.model.ErrorLogger;

import com.welmetix.welmetix.center.NVCenterStyleConfig;

import java.util.ArrayList;

public final class CenterCategories {
    /**
     * The constructor does not set this; it must be assigned before isOtherCategory runs, or the
     * null access is caught and logged and the method returns false.
     */
    public NVCenterStyleConfig styleConfig;
    public Bundle extras;
    /**
     * Each list stays null until its first item arrives, so readers must test for null as well as
     * for empty.
     */
    public ArrayList otherItems=null;
    public ArrayList pendingItems=null;
    public ArrayList archivedItems=null;
    public ArrayList deletedItems=null;
    public ArrayList firstItems=null;
    public ArrayList secondItems=null;
    public ArrayList thirdItems=null;
    public CenterCategories(Activity activity){
        // extras stays null when the activity has no intent.
        if (activity.getIntent()!=null){
            extras = activity.getIntent().getExtras();
        }
    }

    /**
     * Returns true as soon as d, B or D (checked in that order) equals "other" or "others"; null
     * or empty values are skipped, and any exception is logged and answered with false.
     */
    public final boolean isOtherCategory(){
        try{
            if (styleConfig.d!=null && !styleConfig.d.isEmpty()) {
                if((styleConfig.d.equals("other") || styleConfig.d.equals("others"))){
                    return true;
                }
            }
            if (styleConfig.B!=null && !styleConfig.B.isEmpty()) {
                if((styleConfig.B.equals("other") || styleConfig.B.equals("others"))){
                    return true;
                }
            }
            if (styleConfig.D!=null && !styleConfig.D.isEmpty()) {
                if((styleConfig.D.equals("other") || styleConfig.D.equals("others"))){
                    return true;
                }
            }
        }catch(Exception e){
            String message2 = "Error5 = ";
            ErrorLogger.logError(message2, e, 1, "", 0);
        }
        return false;
    }

    /**
     * Returns true only when both strings are non-empty and the list exists; for example ("first",
     * "", list) gives false because the custom category is empty, while an empty but non-null list
     * still passes.
     */
    public static boolean isValidInput(String categoryName,String customCategory,ArrayList category){
        if(categoryName==null || categoryName.isEmpty()){
            return false;
        }
        else if(customCategory==null || customCategory.isEmpty()){
            return false;
        }
        else if(category==null){
            return false;
        }
        return true;
    }

    public final void sortIntoCategory(String categoryNumber, NotificationItem2 item){
        try{
            int position = -1;
            // Unknown names, including the singular "other", map to -1, and the item is dropped
            // without logging; a null name makes the string switch throw, which the catch below
            // logs.
            switch (categoryNumber){
                case "first":
                    position = 0;
                    break;
                case "second":
                    position = 1;
                    break;
                case "third":
                    position = 2;
                    break;
                case "others":
                    position = 3;
                    break;
                default:
                    position = -1;
                    break;
            }
            switch (position){
                case 0:
                    if(firstItems==null){
                        firstItems=new ArrayList();
                    }
                    firstItems.add(item);
                    break;
                case 1:
                    if(secondItems==null){
                        secondItems=new ArrayList();
                    }
                    secondItems.add(item);
                    break;
                case 2:
                    if(thirdItems==null){
                        thirdItems=new ArrayList();
                    }
                    thirdItems.add(item);
                    break;
                case 3:
                    if(otherItems==null){
                        otherItems=new ArrayList();
                    }

                    // the "others" category holds each notification only once
                    boolean uniqueOthers = true;
                    // Linear scan by notificationId: if otherItems already holds an item with id
                    // "42", a new item with id "42" is skipped while one with id "43" is appended.
                    // The first, second and third lists accept duplicates.
                    if(otherItems.size()>0){
                        for(int i=0;i<otherItems.size();i++){
                            NotificationItem2 other = (NotificationItem2)otherItems.get(i);
                            if(other.notificationId.equals(item.notificationId)){
                                uniqueOthers = false;
                                break;
                            }
                        }
                    }
                    if (uniqueOthers) {
                        otherItems.add(item);
                    }
                    break;
                default:
                    break;
            }

        }catch(Exception e){
            String message = "Error4 = ";
            ErrorLogger.logError(message, e, 1, "", 0);
        }
    }
}
