package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * Helper for parsing Intents
 */
public final class IntentUtil {

    /**
     * Gets if these Intents are equal. Since intent does not have an equals, this performs against the equal behavior provided by Intent.
     * @param originalIntent The original intent.
     * @param newIntent The new intent.
     * @return If the intents are equivalent.
     */
    public static boolean areIntentsEqual(Intent originalIntent, Intent newIntent){
        if(originalIntent == null && newIntent == null){
            return true;
        }else if(originalIntent == null || newIntent == null){
            return false;
        }else{
            return originalIntent.filterEquals(newIntent);
        }
    }
    /**
     * Gets the browser intent for this url.
     * @param urlString The url string to take to this url.
     * @return a Browser action intent.
     */
    public static Intent getBrowserIntent(String urlString){
        if(StringUtils.isNullOrWhiteSpace(urlString)){
            return null;
        }
        return getHttpGetIntent(Uri.parse(urlString));
    }

    /**
     * Gets the external application intent for the app represented by urlString. If no such app can be opened through an intent, then return null.
     * Assumes the URL was passed in fully formed & passes the urlString to be broken up into package & class info.
     * @param context The context to be used to create this intent.
     * @param urlString is fully qualified Url path to open external app. This may be formed as: package=[packagename]&class=[classname] Eg.: package=com.google.android.gm or package=com.google.android.gm&class=com.google.android.gm.ConversationListActivity
     * @return an external app intent.
     */
    public static Intent getExternalAppIntent(Context context, String urlString){
        if(StringUtils.isNullOrEmpty(urlString)){
            return null;
        }

        Intent externalAppIntent = null;
        String[] keyValues = urlString.split("&");
        String packageName = "";
        String className = "";
        for(String keyValue: keyValues){
            String[] keyValueSplit = keyValue.split("=");
            if(keyValueSplit.length != 2){
                continue;
            }

            //Put the values into the properly variables.
            if(StringUtils.usLowerCase(keyValueSplit[0]).equals("package")){
                packageName = keyValueSplit[1];
            }else if(StringUtils.usLowerCase(keyValueSplit[0]).equals("class")){
                className = keyValueSplit[1];
            }
        }

        if(!StringUtils.isNullOrEmpty(packageName)){
            //We have a package name! Create the intent.
            externalAppIntent = new Intent(Intent.ACTION_MAIN);
            if(!StringUtils.isNullOrEmpty(className)){
                externalAppIntent.setClassName(packageName, className);
            }else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return null;
                }
                externalAppIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            }
        }

        return externalAppIntent;
    }
    public static Intent getExternalBrowserIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private static Intent getHttpGetIntent(Uri uri){
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static Boolean needExtraGeoIntentHandling() {
        return Build.MANUFACTURER.equalsIgnoreCase("oneplus")  && Build.MODEL.equalsIgnoreCase("KB2000");
    }

    // Static classes should be hidden by a private constructor
    private IntentUtil() { }
}
