/*
 * Base for per-network native ad adapters: it holds the ration, app id, config and listener, runs
 * a one-shot request timeout, and passes request, show and click outcomes to the core listener. A
 * caller sets the listener and app id, then calls startTimer to begin the countdown. When the
 * countdown ends, RequestTimeoutTask calls requestTimeOut. sendResult cancels the countdown and
 * delivers at most one success or failure per instance.
 */
package galbefen.app.android.natives.adapters;

import android.app.Activity;

import galbefen.app.android.natives.AndroidNativeAdInfo;
import galbefen.app.android.natives.config.AndroidNativeConfigData;
import galbefen.app.android.natives.controller.AndroidNativeCoreListener;
import galbefen.app.android.natives.model.Ration;
import galbefen.app.android.natives.statistics.AdsCount;
import galbefen.app.android.natives.util.L;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;

public abstract class AndroidNativeAdapter
{
  public static final int NETWORK_TYPE_CUSTOM = 9;
  public static final int NETWORK_TYPE_EXCHANGE = 45;
  public static final int NETWORK_TYPE_GUANGDIANTONG = 107;
  public static final int NETWORK_TYPE_INMOBI = 18;
  public static final int NETWORK_TYPE_MOBISAGE = 31;
  public static final int NETWORK_TYPE_PREMIUMAD = 48;
  public static final int NETWORK_TYPE_RECOMMENDAD = 54;
  public static final int NETWORK_TYPE_TANX = 55;
  protected static int TIMEOUT_TIME = 15000;
  /**
   * Static, so every adapter shares it: a nonzero ration timeOut applied in startTimer stays in
   * effect for later adapters whose ration has timeOut 0.
   */
  private static int timeoutMillis = 8000;
  public Activity activity;
  public AdsCount ads;
  public AndroidNativeAdInfo adsMogoNativeAdInfo;
  public AndroidNativeCoreListener adsMogoNativeCoreListener;
  private AndroidNativeConfigData configData;
  /**
   * Raw list passed to onRequestSuccess as it stands when sendResult runs.
   */
  public List infos;
  private String appId = "";
  private Ration ration = null;
  // only the first request result is passed on to the listener
  private boolean sendResultAllowed = true;
  private Timer timer;
  public WeakReference weakReference;

  /**
   * Keeps the activity only through weakReference; the public activity field, which sendResult and
   * URL building read, is not assigned here.
   */
  public AndroidNativeAdapter(Ration ration, Activity activity)
  {
    this.ration = ration;
    this.weakReference = new WeakReference(activity);
  }

  public void changeCurrentActivity()
  {
  }

  public void clearCache()
  {
  }

  /**
   * Shallow copy through Object.clone; if the runtime class does not support cloning, the stack
   * trace is printed and null is returned.
   */
  @Override
  public Object clone()
  {
    AndroidNativeAdapter adapter = null;
    try
    {
      adapter = (AndroidNativeAdapter)super.clone();
      return adapter;
    }
    catch (CloneNotSupportedException e)
    {
      e.printStackTrace();
    }
    return adapter;
  }

  @Override
  protected void finalize()
  {
    L.v("AdsMOGO SDK", "AndroidNativeAdapter finalize,type:" + getRation().type);
  }

  public abstract void finish();

  public AndroidNativeConfigData getAndroidNativeConfigData()
  {
    return this.configData;
  }

  public AndroidNativeCoreListener getAndroidNativeCoreListener()
  {
    return this.adsMogoNativeCoreListener;
  }

  public String getAppID()
  {
    return this.appId;
  }

  public Ration getRation()
  {
    return this.ration;
  }

  public abstract void handle(int type);

  /**
   * Builds a fresh AdsCount from the ration's name, nid and type plus the current app id, so
   * setAppID must come first or the id is the empty string; it needs a non-null ration.
   */
  public void initAdsCount()
  {
    this.ads = new AdsCount();
    this.ads.setName(this.ration.name);
    this.ads.setNid(this.ration.nid);
    this.ads.setType(this.ration.type);
    this.ads.setAppid(this.appId);
    this.ads.setAdsize("80");
  }

  /**
   * Called by RequestTimeoutTask on the timer's thread when the countdown from startTimer ends; it
   * does nothing unless overridden.
   */
  public void requestTimeOut()
  {
  }

  public void sendOnAttachAdView(AdsCount count)
  {
    if (this.adsMogoNativeCoreListener != null)
      this.adsMogoNativeCoreListener.onShowSuccess(count);
  }

  /**
   * Cancels the timeout first so it cannot fire after a result. Nothing is delivered when activity
   * is null or finishing. Otherwise the first call made with a listener reports failure, or
   * success with infos, and clears sendResultAllowed, so later calls only log. A call made while
   * the listener is null logs and leaves the flag set.
   */
  public void sendResult(boolean success, AdsCount count)
  {
    shoutdownTimer();
    if ((this.activity != null) && (!this.activity.isFinishing()))
    {
      if ((this.adsMogoNativeCoreListener != null) && (this.sendResultAllowed))
      {
        if (!success)
          this.adsMogoNativeCoreListener.onRequestFailure(count);
        else
          this.adsMogoNativeCoreListener.onRequestSuccess(this.infos, count);
        this.sendResultAllowed = false;
      }
      else
      {
        L.e("AdsMOGO SDK", "Do not send,isSendRequstSuccessOrFailure is " + this.sendResultAllowed);
      }
    }
  }

  public void sendonClickAd(AdsCount count)
  {
    if (this.adsMogoNativeCoreListener != null)
      this.adsMogoNativeCoreListener.onClickAd(count);
  }

  public void setAndroidNativeConfigData(AndroidNativeConfigData configData)
  {
    this.configData = configData;
  }

  public void setAndroidNativeCoreListener(AndroidNativeCoreListener listener)
  {
    this.adsMogoNativeCoreListener = listener;
  }

  public void setAppID(String appId)
  {
    this.appId = appId;
  }

  public void setRation(Ration ration)
  {
    this.ration = ration;
  }

  /**
   * Safe to call repeatedly; after the first call timer is null and only the log line runs.
   */
  public void shoutdownTimer()
  {
    L.i("AdsMOGO SDK", "shoutdownTimer");
    if (this.timer != null)
    {
      this.timer.cancel();
      this.timer = null;
    }
  }

  /**
   * Example: ration.timeOut 5000 schedules the task after 5000 ms, while timeOut 0 keeps the
   * static value, which is 8000 unless changed earlier. A negative value skips scheduling. Any
   * running timer is cancelled first, so only one countdown exists per adapter.
   */
  public void startTimer()
  {
    if (getRation().timeOut != 0)
      timeoutMillis = getRation().timeOut;
    L.i("AdsMOGO SDK", "startTimer time:" + timeoutMillis);
    if (timeoutMillis < 0)
    {
      L.e("AdsMOGO SDK", "startTimer time < 0");
      return;
    }
    if (this.timer != null)
    {
      this.timer.cancel();
      this.timer = null;
    }
    this.timer = new Timer();
    this.timer.schedule(new RequestTimeoutTask(this), timeoutMillis);
  }
}
