package com.brabeto.android.ads;

import text.StringLookup;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * The Class NetworkProbe.
 * Use case: it detect network type.
 */
class NetworkProbe implements CallbackListener {
    /**
     * Set only by the AdView constructor. The static probe methods never read it.
     */
    AdView adView;
    
    private NetworkProbe() {
        
    }

    /**
     * This function detect network type based on android api.
     * @param context which is activity object
     * @return holder with the connection type and, when found, the values read from the queried content
     */
    protected final static ValueHolder probeNetwork(Context context) {
        ValueHolder vh = new ValueHolder();

        int connType = getNetworkType(context);
        // No connection (0) and Wi-Fi or WiMAX (2) return at once. Only a mobile connection (1)
        // goes on to query content.
        if(connType == 0 || connType == 2) {
            vh.type = connType;
            return vh;
        }
        else {  
            Cursor c = null;
            try {
                // Any failure from here on, such as a null cursor or a missing column, lands in
                // the catch, which closes the cursor and returns the type alone.
                Uri uri = Uri.parse(StringLookup.lookup(3888));
                c = context.getContentResolver().query(uri, null, null, null, null);
                c.moveToFirst();
                // The row is read only when all four of these columns are absent. Otherwise the
                // cursor is closed and only the type is set.
                if(c.getColumnIndex(StringLookup.lookup(3927)) == -1 && c.getColumnIndex(StringLookup.lookup(3933)) == -1
                    && c.getColumnIndex(StringLookup.lookup(3939)) == -1 && c.getColumnIndex(StringLookup.lookup(3945)) == -1) {
                    // The first of the two columns holding a positive integer wins. Name and value
                    // come from that column and its paired one.
                    if (c.getInt(c.getColumnIndex(StringLookup.lookup(3952))) > 0) {
                        vh.type = connType;
                        vh.name = c.getString(c.getColumnIndex(StringLookup.lookup(3952)));
                        vh.value = c.getString(c.getColumnIndex(StringLookup.lookup(3958)));
                    }
                    else  if (c.getInt(c.getColumnIndex(StringLookup.lookup(3963))) > 0) {
                        vh.type = connType;
                        vh.name = c.getString(c.getColumnIndex(StringLookup.lookup(3963)));
                        vh.value = c.getString(c.getColumnIndex(StringLookup.lookup(3972)));
                    }
                    else {
                        // Neither column is positive, so name and value are left untouched.
                        vh.type = connType;
                    }
                    
                    if (c != null) {
                        c.close();
                    }
                    
                    return vh;
                }
    
                if (c != null) {
                    c.close();
                    c = null;
                }
                
                vh.type = connType;
                return vh;
            } catch (Exception e) {
                if (c != null) {
                    c.close();
                }
                vh.type = connType;
                return vh;
            }
        }
    }
    
    /**
     * This function check network type
     * @param context the context which is activity object
     * @return network connection type
     */
    private static int getNetworkType(Context context) {
        // 0 means no connection or an error, 1 mobile, 2 Wi-Fi or WiMAX. Any other connected type
        // also yields 0.
        int connType = 0;
        
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringLookup.lookup(3980));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if(networkInfo == null || !networkInfo.isConnected()) {
                connType = 0;
            }
            else {
                if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE_DUN 
                        || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE_HIPRI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE_MMS 
                        || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE_SUPL) {
                    connType = 1;
                }
                else if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_WIMAX) {
                    connType = 2;
                }
                else if(networkInfo.getType() == 15) {
                    connType = 1;
                }
            }
            
        } catch (Exception e) { 
            // Any exception, such as a null ConnectivityManager, reports no connection.
            connType = 0; 
        } 
        
        return connType;
    }
    
    NetworkProbe(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onCallback(String content) {
        // Posting to the view's handler runs the load on that handler's thread, not the caller's.
        AdView.getAdHandler(adView).post(new LoadUrlTask(this, content));
    }
}
