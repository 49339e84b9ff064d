/*
 * Process-wide application object: onCreate stores itself in a static field, builds one Volley
 * request queue with a Volley ImageLoader backed by NetworkImageCache, and configures the
 * Universal Image Loader singleton. It also holds the last parsed config models for four pages,
 * which AnalysisList compares against and replaces for the first three. A flag records whether an
 * update dialog may be shown. The static accessors return null until onCreate has run.
 */
package com.zw.coolweather;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zw.coolweather.base.NetworkImageCache;
import com.zw.coolweather.model.FourthPageDateModel;
import com.zw.coolweather.model.WebAcitConfigModel;
import com.zw.coolweather.tool.ToolNetwork;

public class WeatherApplication extends Application {

    /**
     * Set in onCreate; gainContext, getInstance and isNetworkReady all read it.
     */
    private static WeatherApplication instance;
    private RequestQueue requesQueue;
    private final NetworkImageCache imageCacheMap = new NetworkImageCache();
    /**
     * Volley ImageLoader, separate from the Universal Image Loader configured in initImageLoader;
     * null before onCreate.
     */
    private static ImageLoader mImageLoader = null;
    public Boolean isShowUpDilg = true;
    private AlarmManager manager;

    /**
     * Non-null from the start; AnalysisList passes these to equals and replaces them when a newly
     * parsed response differs.
     */
    private WebAcitConfigModel firstPageDate = new WebAcitConfigModel();
    private WebAcitConfigModel secondPageDate = new WebAcitConfigModel();
    private WebAcitConfigModel thirdPageDate = new WebAcitConfigModel();
    private FourthPageDateModel fourthPageDate = new FourthPageDateModel();

    public static Context gainContext() {
        return instance;
    }

    public static WeatherApplication getInstance() {
        return instance;
    }

    public Boolean isShowUpDilg() {
        return isShowUpDilg;
    }

    public void setIsShowUpDilg(Boolean isShowUpDilg) {
        this.isShowUpDilg = isShowUpDilg;
    }

    /**
     * Passes the application instance to ToolNetwork before asking for connectivity, so it depends
     * on onCreate having run.
     */
    public static boolean isNetworkReady() {
        return ToolNetwork.getInstance().init(instance).isConnected();
    }

    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }
    public static void initImageLoader(Context context) {
        // Runs image tasks at two below normal thread priority and keeps one size per image in
        // memory. Disk cache files are named by MD5, with the disk cache capped at 50 * 1024 *
        // 1024 = 52,428,800 bytes. LIFO order serves the most recently queued image first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .discCacheSize(50 * 1024 * 1024) // 50m
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // Initialize ImageLoader with configuration.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }
    /**
     * Never returns null: when the package lookup fails, the exception is printed and an empty
     * PackageInfo is returned instead.
     */
    public PackageInfo getPackageInfo() {  
        PackageInfo pi = null;  
  
        try {  
            PackageManager pm = getPackageManager();  
            pi = pm.getPackageInfo(this.getPackageName(), 0);  
            return pi != null ? pi : new PackageInfo();  
        } catch (PackageManager.NameNotFoundException e) {  
            e.printStackTrace(System.err);  
        }  
  
        return pi != null ? pi : new PackageInfo();  
    }  
    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before Volley.newRequestQueue, which receives gainContext() and so this
        // instance.
        instance = this;
        requesQueue = Volley.newRequestQueue(gainContext());
        mImageLoader = new ImageLoader(requesQueue, imageCacheMap);
        initImageLoader(instance.getApplicationContext());

    }

    public RequestQueue getRequsetQueue() {
        return requesQueue;
    }

    public WebAcitConfigModel getFirstPageDate() {
        return firstPageDate;
    }

    public void setFirstPageDate(WebAcitConfigModel firstPageDate) {
        this.firstPageDate = firstPageDate;
    }

    public WebAcitConfigModel getSecondPageDate() {
        return secondPageDate;
    }

    public void setSecondPageDate(WebAcitConfigModel secondPageDate) {
        this.secondPageDate = secondPageDate;
    }

    public WebAcitConfigModel getThirdPageDate() {
        return thirdPageDate;
    }

    public void setThirdPageDate(WebAcitConfigModel thirdPageDate) {
        this.thirdPageDate = thirdPageDate;
    }

    public FourthPageDateModel getFourthPageDate() {
        return fourthPageDate;
    }

    public void setFourthPageDate(FourthPageDateModel fourthPageDate) {
        this.fourthPageDate = fourthPageDate;
    }
}
