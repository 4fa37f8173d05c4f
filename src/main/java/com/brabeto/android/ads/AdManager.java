/*
 * Holds ad targeting settings in static fields, so one set of values applies across the whole
 * process. Public setters store values as given, and protected getters return them to code in the
 * package. Every value starts null except enabled, which starts true. Of the setters, only
 * setApplicationId checks its input.
 */
package com.brabeto.android.ads;

import android.content.Context;

/**
 * AdManager是设置Ad反馈目标对象的属性值的类。
 * 
 * AdManager is the class used for setting the attribute values of Ad feedback targeting object.
 */
public class AdManager {
    /**
     * Gender values that callers can pass to setUserGender; the setter does not check its input
     * against them.
     */
    public final static String USER_GENDER_MALE = "male";
    public final static String USER_GENDER_FEMALE = "female";
    /**
     * Starts true. Only setEnabled changes it, and because that method is package-private, only
     * code in this package can switch it.
     */
    private static boolean enabled = true;
    private static String applicationId;
    private static String userAge;
    private static String userGender;
    private static String keyword;
    private static String birthday;
    private static String favorite;
    private static String city;
    private static String postalcode;
    private static String work;
    private static String osType;
    private static String channelId;
    private static String locationControl;
    private static String locationCallback;
    private static String subChannelId;
    
    /**
     * A private constructor means no instances; everything is reached through the static members.
     */
    private AdManager(){
        
    }
    
    /**
     * Sets the application id; ids that are not 16 characters long are ignored.
     * @param context this is the activity variable
     * @param aid applicationId is appkey
     */
    public final static void setApplicationId(Context context, String aid){
    	//sanity check appkey
    	if (aid == null || aid.length() != 16){
    		// An id that is null or not exactly 16 characters returns here and leaves any earlier
    		// id in place. For example, a 15-character id keeps the previous value.
    		return;
    	}
        applicationId = aid;
    }
    
    /**
     * Returns null until a 16-character id has been set.
     */
    protected final static String getApplicationId(){
        return applicationId;
    }
    
    /**
     * Stored as given, with no format or range check; passing null clears it.
     */
    public final static void setUserAge(String age){
        userAge = age;
    }
    
    protected final static String getUserAge(){
        return userAge;
    }
    
    public final static void setUserGender(String gender){
        userGender = gender;
    }
    
    protected final static String getUserGender(){
        return userGender;
    }
    
    final static void setEnabled(boolean enable){
        enabled = enable;
    }
    
    protected final static boolean getEnabled(){
        return enabled;
    }
    
    public final static void setKeyword(String key) {
        keyword = key;
    }
    
    protected final static String getKeyword() {
        return keyword;
    }
    
    public final static void setBirthday(String b) {
        birthday = b;
    }
    
    protected final static String getBirthday() {
        return birthday;
    }
    
    public final static void setFavorite(String f) {
        favorite = f;
    }
    
    protected final static String getFavorite() {
        return favorite;
    }
    
    public final static void setCity(String c) {
        city = c;
    }
    
    protected final static String getCity() {
        return city;
    }
    
    public final static void setPostalcode(String pc) {
        postalcode = pc;
    }
    
    protected final static String getPostalcode(){
        return postalcode;
    }
    
    public final static void setWork(String w) {
        work = w;
    }
    
    protected final static String getWork() {
        return work;
    } 

    protected final static String getOsType() {
        return osType;
    }
    
    protected final static String getChannelId() {
        return channelId;
    }
    
    protected final static String getLocationControl() {
        return locationControl;
    }
    
    protected final static String getLocationCallback() {
        return locationCallback;
    }
    
    protected final static String getSubChannelId() {
        return subChannelId;
    }
}
