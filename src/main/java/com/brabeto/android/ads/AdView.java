package com.brabeto.android.ads;

import text.StringLookup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

/**
 * 广告View。使用此自定义控件加载、显示广告。
 *
 */
public class AdView extends RelativeLayout {
    /**
     * 广告事件：成功取得新广告。
     */
    public static final int EVENT_NEWAD = 1;

    /**
     * 广告事件：无效的广告申请。
     */
    public static final int EVENT_INVALIDAD = 2;

    /**
     * 广告事件：取得广告的必要权限不全。
     */
    public static final int EVENT_INCOMPLETE_PERMISSION = 3;

    /**
     * 伸缩模式广告，广告大小自动决定。
     */
    public static final int PHONE_AD_MEASURE_AUTO = 0;

    /**
     * 伸缩模式广告，广告尺寸300。
     */
    public static final int TABLET_AD_MEASURE_300 = 300;

    /**
     * 伸缩模式广告，广告尺寸468。
     */
    public static final int TABLET_AD_MEASURE_468 = 468;

    /**
     * 伸缩模式广告，广告尺寸728。
     */
    public static final int TABLET_AD_MEASURE_728 = 728;

    public static final int BANNER_ANIMATION_TYPE_NONE = 0;
    public static final int BANNER_ANIMATION_TYPE_RANDOM = 1;
    public static final int BANNER_ANIMATION_TYPE_FADEINOUT = 2;
    public static final int BANNER_ANIMATION_TYPE_FLIPFROMLEFT = 3;
    public static final int BANNER_ANIMATION_TYPE_FLIPFROMRIGHT = 4;
    public static final int BANNER_ANIMATION_TYPE_CURLUP = 5;
    public static final int BANNER_ANIMATION_TYPE_CURLDOWN = 6;
    public static final int BANNER_ANIMATION_TYPE_SLIDEFROMLEFT = 7;
    public static final int BANNER_ANIMATION_TYPE_SLIDEFROMRIGHT = 8;

    private static final float[][] FLIP_ANGLES = {
            {0, 90, -90, 0},
            {0, -90, 90, 0}
    };

    private int refreshInterval = -1;
    private int tabletMeasure = -1;
    private int animationType = -1;
    private Context context;
    private String adPosition;
    private String applicationId;
    private boolean destroyed;                            // 已消毁标志
    private AdListener listener;                            // 事件通知用监听器
    private static final List<AdView> activeAdViews = new LinkedList<AdView>();

    private boolean loading;
    private Handler handler;
    private Timer refreshTimer;
    private boolean stopped;
    private boolean loadFailed;
    private String html;
    private boolean attached;
    private boolean loaded;
    private int newAdCount;                                // 已更新广告数量

    private static final String[] serverUrls = {    // 广告服务器
            StringLookup.get(2136),
            StringLookup.get(2171),
            StringLookup.get(2200)
    };

    private AdViewController jsBridge;                        // 显示广告用js接口对象
    private DeviceInfo deviceInfo;
    private AudioController audioController;
    private LogBridge logBridge = new LogBridge();
    private CacheManager cacheManager;

    private static String sharedSessionId = null;        // session_id

    private BrowserView webView;                                // 显示广告用浏览器
    private static long lastSessionTime = 0;            // 最后(session_id)更新时间
    private static AdContainer fullscreenAd;
    private static final Object sessionLock = new Object();
    private static int sessionCounter = 0;

    private int serverIndex = 0;
    private String throughput;

    private CallbackListener callback = new NetworkProbe(this);
    private BroadcastReceiver hideReceiver = new HideAdReceiver(this);
    private BroadcastReceiver showReceiver = new ShowAdReceiver(this);
    private AdViewClient webClient = new AdViewClient(this);
    private boolean fullscreenFlagSet = false;
    private boolean firstLoad = true;

    private AdCloseListener closeListener = new AdCloseListener(this);
    
    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context,AttributeSet attrs){
        this(context, attrs, 0);
    }

    public AdView(Context ctx,AttributeSet as,int defStyle){
        super(ctx,as,defStyle);
        this.init(ctx, as, null, 0, 0, AdView.BANNER_ANIMATION_TYPE_RANDOM, false);
    }

    public AdView(Context context, AttributeSet attrs,int defStyle,String adPosition, int refreshInterval, boolean debugEnabled) {
        super(context, attrs, defStyle);

        this.init(context,attrs,adPosition,refreshInterval,0, BANNER_ANIMATION_TYPE_RANDOM,debugEnabled);
    }

    public AdView(Context context,AttributeSet attrs,
                  int defStyle,String adPosition,int refreshInterval,int tabletMeasure, boolean debugEnabled){
        super(context,attrs,defStyle);

        this.init(context, attrs, adPosition, refreshInterval, tabletMeasure, BANNER_ANIMATION_TYPE_RANDOM, debugEnabled);
    }

    public AdView(Context context,AttributeSet attrs,
                  int defStyle,String adPosition,int refreshInterval,int tabletMeasure,int animationType,boolean debugEnabled){
        super(context,attrs,defStyle);
        this.init(context, attrs, adPosition, refreshInterval, tabletMeasure, animationType, debugEnabled);
    }

    private void init(Context context, AttributeSet attrs, String adPosition , int refreshInterval, int tabletMeasure, int animationType,boolean debugEnabled) {
        this.context = context;

        String appId = AdManager.getApplicationId();

        if(appId != null){
            this.applicationId = appId;
        }else{
            appId = AdUtils.getMetaData(this.context, StringLookup.get(4667));
            if(appId == null){
                AdLog.error(StringLookup.get(4674));
            }else{
                this.applicationId = appId;
                AdManager.setApplicationId(this.context, appId);
            }
        }


        if(this.applicationId == null){
            disableAds();
            return;
        }

        setFocusable(true);
        setClickable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        AdLog.loggingEnabled = debugEnabled;

        // 读取XML布局参数
        if(attrs != null){
            String namespace = StringLookup.get(4479) + context.getPackageName();
            boolean isDebug = attrs.getAttributeBooleanValue(namespace, StringLookup.get(4515), false);
            AdLog.loggingEnabled = isDebug;
            // 广告位置ID
            String id = attrs.getAttributeValue(namespace, StringLookup.get(4521));
            if(id == null){
                AdLog.error(StringLookup.get(4532));
            }else{
                this.setAdPosition(id);
            }

            this.setRefreshInterval(attrs.getAttributeIntValue(namespace, StringLookup.get(4560), 0));
            this.setTabletMeasure(attrs.getAttributeIntValue(namespace, StringLookup.get(4571), 0));
            this.setAnimationType(attrs.getAttributeIntValue(namespace, StringLookup.get(4581), BANNER_ANIMATION_TYPE_RANDOM));
        }

        // XML中未设置时使用参数中的广告位置id
        if(this.getAdPosition() == null){
            if(adPosition == null){
                // 必须设置广告位置id
                AdLog.error(StringLookup.get(4532));
                disableAds();
                return;
            }else{
                this.setAdPosition(adPosition);
            }
        }

        if(this.getAdPosition() == null){
            return;
        }

        // 同一广告位置的广告视窗不能超过2个
        {
            int count = 0;

            for(AdView adView : activeAdViews){
                if(this.getAdPosition().equalsIgnoreCase(adView.getAdPosition())){
                    count++;
                }
            }

            if(count >= 2){
                disableAds();
                AdLog.error(StringLookup.get(4599) + this.getAdPosition() + StringLookup.get(4639));
                return;
            }
        }

        AdView.activeAdViews.add(this);

        // 更新广告刷新频度
        if(this.refreshInterval == -1){
            this.setRefreshInterval(refreshInterval);
        }

        // 获取广告尺寸适应设置
        if(this.tabletMeasure == -1){
            this.setTabletMeasure(tabletMeasure);
        }

        if(this.animationType == -1){
            this.setAnimationType(animationType);
        }

        this.handler = new Handler();
        this.webView = new BrowserView(context, null, 0, 1);
        this.jsBridge = new AdViewController(this);
        this.jsBridge.setListener(callback);
        this.deviceInfo = new DeviceInfo(context);
        this.deviceInfo.setCallback(callback);
        this.audioController = new AudioController(context,this.handler);
        this.audioController.addCallback(callback);
        this.cacheManager = new CacheManager(context);
        this.cacheManager.setCallback(callback);
        this.logBridge = new LogBridge();
        // 添加和Javascript通信用接口对象
        // Only where the script sees just the @JavascriptInterface methods, never Java reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.webView.addJavascriptInterface(this.jsBridge, StringLookup.get(2264));
            this.webView.addJavascriptInterface(this.deviceInfo, StringLookup.get(2271));
            this.webView.addJavascriptInterface(this.audioController, StringLookup.get(2278));
            this.webView.addJavascriptInterface(this.logBridge, StringLookup.get(2284));
            this.webView.addJavascriptInterface(this.cacheManager, StringLookup.get(2288));
        }

        // 设置事件监听器
        this.webView.listener = this.webClient;
        // 将浏览器添加进本View
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.addView(this.webView,lp);

        // 设置程序崩溃事件处理
        Thread.UncaughtExceptionHandler exHandler = Thread.getDefaultUncaughtExceptionHandler();
        if(!(exHandler instanceof CrashLogHandler)){
            Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler(this.context));
        }

        // 6小时以上超时时清除session_id
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastSessionTime;
        if(diff > 6 *60 *60 *1000){
            sharedSessionId  = null;
            lastSessionTime = 0;
        }

        // 根据View初始化状态判断是否需要获取广告
        if(this.getVisibility() == View.VISIBLE){
            // 加载广告
            loadAd();
            updateRefreshTimer(true);
        }
    }

    /**
     * 设置广告刷新间隔(秒)。
     *
     * @param interval 刷新间隔(秒)。
     */
    private void setRefreshInterval(int interval){
        if(interval != 0 && interval != 1){
            if(interval < 20){
                interval = 20;
            }else if(interval > 600){
                interval = 600;
            }
            this.refreshInterval = interval;
        }else{
            this.refreshInterval = interval;
        }
    }

    protected final void updateRefreshTimer(boolean enabled){
        synchronized (this) {
            if(enabled && this.refreshInterval > 0 && this.stopped != true && this.destroyed != true){
                if(this.refreshTimer == null){
                    this.refreshTimer = new Timer();
                    RefreshTask task = new RefreshTask(this);
                    this.refreshTimer.schedule(task, this.refreshInterval * 1000, this.refreshInterval * 1000);
                }
            } else if ((!enabled || this.refreshInterval == 0) && this.refreshTimer != null){
                this.refreshTimer.cancel();
                this.refreshTimer = null;
            }
        }
    }

    private void tryLoadAd(){
        if (this.webView == null)
            return;

        if ( this.getVisibility() != VISIBLE)
            return;

        if (this.loading == false){
            logEvent(StringLookup.get(2558));
            this.handler.post(new AdLoadTask(this));
        }
    }

    /**
     * 开始获取并显示广告。
     * 当广告刷新间隔为0时，本类内部的自动刷新机制不起作用。
     */
    protected final void loadAd() {
        if (super.getVisibility() != VISIBLE){
            AdLog.warn(StringLookup.get(2580));
            return;
        }

        if (this.destroyed == true){
            AdLog.warn(StringLookup.get(2608));
            return;
        }

        if (this.loadFailed){
            AdLog.info(StringLookup.get(2678));
            return;
        }

        // 已成功取得广告或广告已被停用
        if (this.loaded == true){
            if (this.stopped != true && this.webView != null && this.html != null){
                this.tryLoadAd();
            }
            return;
        }

        if (this.deviceInfo.getNetworkType() == -1){    // 网络不可用
            AdLog.error(StringLookup.get(2690));
            return;
        }

        this.loadFailed = true;
        new AdFetchThread(this).start();
    }

    /**
     * 停用广告View内所有功能。
     */
    private void disableAds(){
        this.updateRefreshTimer(false);
        this.destroyed = true;
        this.loading = true;
        this.stopped = true;
        this.loaded = true;
        this.loadFailed = true;
    }

    private void resetLoadState(){
        if(this.stopped != true){
            CrashLogHandler.deleteCrashLog(this.context);
            this.stopped = true;
            this.html = null;
            this.loading = false;
            this.updateRefreshTimer(false);
        }
    }

    static final void logEvent(String event){
    }

    private void notifyListener(int eventCode){
        if(this.listener == null){
            return;
        }
        this.listener.onAdEvent(this, eventCode);
    }

    private static boolean checkPermissions(Context context){
        try{
            context.enforceCallingOrSelfPermission(
                    StringLookup.get(4139), StringLookup.get(4175));
            context.enforceCallingOrSelfPermission(
                    StringLookup.get(4255), StringLookup.get(4295));
            context.enforceCallingOrSelfPermission(
                    StringLookup.get(4379), StringLookup.get(4407));
            return true;
        }catch(Throwable e){
            AdLog.error(e.toString());
            return false;
        }
    }

    private String buildAdRequest(){
        final String appId = this.applicationId;
        if(appId == null){
            return null;
        }

        String adPosition = this.getAdPosition();
        if(adPosition == null){
            return null;
        }

        String androidId = this.deviceInfo.getAndroidId();
        if(androidId == null){
            return null;
        }

        int networkType = this.deviceInfo.getNetworkType();

        String userAgent = this.webView.userAgent;

        StringBuffer url = new StringBuffer(1024);
        url.append(serverUrls[this.serverIndex]).append(appId);    // 广告服务器

        appendParam(url,true,StringLookup.get(2826),adPosition);                // 广告位id
        appendParam(url,false,StringLookup.get(2844),androidId);        // Android ID

        appendParam(url, false, StringLookup.get(2848), this.deviceInfo.getDeviceId());		// IMEI

        appendParam(url,false,StringLookup.get(2947), "" + networkType);	// 联网方式
        appendParam(url,false,StringLookup.get(2867),userAgent);			// User Agent
        appendParam(url,false,StringLookup.get(4120),"" + (AdLog.loggingEnabled? 1 : 0));				// debug
        appendParam(url,false,StringLookup.get(3013),StringLookup.get(3016));
        appendParam(url,false,StringLookup.get(4123),computeAdKey(androidId, appId)); // adKey

        appendParam(url,false,StringLookup.get(2860),StringLookup.get(723));
        String viewHash = null;
        String hash1 = CacheManager.cache.get(StringLookup.get(1307));
        String hash2 = CacheManager.cache.get(StringLookup.get(1313));

        if (hash1 == null || hash2 == null){
            viewHash = StringLookup.get(4126);
        }else{
            viewHash = hash1;
        }
        appendParam(url,false,StringLookup.get(4132),viewHash);

        appendParam(url,false,StringLookup.get(4135),context.getPackageName());	// 包名

        return url.toString();
    }

    private static String computeAdKey(String androidId, String appId) {
        String subId = androidId.substring(androidId.length() - 1);
        int indexId = 0;
        try {
            indexId = Integer.parseInt(subId);
        } catch (Throwable t) {

        }
        appId = appId.substring(0, appId.length() - indexId);

        String adKey = AdUtils.hexDigest(androidId + appId);

        return adKey.substring(0, 8);
    }

    private String buildReportUrl(String baseUrl){
        StringBuffer url = new StringBuffer(1024);
        url.append(baseUrl);

        appendParam(url, true, StringLookup.get(2826), this.getAdPosition());        // 广告位id
        appendParam(url, false, StringLookup.get(2830), "" + this.refreshInterval);    // 广告刷新频度

        appendParam(url, false, StringLookup.get(2833),
                "" + (this.tabletMeasure == TABLET_AD_MEASURE_300 ? 7
                        : this.tabletMeasure == TABLET_AD_MEASURE_468 ? 8
                        : this.tabletMeasure == TABLET_AD_MEASURE_728 ? 9 : 0));        // 广告尺寸自动适应
        appendParam(url,false,StringLookup.get(2836),"" + this.animationType);              // 动画效果类型
        appendParam(url,false,StringLookup.get(2840),"" + takeSessionId());	// session_id
        appendParam(url, false, StringLookup.get(2844), this.deviceInfo.getAndroidId());		// android id
        appendParam(url, false, StringLookup.get(2848), this.deviceInfo.getDeviceId());		// IMEI
        appendParam(url, false, StringLookup.get(2852), this.deviceInfo.getMacAddress());		// Wifi 地址

        appendParam(url,false,StringLookup.get(2856),
        		DeviceInfo.getDeviceName() + StringLookup.get(905) + this.context.getPackageName());				// 设备名, 应用包名

        appendParam(url, false, StringLookup.get(2860), StringLookup.get(723));		// OS
        appendParam(url, false, StringLookup.get(2863), DeviceInfo.getOsVersion());		// OS版本
        appendParam(url,false,StringLookup.get(2867),this.webView.userAgent);		// User Agent

        appendParam(url,false,StringLookup.get(2870),"" + this.deviceInfo.getScreenWidth());				// 设备屏幕宽(像素)
        appendParam(url,false,StringLookup.get(2873),"" + this.deviceInfo.getScreenHeight());				// 设备屏幕高(像素)
        appendParam(url,false,StringLookup.get(2876),"" + this.deviceInfo.getDensity());				// 设备屏幕密度
        appendParam(url,false,StringLookup.get(2879),"" + this.deviceInfo.getOrientation());				// 屏幕方向
        appendParam(url,false,StringLookup.get(2883),"" + this.deviceInfo.getHandheldState());				// 是否处于手持状态

        Location location = this.deviceInfo.getLocation();
        if(location != null){
            appendParam(url,false,StringLookup.get(2887),"" + location.getLongitude());			// 经度
            appendParam(url,false,StringLookup.get(2891),"" + location.getLatitude());			// 纬度
        }

        appendParam(url,false,StringLookup.get(2895),"" + AdUtils.getCountry2());				// 国家
        appendParam(url,false,StringLookup.get(2899),"" + this.deviceInfo.getProvince());				// 省份
        appendParam(url,false,StringLookup.get(2903),"" + this.deviceInfo.getCity());				// 城市
        appendParam(url,false,StringLookup.get(2907),"" + this.deviceInfo.getRegionId());				// 地区ID
        appendParam(url,false,StringLookup.get(2911),"" + this.deviceInfo.getIp());				// IP
        appendParam(url,false,StringLookup.get(2915),"" + this.deviceInfo.getRegionLatitude());				// 本地区纬度
        appendParam(url,false,StringLookup.get(2919),"" + this.deviceInfo.getRegionLongitude());				// 本地区经度
        appendParam(url,false,StringLookup.get(2923),"" + this.deviceInfo.getSdkVersion());				// SDK版本
        appendParam(url,false,StringLookup.get(2927),"" + DeviceInfo.getOsVersion());				// SDK 发布版本
        appendParam(url,false,StringLookup.get(2931),"" + this.deviceInfo.getSdkIncremental());				// SDK 增量版本
        appendParam(url,false,StringLookup.get(2935),"" + this.deviceInfo.getBatteryPercent());				// 当前电池电量百分比
        appendParam(url,false,StringLookup.get(2939),"" + this.deviceInfo.getBatteryLevel());				// 当前电池电量值
        appendParam(url,false,StringLookup.get(2943),"" + this.audioController.getVolumePercent());				// 当前音量百分比

        appendParam(url,false,StringLookup.get(2947),"" + this.deviceInfo.getNetworkType());				// 联网方式
        appendParam(url,false,StringLookup.get(2950),DeviceInfo.getBrand());				// 手机制造商
        appendParam(url,false,StringLookup.get(2954),this.deviceInfo.getModel());				// 手机型号
        appendParam(url,false,StringLookup.get(2958),this.deviceInfo.getCarrier());				// 移动通信商
        appendParam(url,false,StringLookup.get(2962),this.deviceInfo.getPhoneNumber());				// 电话号码
        appendParam(url,false,StringLookup.get(2966),this.throughput);			// 带宽速率
        appendParam(url,false,StringLookup.get(2970),AdManager.getApplicationId());				// AppId
        appendParam(url,false,StringLookup.get(2979),""		// OS
                + (StringLookup.get(2974).equalsIgnoreCase(AdManager.getOsType()) ? 1 : 2));
        appendParam(url,false,StringLookup.get(2983),AdManager.getChannelId());				// 应用渠道ID

        appendParam(url,false,StringLookup.get(2987),AdManager.getLocationControl());				// 定位控制
        appendParam(url,false,StringLookup.get(2990),AdManager.getLocationCallback());				// 定位回调函数

        appendParam(url,false,StringLookup.get(2994),AdManager.getSubChannelId());

        appendParam(url,false,StringLookup.get(2997),AdManager.getUserGender());				// 性别
        appendParam(url,false,StringLookup.get(3000),AdManager.getUserAge());				// 年龄
        appendParam(url,false,StringLookup.get(3003),AdUtils.getTotalStorage() + StringLookup.get(3007) + AdUtils.getAvailableStorage());			// 内置存储器总容量，可用容量
        appendParam(url, false, StringLookup.get(3009), DeviceInfo.getBuildInfo());

        appendParam(url, false, StringLookup.get(3013), StringLookup.get(3016));

        String crashLog = CrashLogHandler.readCrashLog(this.context);            // 程序崩溃信息
        appendParam(url,false,StringLookup.get(3027),crashLog);

        return url.toString();
    }

    private static void appendParam(StringBuffer urlBuffer, boolean isFirst, String name, String value){
        if(value == null || value.length() == 0){
            return;
        }

        String paramString = "";

        try{
            paramString = name + StringLookup.get(3528) + URLEncoder.encode(value, StringLookup.get(3530));
        }catch(Throwable e){

        }

        if(paramString == null || paramString.length() == 0){
            return;
        }

        urlBuffer.append(isFirst ? StringLookup.get(3536) : StringLookup.get(3538)).append(paramString);
    }

    private void restoreStatusBarIfNeeded() {
        if (this.fullscreenFlagSet)
            return;
        Activity activity = (Activity)this.context;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility){
        super.onWindowVisibilityChanged(visibility);
        if(this.getVisibility() == View.VISIBLE){
            if(this.stopped == true && this.jsBridge != null){
                this.jsBridge.setVisible(visibility == View.VISIBLE);
            }
            this.updateRefreshTimer(visibility == View.VISIBLE);
        }
    }

    @Override
    protected final void onAttachedToWindow(){
        super.onAttachedToWindow();

        this.attached = true;

        if(this.destroyed == false && this.loaded == true && this.stopped != true && this.loading != true){
            this.tryLoadAd();
        }

        try{
            this.context.registerReceiver(this.hideReceiver, new IntentFilter(StringLookup.get(2493)));
            this.context.registerReceiver(this.showReceiver, new IntentFilter(StringLookup.get(2526)));
        }catch(Throwable e){

        }
    }

    @Override
    protected final void onDetachedFromWindow(){
        InstanceHolder.getInstance().close();
        super.onDetachedFromWindow();
        sessionCounter = 0;
        this.updateRefreshTimer(false);
        this.attached = false;
        AdView.activeAdViews.remove(this);
        if(this.stopped == true && this.jsBridge != null){
            this.jsBridge.setVisible(false);
        }
        if(this.audioController != null && this.audioController.urls != null && this.audioController.urls.length != 0){
            for(String file : this.audioController.urls){
                if(file != null && file.length() != 0){
                    DownloadCache.delete(this.audioController.context, file);
                }
            }
        }

        this.jsBridge = null;
        this.deviceInfo = null;
        this.cacheManager = null;
        this.logBridge = null;
        this.webView = null;
        this.destroyed = true;

        try{
            this.context.unregisterReceiver(this.hideReceiver);
            this.context.unregisterReceiver(this.showReceiver);
        }catch(Throwable e){

        }
        if(this.handler == null)
            return;
        this.handler.postDelayed(new ClearHandlerTask(this), 500);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(this.stopped == true && this.deviceInfo != null){
            this.deviceInfo.checkOrientationChanged();
        }
    }

    @Override
    protected final void dispatchDraw(Canvas canvas){
        super.dispatchDraw(canvas);
        if(this.hasFocus()){
            int x = 0;
            int y = 0;
            x += this.getPaddingLeft();
            y += this.getPaddingTop();
            int width = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
            int height = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
            Rect bounds = new Rect(x, y, x + width, y + height);
            Paint outerPaint = new Paint();
            outerPaint.setAntiAlias(true);
            outerPaint.setColor(0xffee7f27);
            outerPaint.setStyle(Style.STROKE);
            outerPaint.setStrokeWidth(5);
            outerPaint.setPathEffect(new CornerPathEffect(5));

            Path path = new Path();
            RectF rect = new RectF(bounds);
            path.addRoundRect(rect, 5, 5, Direction.CW);

            canvas.drawPath(path, outerPaint);
        }
    }

    public final void onWindowFocusChanged(boolean hasWindowFocus){
        this.updateRefreshTimer(hasWindowFocus);
    }

    private void setAdPosition(String adPosition){
        this.adPosition = adPosition;
        if(this.adPosition == null){
            AdLog.error(StringLookup.get(2464));
        }
    }

    /**
     * 取得此View的广告位置名称。
     *
     * @return 广告位置名称。
     */
    public final String getAdPosition() {
        return this.adPosition;
    }

    private void setTabletMeasure(int tabletMeasure){
        switch(tabletMeasure){
            case PHONE_AD_MEASURE_AUTO:
            case TABLET_AD_MEASURE_300:
            case TABLET_AD_MEASURE_468:
            case TABLET_AD_MEASURE_728:
                this.tabletMeasure = tabletMeasure;
                break;
            default:
                this.tabletMeasure = 0;
                break;
        }
    }

    /**
     * 设置广告切入、切出效果。
     *
     * @param animType 广告效果编号
     */
    public final void setAnimationType(int animType){
        if(animType < BANNER_ANIMATION_TYPE_NONE || animType > BANNER_ANIMATION_TYPE_SLIDEFROMRIGHT){
            animType = BANNER_ANIMATION_TYPE_RANDOM;
        }
        this.animationType = animType;
    }

    /**
     * 设置事件处理类。
     * @param listener 事件处理类。
     */
    public final void setListener(AdListener listener) {
        synchronized (this) {
            this.listener = listener;
        }
    }

    @Override
    public final int getVisibility() {
        return super.getVisibility();
    }

    @Override
    public final void setVisibility(int visibility) {
        int oldVisibility = super.getVisibility();
        if ( oldVisibility != visibility ) {
            synchronized(this){
                // 调整广告视图的子对象的可视化状态
                int childCount = this.getChildCount();
                for ( int i = 0; i < childCount ; ++i){
                    View childView = this.getChildAt(i);
                    childView.setVisibility(visibility);
                }

                // 调整广告视图本身可视化状态
                super.setVisibility(visibility);

                if ( visibility == View.VISIBLE){
                    if ( this.destroyed == true)
                        return;

                    if (this.stopped == true){
                        if (this.jsBridge != null){
                            this.jsBridge.setVisible(true);
                        }
                    } else {
                        this.loadAd();
                        this.updateRefreshTimer(true);
                    }
                } else {
                    if (this.stopped == true) {
                        if (this.jsBridge != null){
                            this.jsBridge.setVisible(false);
                        }
                    } else {
                        this.updateRefreshTimer(false);
                    }
                }

            }
        }
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b){
        super.onLayout(changed, l, t, r, b);
        if(this.webView == null)
            return;
        if((l < 0 || t < 0 || r > this.deviceInfo.getScreenWidth() || b > this.deviceInfo.getScreenHeight())){
            if(AdLog.loggingEnabled){
                AdLog.warn(this.adPosition + StringLookup.get(2424));
            }else{
                AdLog.warn(this.adPosition + StringLookup.get(2424));
                this.setVisibility(View.GONE);
            }
            return;
        }
        int width = this.getWidth();
        int height = this.getHeight();
        if(width < 0 || height < 0){
            return;
        }
        int popWidth = this.webView.getWidth();
        int popHeight = this.webView.getHeight();
        if(width < popWidth || height < popHeight){
            if(AdLog.loggingEnabled){
                AdLog.warn(this.adPosition + StringLookup.get(2362));
            }else{
                AdLog.warn(this.adPosition + StringLookup.get(2362));
                this.setVisibility(View.GONE);
            }
        }
    }

    private void notifyCallback(String callbackId, int type){
        if(this.callback == null || callbackId == null){
            return;
        }
        String arg = StringLookup.get(170) + callbackId
                + StringLookup.get(182) + type + StringLookup.get(184);
        this.callback.onCallback(arg);
    }

    private static int takeSessionId(){
        synchronized (sessionLock) {
            int id = sessionCounter;
            if(sessionCounter == 0){
                sessionCounter = 1;
            }
            return id;
        }
    }

    public static final void skipCurrentFullscreenAd(){
        if(fullscreenAd == null || fullscreenAd.inlineMode != 1 || fullscreenAd.animationDone)
            return;
        if(fullscreenAd.adView.callback != null && fullscreenAd.callbackId != null){
            String arg = StringLookup.get(170) + fullscreenAd.callbackId + StringLookup.get(182) + -16 + StringLookup.get(184);
            fullscreenAd.adView.callback.onCallback(arg);
        }
        fullscreenAd.showAfterAnimation();
    }

    static final BrowserView getWebView(AdView view) {
        return view.webView;
    }

    static final Handler getAdHandler(AdView view) {
        return view.handler;
    }

    static final String getHtml(AdView view) {
        return view.html;
    }

    static final boolean setLoading(AdView view, boolean loading) {
        view.loading = loading;
        return loading;
    }

    static final Context getAdContext(AdView view) {
        return view.context;
    }

    static final boolean hasPermissions(AdView view, Context context) {
        return checkPermissions(context);
    }

    static final void fireAdEvent(AdView view, int eventCode) {
        view.notifyListener(eventCode);
    }

    static final void disable(AdView view) {
        view.disableAds();
    }

    static final String getSessionId() {
        return sharedSessionId;
    }

    static final String createAdRequest(AdView view) {
        return view.buildAdRequest();
    }

    static final String parseResponse(AdView view, AdResponse response) {
        if (response != null && response.data != null) {
            if (response.data.indexOf(StringLookup.get(3540)) < 0) {
                return response.data;
            }
            String[] lines = response.data.split(StringLookup.get(3315));
            String adContent = null;
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i].trim();
                if (line.startsWith(StringLookup.get(3540))) {
                    adContent = line.substring(StringLookup.get(3540).length()).trim();
                } else if (line.startsWith(StringLookup.get(3545))) {
                    long elapsed = response.endTime - response.startTime;
                    if (elapsed > 0L) {
                        // 带宽速率
                        view.throughput = "" + response.data.length() * 1000 / elapsed;
                    }
                } else if (line.startsWith(StringLookup.get(3609))) {
                    String value = line.substring(StringLookup.get(3609).length()).trim();
                    CacheManager.store(StringLookup.get(1313), value);
                } else if (line.startsWith(StringLookup.get(3613))) {
                    String value = line.substring(StringLookup.get(3613).length()).trim();
                    CacheManager.store(StringLookup.get(1307), value);
                }
            }
            return adContent;
        }
        return null;
    }

    static final long setLastSessionTime(long time) {
        lastSessionTime = time;
        return time;
    }

    static final String setSessionId(String sessionId) {
        sharedSessionId = sessionId;
        return sessionId;
    }

    static final String setHtml(AdView view, String html) {
        view.html = html;
        return html;
    }

    static final String createReportUrl(AdView view, String baseUrl) {
        return view.buildReportUrl(baseUrl);
    }

    static final boolean isDestroyed(AdView view) {
        return view.destroyed;
    }

    static final void startLoadAd(AdView view) {
        view.tryLoadAd();
    }

    static final void markLoaded(AdView view) {
        view.updateRefreshTimer(false);
        view.loaded = true;
        view.loadFailed = false;
    }

    static final int getRefreshInterval(AdView view) {
        return view.refreshInterval;
    }

    static final boolean setLoadFailed(AdView view, boolean loadFailed) {
        view.loadFailed = false;
        return false;
    }

    static final int setServerIndex(AdView view, int serverIndex) {
        view.serverIndex = serverIndex;
        return serverIndex;
    }

    static final int getServerIndex(AdView view) {
        return view.serverIndex;
    }

    static final String[] getServerUrls() {
        return serverUrls;
    }

    static final boolean isStopped(AdView view) {
        return view.stopped;
    }

    static final void removeFullscreenAd(AdView view) {
        if (fullscreenAd != null) {
            view.restoreStatusBarIfNeeded();
            try {
                ViewParent parent = fullscreenAd.getParent();
                if (parent != null) {
                    ViewGroup group = (ViewGroup) parent;
                    group.removeView(fullscreenAd);
                    // 让最上层可见的全屏广告取得焦点
                    for (int i = group.getChildCount() - 1; i >= 0; i--) {
                        View child = group.getChildAt(i);
                        if (child.getVisibility() == View.VISIBLE && child instanceof AdContainer) {
                            try {
                                child.requestFocus();
                            } catch (Throwable e) {
                            }
                            break;
                        }
                    }
                }
            } catch (Throwable e) {
            }
            fullscreenAd = null;
            System.gc();
        }
    }

    static final Handler clearHandler(AdView view, Handler handler) {
        view.handler = null;
        return null;
    }

    static final void fadeInWebView(AdView view) {
        if (view.webView != null) {
            AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(500L);
            animation.startNow();
            animation.setFillAfter(true);
            animation.setInterpolator(new LinearInterpolator());
            view.webView.startAnimation(animation);
        }
    }

    static final AdCloseListener getCloseListener(AdView view) {
        return view.closeListener;
    }

    static final void updateCoveredState(AdView view) {
        if (fullscreenAd == null && !InstanceHolder.getInstance().dialogShown) {
            for (AdView adView : activeAdViews) {
                if (adView.jsBridge != null) {
                    adView.jsBridge.setFullScreen(false);
                }
            }
            return;
        }
        for (AdView adView : activeAdViews) {
            if (adView.jsBridge != null) {
                adView.jsBridge.setFullScreen(true);
            }
        }
    }

    static final void flipOut(AdView view, String adId) {
        if (view.webView != null) {
            int width = view.webView.getWidth();
            int height = view.webView.getHeight();
            float centerX = width / 2.0F;
            float centerY = height / 2.0F;
            float depth = -0.4F * width;
            int index = view.animationType - 3;
            if (index < 0 || index > FLIP_ANGLES.length - 1) {
                return;
            }
            Rotate3dAnimation animation = new Rotate3dAnimation(FLIP_ANGLES[index][0], FLIP_ANGLES[index][1], centerX, centerY, depth, true, 1);
            animation.setDuration(500L);
            animation.setFillAfter(true);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setAnimationListener(new AdAnimationListener(view, adId, width, height));
            view.webView.startAnimation(animation);
        }
    }

    static final CallbackListener getCallback(AdView view) {
        return view.callback;
    }

    static final void flipIn(AdView view, int width, int height, int unused) {
        if (view.webView != null) {
            int index = view.animationType - 3;
            Rotate3dAnimation animation = new Rotate3dAnimation(FLIP_ANGLES[index][2], FLIP_ANGLES[index][3], width / 2.0F, height / 2.0F, -0.4F * width, false, 1);
            animation.setDuration(500L);
            animation.setFillAfter(true);
            animation.setInterpolator(new DecelerateInterpolator());
            view.webView.startAnimation(animation);
        }
    }

    static final AdContainer getFullscreenAd() {
        return fullscreenAd;
    }

    static final AdContainer setFullscreenAd(AdContainer container) {
        fullscreenAd = container;
        return container;
    }

    static final void restoreStatusBar(AdView view) {
        view.restoreStatusBarIfNeeded();
    }

    static final void sendCallback(AdView view, String callbackId, int type) {
        view.notifyCallback(callbackId, type);
    }

    static final void resizeAd(AdView view, int width, int height, boolean flag) {
        if (view.webView != null) {
            view.resetLoadState();
            if (view.firstLoad) {
                view.firstLoad = false;
                view.webView.requestLayoutSize(width, height);
                if (view.handler != null) {
                    view.handler.post(new FadeInTask(view));
                    return;
                }
            } else {
                view.webView.requestLayoutSize(width, height);
            }
        }
    }

    static final void applyOption(AdView view, String data, boolean option) {
        boolean previous = AdManager.getEnabled();
        AdManager.setEnabled(option);
        if (view.handler != null) {
            view.handler.post(new OpenUrlTask(view, data, previous));
        }
    }

    static final void postLoadUrl(AdView view, String url) {
        if (view.handler != null) {
            view.handler.post(new PageLoadTask(view, url));
        }
    }

    static final void postFlipOut(AdView view, String adId) {
        if (view.handler != null) {
            view.handler.post(new FlipOutTask(view, adId));
        }
    }

    static final void handleAdEvent(AdView view, int eventCode) {
        view.resetLoadState();
        view.notifyListener(eventCode);
        if (eventCode == EVENT_NEWAD) {
            view.newAdCount++;
            if (view.newAdCount > 2 && !view.attached) {
                view.setVisibility(View.GONE);
            }
        }
        System.gc();
    }

    static final void showFullscreenAd(AdView view, String html, boolean fillScreen, int offsetX, int offsetY, int width, int height,
            int animationType, boolean hideWhileLoading, String callbackId) {
        view.resetLoadState();
        if (fullscreenAd == null) {
            Runtime runtime = Runtime.getRuntime();
            long maxMemory = runtime.maxMemory();
            long freeMemory = runtime.freeMemory();
            long totalMemory = runtime.totalMemory();
            // 内存使用率超过65%时不显示
            if ((totalMemory - freeMemory) * 100L / maxMemory > 65L) {
                view.notifyCallback(callbackId, -15);
                return;
            }
            if (view.handler != null) {
                view.handler.post(new AdLayoutTask(view, html, fillScreen, offsetX, offsetY, width, height, animationType, hideWhileLoading, callbackId));
            }
        }
    }

    static final void closeFullscreenAd(AdView view) {
        if (view.handler != null) {
            view.handler.post(new AdAnimationTask(view));
        }
    }

    static final void resizeFullscreenAd(AdView view, int width, int height, boolean flag) {
        if (fullscreenAd != null) {
            fullscreenAd.resizeWebView(width, height, flag);
        }
    }

    static final int nextSessionId(AdView view) {
        return takeSessionId();
    }

    static final void setSessionCounter(AdView view, int counter) {
        sessionCounter = counter;
    }

    static final AdListener getListener(AdView view) {
        return view.listener;
    }

    static final AudioController getAudioController(AdView view) {
        return view.audioController;
    }

    static final LogBridge getLogBridge(AdView view) {
        return view.logBridge;
    }

    static final void setFullscreenFlags(AdView view) {
        Window window = ((Activity) view.context).getWindow();
        int flags = window.getAttributes().flags;
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 标志未改变说明窗口原本已是全屏
        if (flags == window.getAttributes().flags) {
            view.fullscreenFlagSet = true;
        }
    }

}
