/*
 * Runs the app's main screen: it sets the saved language and night mode, starts the ad, messaging,
 * push and remote-config services, checks for an in-app update, and connects to Play Billing
 * unless the user already has the ad-free product. The ad-free flag is read once from the "myPref"
 * preferences at startup. That flag decides whether ads and billing are set up, and it is passed
 * to every click listener. Purchase results come back through onPurchasesUpdated, which writes the
 * flag and hides the ads. Ad load failures retry with a growing delay. onResume, onRestart and the
 * settings popup re-read the stored language and apply it again before showing text.
 */
package com.belnomex.azstickers;

import update.BillingLogUtils;
import update.InAppUpdateHolder;
import update.InAppUpdateManager;
import update.UpdateTask;

import core.PlayCoreLogger;
import core.UpdateServiceHandler;

import install.UpdateInstallException;

import callbacks.BillingStateListener;
import callbacks.ProductRequestTask;

import firebase.FirebaseAppHolder;

import app.net.EventLogger;

import billing.BillingConnection;
import billing.BillingResponse;
import billing.BillingResults;
import billing.PlayBillingClient;
import billing.PurchasesListener;

import timing.TimeoutHolder;

import locale.LocaleManager;
import locale.TokenCompleteListener;

import appstate.AppState;

import values.LongHolder;

import fetch.FetchContinuation;

import calls.FetchCallable;

import handlers.ResultHandler;

import executors.InlineExecutor;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.Purchase;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TokenRequestRunnable;
import com.onesignal.OneSignal;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.KonfettiView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import appupdate.InAppUpdateFactory;

import remoteconfig.ConfigActivator;
import remoteconfig.ConfigComponent;
import remoteconfig.RemoteConfigManager;

import config.ConfigSnapshot;
import config.ConfigSnapshotBuilder;
import config.ConfigMetadataClient;
import config.RemoteConfigCore;
import config.UpdateInfoListener;

import app.listeners.AppLovinInitListener;
import app.listeners.SettingsPanelClickListener;
import app.listeners.ConfettiClickListener;
import app.listeners.LottieConfettiClickListener;
import app.listeners.CopyTextLongClickListener;
import app.listeners.MainScreenClickListener;
import app.listeners.MainMenuClickListener;
import app.listeners.DelayedAdRunnable;
import app.listeners.PopupDismissListener;
import app.listeners.LanguageSelectionListener;
import app.listeners.NightModeClickListener;
import app.listeners.SnackbarPresenter;

/**
 * The activity is its own billing purchases listener and its own AppLovin ad listener, so purchase
 * updates and ad events for the interstitial, banner and MREC all arrive on this one instance.
 */
public class AnaSehife extends AppCompatActivity implements PurchasesListener, MaxAdViewAdListener {
    public static final int NONE = 0;
    /**
     * These views are bound in onCreate; bannerContainer and mrecContainer are bound first because
     * ad callbacks such as onAdDisplayed dereference them.
     */
    public LinearLayout mainLayout, headerLayout, adHolderLayout, bannerContainer, mrecContainer, galleryLayout, favoritesLayout, premiumLayout, settingsLayout, aboutLayout, contactLayout, feedbackLayout, shareLayout, ratingLayout, specialDayLayout;
    public TextView quoteText, dateText, supportText, retryText, specialDayText, titleText, subtitleText, titleView, versionText, copyrightText;
    public ImageView logoImage, nightIcon, shareIcon;
    public MaxInterstitialAd interstitialAd;
    public MaxAdView bannerAd;
    public MaxAdView mrecAd;
    public PlayBillingClient billingClient;
    /**
     * False until the first back press; a second press while it is true exits the task.
     */
    public boolean exitPending;

    /**
     * The ad-free product id is added here only on the path where billing is set up.
     */
    public final ArrayList purchasedSkus = new ArrayList();

    public LocaleManager languageStore;
    public LottieAnimationView animationView;
    public String appVersion;
    public String languageCode;
    public RemoteConfigManager remoteConfig;
    /**
     * Set to Boolean.FALSE in onCreate and used as the default for every on/off remote-config key,
     * which is stored as the string "false".
     */
    public Boolean activeFlag;

    /**
     * Counts ad load failures for the retry delay; nothing in this class ever resets it, so the
     * delay stays at its cap once six failures have happened.
     */
    public int retryCount;
    public InAppUpdateHolder updateManager;
    /**
     * Serves two roles: it is the boolean key in the "myPref" preferences and the product id
     * matched against purchase JSON in onPurchasesUpdated.
     */
    public final String adFreeProductId = "reklamsiz_versiya_idsi";
    public final int updateRequestCode = 999;

    @Override // com.applovin.mediation.MaxAdViewAdListener, com.applovin.mediation.MaxAdListener
    public final void onAdLoaded(MaxAd ad) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener, com.applovin.mediation.MaxAdListener
    public final void onAdHidden(MaxAd ad) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener, com.applovin.mediation.MaxAdListener
    public final void onAdClicked(MaxAd ad) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener, com.applovin.mediation.AdViewAdListener
    public final void onAdExpanded(MaxAd ad) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener, com.applovin.mediation.AdViewAdListener
    public final void onAdCollapsed(MaxAd ad) {
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayed(MaxAd ad) {
        // Runs for any ad shown through this listener, interstitial included, and reveals both ad
        // containers together.
        mrecContainer.setVisibility(View.VISIBLE);
        bannerContainer.setVisibility(View.VISIBLE);
        
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // Each failure raises the exponent. Examples: the first failure waits 2 s, the third waits
        // 8 s, and the sixth and later failures all wait 64 s.
        retryCount++;
        // Exponential backoff, capped at 2^6 seconds
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0d, Math.min(6, retryCount)));
        // A Handler built with no arguments is bound to the looper of the thread that calls this
        // method, so the retry runnable runs on that thread.
        new Handler().postDelayed(new DelayedAdRunnable(this, 1), delayMillis);
    }

    /**
     * Both start at 1, so the feedback email reports "1 x 1px" until something assigns the real
     * screen size.
     */
    public int screenWidth = 1, screenHeight = 1;

    /**
     * ACTION_SENDTO with a bare "mailto:" data URI limits the chooser to email apps. The
     * recipient, the subject and the device-details body travel as extras.
     */
    public final void sendFeedbackEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " V: " + this.appVersion);
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.email_body_device_model_intro));
        sb.append(getString(R.string.email_template_device_model));
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Stops the manufacturer from appearing twice. A model "Pixel 7" from "Google" becomes
        // "Google Pixel 7", while a model that already begins with "Google" stays as it is. The
        // prefix check is case-sensitive.
        if (!model.startsWith(manufacturer)) {
            model = manufacturer + " " + model;
        }
        sb.append(model);
        sb.append("\n");
        sb.append(getString(R.string.email_template_android_version_name));
        // SDK_INT is the numeric API level, for example 34, not the release name.
        sb.append(Build.VERSION.SDK_INT);
        sb.append("\n");
        sb.append(getString(R.string.email_body_screen_size_intro));
        sb.append(screenWidth);
        sb.append(" x ");
        sb.append(screenHeight);
        sb.append("px");
        emailIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        startActivity(Intent.createChooser(emailIntent, getString(R.string.chooser_send_email_dialog_title)));
    }

    public int stateCounter = 0;

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is attached, so this call stays
        // ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        // The stored language is applied before setContentView, so the inflated layout resolves
        // its strings in that language.
        this.languageStore = new LocaleManager(8);
        this.languageCode = this.languageStore.getLanguage(this);
        setAppLocale(this.languageCode);
        setContentView(R.layout.activity_ana_sehife);
        this.bannerContainer = findViewById(R.id.banner);
        this.mrecContainer = findViewById(R.id.mrec);
        ImageView logoButton = findViewById(R.id.ackllik_logonun);
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinInitListener());
        // The notification permission request uses request code 1. This activity has no result
        // handler for that code, so the user's answer is not acted on here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
        AudienceNetworkAds.initialize(this);
        FirebaseMessaging messaging;
        // Fetches the messaging singleton for the shared Firebase app while holding the
        // FirebaseMessaging class lock.
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(FirebaseAppHolder.instance());
        }
        // Request the messaging token on the messaging executor
        TaskCompletionSource tokenSource = new TaskCompletionSource();
        // The returned task completes only when the runnable sets a result or an exception on
        // tokenSource. TokenCompleteListener then handles the outcome.
        messaging.initExecutor.execute(new TokenRequestRunnable(messaging, tokenSource, 14));
        tokenSource.getTask().addOnCompleteListener(new TokenCompleteListener());
        OneSignal.logCatLevel = 7;
        OneSignal.visualLogLevel = 1;
        // The context is set before the app id, matching the order OneSignal expects for
        // initialisation.
        OneSignal.initWithContext(getApplicationContext());
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        // This is a snapshot taken at creation time. A later purchase updates the preference and
        // hides ads directly, but the listeners below keep the old value until the activity is
        // created again.
        boolean isAdFree = getSharedPreferences("myPref", 0).getBoolean(this.adFreeProductId, false);
        // updateManager must exist before checkForAppUpdate runs, because that method dereferences
        // it straight away. Passing false asks for no toast.
        this.updateManager = InAppUpdateFactory.create(this);
        checkForAppUpdate(false);

        KonfettiView viewKonfetti = findViewById(R.id.viewKonfetti);
        this.mainLayout = findViewById(R.id.massiv);
        this.animationView = findViewById(R.id.lottie);
        this.adHolderLayout = findViewById(R.id.reklam);
        this.premiumLayout = findViewById(R.id.premium);
        this.ratingLayout = findViewById(R.id.ulduz);
        this.titleView = findViewById(R.id.baslik);
        this.retryText = findViewById(R.id.yenile);
        this.settingsLayout = findViewById(R.id.ayarlar);
        this.aboutLayout = findViewById(R.id.haqqinda);
        this.contactLayout = findViewById(R.id.elaqe);
        this.shareLayout = findViewById(R.id.paylas);
        this.copyrightText = findViewById(R.id.copyruhgt);
        this.galleryLayout = findViewById(R.id.qaleriya3);
        this.favoritesLayout = findViewById(R.id.sevimliler);
        this.feedbackLayout = findViewById(R.id.geribildirim);
        RelativeLayout specialDayFrame = findViewById(R.id.xususi);
        this.logoImage = findViewById(R.id.logo);
        this.headerLayout = findViewById(R.id.xeberlerlayout);
        this.quoteText = findViewById(R.id.xeberler);
        this.dateText = findViewById(R.id.tarix);
        this.supportText = findViewById(R.id.destekletenadi);
        this.specialDayText = findViewById(R.id.xususiCtaButton);
        this.shareIcon = findViewById(R.id.xususicta);
        this.titleText = findViewById(R.id.xususibaslik);
        this.specialDayLayout = findViewById(R.id.xususiLayout);
        this.subtitleText = findViewById(R.id.xususitext);
        this.nightIcon = findViewById(R.id.gece);
        // AppState.prefs is a shared static that is created lazily. The same guard appears in
        // showAyarlarPopup, so whichever runs first creates it.
        if (AppState.prefs == null) {
            AppState.prefs = getApplicationContext().getSharedPreferences("stat_data", Context.MODE_PRIVATE);
        }
        // The default of 1 equals MODE_NIGHT_NO, so a missing preference means light mode.
        if (AppState.prefs.getInt("night_mode", 1) == AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Must come after animationView is bound above; otherwise the method would find it null
        // and do nothing.
        playRandomAnimation();
        final RemoteConfigManager remoteConfigManager = ((ConfigComponent) FirebaseAppHolder.instance().component(ConfigComponent.class)).defaultConfig();
        this.remoteConfig = remoteConfigManager;
        this.activeFlag = Boolean.FALSE;
        // The 0L value is copied into a second holder that FetchCallable receives. The callable
        // runs on the config manager's executor, and its Task is not kept.
        LongHolder duration = new LongHolder();
        duration.value = 0L;
        LongHolder longHolder = new LongHolder();
        longHolder.value = duration.value;
        Tasks.call(remoteConfigManager.executor, new FetchCallable(remoteConfigManager, longHolder, 1));

        HashMap configDefaults = new HashMap();
        configDefaults.put("aktivlik", this.activeFlag);
        configDefaults.put("linearin_kicik_texti", "Qo\u015fulma problemi");
        configDefaults.put("linearin_boyuk_texti", "İnternet bağlantınızı yoxlayıb təkrar giriş edin...");
        configDefaults.put("linearin_linki", "https://app.example/");
        configDefaults.put("linearin_sekili", "http://app.example/img/Logo.png");
        configDefaults.put("kicik_sekilin_linki", "http://app.example/");
        configDefaults.put("bu_gun_ne_gunudurun_sekli", "http://app.example/img/Logo.png");
        configDefaults.put("bu_gun_ne_gunudurun_sekli_aktivmidir", this.activeFlag);
        configDefaults.put("xususi_gun_aktivlik", this.activeFlag);
        configDefaults.put("premium_aktivlik", this.activeFlag);
        configDefaults.put("xususi_gun_yazi", "Xəta var!");

        // Remote config defaults are stored as strings
        HashMap defaultsMap = new HashMap();
        // Every default is turned into a string before it becomes JSON. For example, Boolean.FALSE
        // becomes "false", and a byte[] is decoded with the platform charset.
        for (Map.Entry entry : (Set<Map.Entry>) configDefaults.entrySet()) {
            Object value = entry.getValue();
            String key = (String) entry.getKey();
            if (value instanceof byte[]) {
                defaultsMap.put(key, new String((byte[]) value));
            } else {
                defaultsMap.put(key, value.toString());
            }
        }
        try {
            ConfigSnapshotBuilder snapshotBuilder = ConfigSnapshot.newBuilder();
            // JSONObject copies the string map. A JSONException here means the defaults could not
            // be turned into a snapshot.
            snapshotBuilder.configs = new JSONObject(defaultsMap);
            ConfigSnapshot defaults = snapshotBuilder.build();
            // Writing the defaults is asynchronous; ResultHandler(25) runs inline on success.
            // Nothing here waits for it, so fetch and activation below may start before the
            // defaults are stored.
            this.remoteConfig.defaultsStore.put(defaults).onSuccessTask(InlineExecutor.INSTANCE, new ResultHandler(25));
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            // On failure the defaults are only logged and skipped, and the ready-made task is
            // discarded.
            Tasks.forResult(null);
        }
        LottieAnimationView msgLottie = findViewById(R.id.internetdir);
        LottieAnimationView boomView = findViewById(R.id.boom);
        MediaPlayer clickSound = MediaPlayer.create(this, R.raw.click);
        MediaPlayer switchClickSound = MediaPlayer.create(this, R.raw.clickswitch);
        // Both click sounds are created once and handed to the logo's listener, which owns their
        // playback.
        logoButton.setOnClickListener(new SettingsPanelClickListener(this, clickSound, switchClickSound, 3));
        final RemoteConfigCore fetchHandler = remoteConfigManager.fetchHandler;
        ConfigMetadataClient metadata = fetchHandler.metadata;
        // Uses the stored minimum fetch interval and falls back to
        // RemoteConfigCore.DEFAULT_FETCH_INTERVAL when none has been saved.
        final long minimumFetchInterval = metadata.preferences.getLong("minimum_fetch_interval_in_seconds", RemoteConfigCore.DEFAULT_FETCH_INTERVAL);
        // Copies the handler's headers so that adding the fetch-type header does not change
        // fetchHandler.customHeaders itself.
        final HashMap customHeaders = new HashMap(fetchHandler.customHeaders);
        customHeaders.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        // Chain: read the cached fetch result, pass it to FetchContinuation on the fetch executor
        // along with the interval and headers, then run ResultHandler(26) inline if that succeeds.
        Task fetchTask = fetchHandler.fetchedCache.get().continueWithTask(fetchHandler.executor, new FetchContinuation(fetchHandler, minimumFetchInterval, customHeaders)).onSuccessTask(InlineExecutor.INSTANCE, new ResultHandler(26));
        ConfigActivator activator = new ConfigActivator(remoteConfigManager);
        // onSuccessTask means activation runs only after a successful fetch; a fetch failure
        // passes straight through to the listener as a failed task.
        Task activateTask = fetchTask.onSuccessTask(remoteConfigManager.executor, activator);
        RemoteConfigListener completeListener = new RemoteConfigListener();
        completeListener.activity = this;
        completeListener.isAdFree = isAdFree;
        completeListener.boomView = boomView;
        // An activity-scoped listener is removed when the activity stops, so RemoteConfigListener
        // does not fire into a stopped screen. It gets the ad-free snapshot and the boom animation
        // view.
        activateTask.addOnCompleteListener(this, completeListener);

        nightIcon.setOnClickListener(new MainScreenClickListener(this, 4));

        AudienceNetworkAds.initialize(this);

        Date now = Calendar.getInstance().getTime();
        // The format follows the default locale, which setAppLocale has already set, so the month
        // name appears in the chosen language. The result is two lines, such as " 05 \n March ".
        DateFormat dayFormat = new SimpleDateFormat(" dd \n MMMM ");
        DateFormat yearFormat = new SimpleDateFormat("yyyy");
        String year = yearFormat.format(now);
        String date = dayFormat.format(now);
        // The start year is fixed and the end year is the current year, taken from the same moment
        // as the date label.
        this.copyrightText.setText("© 2019-" + year + "   ");
        this.dateText.setText(date);
        this.versionText = findViewById(R.id.versionname);

        try {
            // Looks up this app's own package. NameNotFoundException is only printed, which leaves
            // the version label as the layout gives it.
            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionLabel = "Versiya: " + packageInfo.versionName;
            this.versionText.setText(versionLabel);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // On the ad-free path no ad is created. bannerAd and mrecAd are built only in the other
        // branch, hence the null checks.
        if (isAdFree) {

            this.titleView.setVisibility(View.GONE);
            this.retryText.setVisibility(View.VISIBLE);
            this.adHolderLayout.setVisibility(View.GONE);
            if (this.bannerAd != null) {
                this.bannerAd.setVisibility(View.GONE);
            }
            if (this.mrecAd != null) {
                this.mrecAd.setVisibility(View.GONE);
            }
            this.adHolderLayout.setVisibility(View.GONE);

        } else {
            String interstitialUnitId = getResources().getString(R.string.geri_tam_ekran_reklami);
            // The interstitial reports to this activity, so its load failures also feed the shared
            // retryCount backoff.
            this.interstitialAd = new MaxInterstitialAd(interstitialUnitId, this);
            this.interstitialAd.setListener(this);
            this.interstitialAd.loadAd();

            String bannerUnitId = getResources().getString(R.string.banerlin_idsi);
            this.bannerAd = new MaxAdView(bannerUnitId, this);
            this.bannerAd.setListener(this);

            // Stretch to the width of the screen
            int width = ViewGroup.LayoutParams.MATCH_PARENT;

            // The adaptive banner height comes in dp and is converted to pixels. Width is
            // MATCH_PARENT, so the banner fills the container.
            int heightPx = AppLovinSdkUtils.dpToPx(this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight());

            this.bannerAd.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
            // Tells the AppLovin view to use adaptive banner sizing, which matches the adaptive
            // height computed above.
            this.bannerAd.setExtraParameter("adaptive_banner", "true");
            this.bannerContainer.addView(bannerAd);
            this.bannerAd.loadAd();

            String mrecUnitId = getResources().getString(R.string.royator_reklam);
            this.mrecAd = new MaxAdView(mrecUnitId, MaxAdFormat.MREC, this);
            this.mrecAd.setListener(this);

            // The MREC is fixed at 300 x 250 dp, converted to pixels for the layout params.
            int mrecWidth = AppLovinSdkUtils.dpToPx(this, 300);

            int mrecHeight = AppLovinSdkUtils.dpToPx(this, 250);

            this.mrecAd.setLayoutParams(new FrameLayout.LayoutParams(mrecWidth, mrecHeight));
            this.mrecContainer.addView(this.mrecAd);
            this.mrecAd.loadAd();

            // This is checked right after loading starts, so the interstitial is shown only if an
            // ad is already ready at this moment. Otherwise nothing is shown here.
            if (interstitialAd.isReady()) {
                this.interstitialAd.showAd();
            }


            /* Billing Client */
            this.purchasedSkus.add(this.adFreeProductId);
            // The client gets this activity both as context and as the PurchasesListener, so
            // purchase results come back to onPurchasesUpdated.
            PlayBillingClient client = new PlayBillingClient(this, this);
            this.billingClient = client;
            BillingStateListener billingClientStateListener = new BillingStateListener(this);
            // Branches on the client's connectionState. Ready reports OK at once, 1 means a
            // connection is already in progress, and 3 means the client is closed. Any other state
            // starts a new bind. Every branch except a successful bind reports to the state
            // listener straight away.
            if (client.isReady()) {
                zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
                client.logger.logSuccess(BillingLogUtils.success(6));
                billingClientStateListener.onSetupFinished(BillingResults.OK);
            } else if (client.connectionState == 1) {
                zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
                EventLogger eveLog = client.logger;
                BillingResponse result = BillingResults.CONNECTING;
                eveLog.logFailure(BillingLogUtils.failure(37, 6, result));
                billingClientStateListener.onSetupFinished(result);
            } else if (client.connectionState == 3) {
                zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                EventLogger eveLog = client.logger;
                BillingResponse result = BillingResults.DISCONNECTED;
                eveLog.logFailure(BillingLogUtils.failure(38, 6, result));
                billingClientStateListener.onSetupFinished(result);
            } else {
                // The labelled block lets a successful bind leave early with break. Every failure
                // falls through to the shared tail, which resets the state and reports UNAVAILABLE
                // with its own error code.
                billingSetup:
                {
                    // The state is set to 1 before binding, so a second setup attempt during the
                    // bind takes the "already connecting" branch.
                    client.connectionState = 1;
                    zzb.zzj("BillingClient", "Starting in-app billing setup.");
                    client.serviceConnection = new BillingConnection(client, billingClientStateListener);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    List<ResolveInfo> queryIntentServices = client.context.getPackageManager().queryIntentServices(intent, 0);
                    final int errorCode;
                    // Error codes by cause: no matching service gives 41, a null serviceInfo gives
                    // 1, the wrong package or a missing name gives 40, and a bind that returns
                    // false gives 39.
                    if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                        ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String serviceName = serviceInfo.name;
                            // Only a service that belongs to the "com.android.vending" package and
                            // has a class name is accepted for binding.
                            if ("com.android.vending".equals(packageName) && serviceName != null) {
                                ComponentName componentName = new ComponentName(packageName, serviceName);
                                // The copied intent names the exact component and carries the
                                // library version extra. Flag 1 in bindService is
                                // Context.BIND_AUTO_CREATE.
                                Intent intent2 = new Intent(intent);
                                intent2.setComponent(componentName);
                                intent2.putExtra("playBillingLibraryVersion", client.libraryVersion);
                                if (client.context.bindService(intent2, client.serviceConnection, 1)) {
                                    zzb.zzj("BillingClient", "Service was bonded successfully.");
                                    break billingSetup;
                                } else {
                                    zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                                    errorCode = 39;
                                }
                            } else {
                                zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                                errorCode = 40;
                            }
                        } else {
                            errorCode = 1;
                        }
                    } else {
                        errorCode = 41;
                    }
                    // Resetting to 0 lets a later setup attempt try binding again instead of being
                    // treated as already connecting.
                    client.connectionState = 0;
                    zzb.zzj("BillingClient", "Billing service unavailable on device.");
                    EventLogger eveLog = client.logger;
                    BillingResponse result = BillingResults.UNAVAILABLE;
                    eveLog.logFailure(BillingLogUtils.failure(errorCode, 6, result));
                    billingClientStateListener.onSetupFinished(result);
                }
            }

        }

        // Every listener receives the isAdFree snapshot from creation time, not the current
        // preference value.
        this.retryText.setOnClickListener(new ConfettiClickListener(this, isAdFree, viewKonfetti));
        this.logoImage.setOnClickListener(new LottieConfettiClickListener(this, msgLottie, isAdFree, viewKonfetti));
        this.headerLayout.setOnClickListener(new MainScreenClickListener(this, 5));
        this.headerLayout.setOnLongClickListener(new CopyTextLongClickListener(this, isAdFree));
        this.mainLayout.setOnClickListener(new MainMenuClickListener(this, isAdFree, 0));
        this.supportText.setOnClickListener(new MainScreenClickListener(this, 0));
        this.premiumLayout.setOnClickListener(new MainMenuClickListener(this, isAdFree, 1));
        this.ratingLayout.setOnClickListener(new MainMenuClickListener(this, isAdFree, 2));
        this.shareLayout.setOnClickListener(new MainMenuClickListener(this, isAdFree, 3));
        this.feedbackLayout.setOnClickListener(new MainMenuClickListener(this, isAdFree, 4));
        this.contactLayout.setOnClickListener(new MainMenuClickListener(this, isAdFree, 5));
        this.galleryLayout.setOnClickListener(new MainMenuClickListener(this, isAdFree, 6));
        this.favoritesLayout.setOnClickListener(new MainMenuClickListener(this, isAdFree, 7));
        this.aboutLayout.setOnClickListener(new MainScreenClickListener(this, 1));
        this.settingsLayout.setOnClickListener(new MainMenuClickListener(this, isAdFree, 8));

    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onStop() {
        // Removes updateListener under the holder's lock. It must be the same instance held in the
        // field, so the removal matches.
        InAppUpdateHolder holder = this.updateManager;
        if (holder != null) {
            SnackbarPresenter installStateUpdatedListener = this.updateListener;
            synchronized (holder) {
                holder.listeners.unregister(installStateUpdatedListener);
            }
        }
        super.onStop();
    }

    /**
     * A single instance is kept for the life of the activity so that onStop can unregister exactly
     * this object.
     */
    public final SnackbarPresenter updateListener = new SnackbarPresenter(this);

    public final void checkForAppUpdate(Boolean toast) {
        InAppUpdateHolder holder = this.updateManager;
        String packageName = holder.context.getPackageName();
        InAppUpdateManager inAppUpdateManager = holder.service;
        UpdateServiceHandler updateServiceHandler = inAppUpdateManager.serviceHandler;
        Task taskInfo;
        // With no service handler, the method logs error -9 when PlayCore error logging is enabled
        // and returns a failed task. Only a success listener is attached, so that failure triggers
        // nothing.
        if (updateServiceHandler == null) {
            Object[] args = {-9};
            PlayCoreLogger logger = InAppUpdateManager.logger;
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", PlayCoreLogger.format(logger.value, "onError(%d)", args));
            }
            taskInfo = Tasks.forException(new UpdateInstallException(-9));
        } else {
            InAppUpdateManager.logger.info("requestUpdateInfo(%s)", new Object[]{packageName});
            TaskCompletionSource completionSource = new TaskCompletionSource();
            // The request task completes completionSource. It is wrapped in a second UpdateTask
            // posted to the service handler's thread, so the lookup runs there and not on the
            // caller's thread.
            UpdateTask requestTask = new UpdateTask(inAppUpdateManager, completionSource, packageName, completionSource);
            updateServiceHandler.handler().post(new UpdateTask(updateServiceHandler, completionSource, completionSource, requestTask, 2));
            taskInfo = completionSource.getTask();
        }
        UpdateInfoListener infoListener = new UpdateInfoListener();
        infoListener.activity = this;
        // The toast flag is forwarded to UpdateInfoListener, which handles the update info once
        // the task succeeds.
        infoListener.showToast = toast;
        taskInfo.addOnSuccessListener(infoListener);
    }

    public final void playRandomAnimation() {
        // nextInt(5) yields 0 to 4. Indexes 0 to 3 each map to one file, and 4 falls to the else
        // branch and "str.json".
        int randomIndex = new Random().nextInt(5);
        if (randomIndex == 0) {
            if (this.animationView != null) {
                this.animationView.setAnimation("str_a.json");
            }
        } else if (randomIndex == 1) {
            if (this.animationView != null) {
                this.animationView.setAnimation("str_b.json");
            }
        } else if (randomIndex == 2) {
            if (this.animationView != null) {
                this.animationView.setAnimation("str_f.json");
            }
        } else if (randomIndex == 3) {
            if (this.animationView != null) {
                this.animationView.setAnimation("str_d.json");
            }
        } else {
            if (this.animationView != null) {
                this.animationView.setAnimation("str.json");
            }
        }
        // All view calls are guarded, so calling this before animationView is bound only does
        // nothing. When it runs, the chosen animation loops until something stops it.
        if (this.animationView != null) {
            this.animationView.setVisibility(View.VISIBLE);
            this.animationView.loop(true);
            this.animationView.playAnimation();
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public final void onRestart() {
        super.onRestart();
        // Re-reads the stored language, because it may have changed while the activity was
        // stopped.
        this.languageCode = this.languageStore.getLanguage(this);
        setAppLocale(this.languageCode);
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onResume() {
        super.onResume();
        // The language is applied again on every resume, and a new random animation is picked, so
        // returning to the screen can change both.
        this.languageCode = this.languageStore.getLanguage(this);
        setAppLocale(this.languageCode);
        playRandomAnimation();
    }

    public final void setAppLocale(String lang) {
        // An empty code leaves the current locale untouched; the settings popup treats "" as the
        // device-language option. Otherwise the code sets the JVM default locale, which later date
        // formatting relies on, and updates the base context's resources.
        if (!lang.isEmpty()) {
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }

    }

    @Override // billing.PurchasesListener
    public final void onPurchasesUpdated(BillingResponse billingResult, List list) {
        ArrayList mSkus;
        // Follows the Play Billing response codes: 0 (OK) with a list processes purchases, 7
        // (already owned) grants ad-free, and 1 (user cancelled) clears it. Any other code changes
        // nothing.
        int responseCode = billingResult.responseCode;
        if (responseCode == 0 && list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                // Product ids are collected again for each purchase, from the "productIds" array
                // or else the single "productId" field.
                mSkus = new ArrayList();

                JSONObject p = purchase.c;
                if (p.has("productIds")) {
                    JSONArray productIds = p.optJSONArray("productIds");
                    if (productIds != null) {
                        for (int i = 0; i < productIds.length(); i++) {
                            mSkus.add(productIds.optString(i));
                        }
                    }
                } else if (p.has("productId")) {
                    mSkus.add(p.optString("productId"));
                }
                // The product must be among the ids, and purchaseState must be anything but 4; a
                // missing state is read as 1 and passes.
                if (mSkus.contains(this.adFreeProductId.toLowerCase()) && p.optInt("purchaseState", 1) != 4) {
                    // A missing "acknowledged" field counts as true, so acknowledgement is tried
                    // only when the JSON explicitly says false.
                    if (!p.optBoolean("acknowledged", true)) {
                        // Prefers "token" and falls back to "purchaseToken". A missing field gives
                        // an empty string, which the isEmpty branch below catches.
                        String purchaseToken = p.optString("token", p.optString("purchaseToken"));
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        PlayCoreLogger obj = new PlayCoreLogger();
                        // The token is carried to ProductRequestTask in obj.value.
                        obj.value = purchaseToken;
                        PlayBillingClient client = this.billingClient;
                        TimeoutHolder timeoutHolder = new TimeoutHolder(8);
                        // Acknowledgement is attempted only when the client is ready, the token is
                        // non-empty and acknowledgement is supported. Each failed condition is
                        // just logged with its own code, and ad-free is granted below either way.
                        if (!client.isReady()) {
                            EventLogger eveLog = client.logger;
                            BillingResponse result = BillingResults.DISCONNECTED;
                            eveLog.logFailure(BillingLogUtils.failure(2, 3, result));
                        } else if (TextUtils.isEmpty(obj.value)) {
                            zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                            EventLogger eveLog = client.logger;
                            BillingResponse result = BillingResults.INVALID_TOKEN;
                            eveLog.logFailure(BillingLogUtils.failure(26, 3, result));
                        } else if (!client.acknowledgeSupported) {
                            EventLogger eveLog = client.logger;
                            BillingResponse result = BillingResults.NOT_SUPPORTED;
                            eveLog.logFailure(BillingLogUtils.failure(27, 3, result));
                        } else if (client.submit(new ProductRequestTask(client, obj, timeoutHolder, 2), 30000L, () -> client.logger.logFailure(BillingLogUtils.failure(24, 3, BillingResults.SERVICE_TIMEOUT)), client.callbackHandler()) == null) {
                            BillingResponse result = client.currentResult();
                            EventLogger eveLog = client.logger;
                            eveLog.logFailure(BillingLogUtils.failure(25, 3, result));
                        }
                    }
                    SharedPreferences adFree = getSharedPreferences("myPref", 0);
                    SharedPreferences.Editor sid = adFree.edit();
                    sid.putBoolean(this.adFreeProductId, true);
                    // commit writes the flag synchronously, so it is on disk before the ads are
                    // hidden and the next launch reads it as ad-free.
                    sid.commit();
                    Toast.makeText(this, getResources().getString(R.string.purchase_sucess), Toast.LENGTH_LONG).show();
                    this.adHolderLayout.setVisibility(View.GONE);
                    this.mrecAd.setVisibility(View.GONE);
                    this.bannerAd.setVisibility(View.GONE);
                }
            }
        } else if (responseCode == 7) {
            // Already owned: the flag is stored, but the ad views stay as they are until the next
            // launch reads it.
            SharedPreferences adFree = getSharedPreferences("myPref", 0);
            SharedPreferences.Editor sid = adFree.edit();
            sid.putBoolean(this.adFreeProductId, true);
            sid.commit();
        } else if (responseCode == 1) {
            // Cancelled: the flag is explicitly stored as false.
            SharedPreferences adFree = getSharedPreferences("myPref", 0);
            SharedPreferences.Editor sid = adFree.edit();
            sid.putBoolean(this.adFreeProductId, false);
            sid.commit();
        }
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        // A press while exitPending is true sends the task to the background, finishes the
        // activity and calls through to the default back handling.
        if (this.exitPending) {
            moveTaskToBack(true);
            finish();
            super.onBackPressed();
            return;
        }
        // The first press only arms the exit flag, shows the hint and posts DelayedAdRunnable to
        // run 2000 ms later.
        this.exitPending = true;
        Toast.makeText(this, getResources().getString(R.string.backpressexitmsg), Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new DelayedAdRunnable(this, 0), 2000L);
    }

    public void showAyarlarPopup(final View v) {
        // The locale is applied again before inflating, so the popup's strings use the stored
        // language.
        this.languageCode = this.languageStore.getLanguage(this);
        setAppLocale(this.languageCode);
        LayoutInflater inflater = LayoutInflater.from(v.getContext());
        View inflatedLayout = inflater.inflate(R.layout.settings_lyt, null);
        // A full-screen popup anchored to the bottom. Being focusable and outside-touchable, with
        // a non-null background, lets a touch outside or the back key dismiss it.
        PopupWindow popup = new PopupWindow(inflatedLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAtLocation(inflatedLayout, Gravity.BOTTOM, 0, 0);
        ImageView close = inflatedLayout.findViewById(R.id.pencereninlogosu);
        LottieAnimationView animMoon = inflatedLayout.findViewById(R.id.ay);
        LottieAnimationView animSun = inflatedLayout.findViewById(R.id.gunes);
        LinearLayout nightMode = inflatedLayout.findViewById(R.id.gecebtn);
        LinearLayout infoRow = inflatedLayout.findViewById(R.id.ackllik);
        LinearLayout lightMode = inflatedLayout.findViewById(R.id.gunduzbtn);
        LinearLayout closePopup = inflatedLayout.findViewById(R.id.cancellyt);
        LinearLayout langInfo = inflatedLayout.findViewById(R.id.dildeyishdirme);
        LinearLayout langRow = inflatedLayout.findViewById(R.id.dilbolmesi);
        ImageView dropDownArrow = inflatedLayout.findViewById(R.id.dilinyukariliasag);
        TextView headerText = inflatedLayout.findViewById(R.id.stickerchesilebiler);

        TextView langText = inflatedLayout.findViewById(R.id.dileninteg);
        RadioButton turkishButton = inflatedLayout.findViewById(R.id.tr);
        RadioButton azerbaijaniButton = inflatedLayout.findViewById(R.id.az);
        RadioButton englishButton = inflatedLayout.findViewById(R.id.en);
        RadioButton russianButton = inflatedLayout.findViewById(R.id.ru);
        RadioButton deviceButton = inflatedLayout.findViewById(R.id.device);
        RadioGroup radioGroup = inflatedLayout.findViewById(R.id.rg1);

        // The cancel row and the close logo use the same dismiss listener class with different
        // modes, 0 and 1.
        closePopup.setOnClickListener(new PopupDismissListener(popup, 0));

        // Checks the radio button that matches the stored code, with "" meaning the device option.
        // Any other code leaves all buttons unchecked.
        if (this.languageCode.equals("az")) {
            azerbaijaniButton.setChecked(true);
        } else if (this.languageCode.equals("ru")) {
            russianButton.setChecked(true);
        } else if (this.languageCode.equals("en")) {
            englishButton.setChecked(true);
        } else if (this.languageCode.equals("tr")) {
            turkishButton.setChecked(true);
        } else if (this.languageCode.equals("")) {
            deviceButton.setChecked(true);
        }
        // The change listener is attached after the initial check, so setting the starting
        // selection does not fire it.
        radioGroup.setOnCheckedChangeListener(new LanguageSelectionListener(this));
        langText.setOnClickListener(new SettingsPanelClickListener(this, langInfo, dropDownArrow, 0));
        headerText.setOnClickListener(new SettingsPanelClickListener(this, langInfo, dropDownArrow, 1));
        if (animMoon != null) {
            animMoon.setAnimation("moon.json");
            animMoon.setVisibility(View.VISIBLE);
            animMoon.loop(true);
            animMoon.playAnimation();
        }
        if (animSun != null) {
            animSun.setAnimation("sun.json");
            animSun.setVisibility(View.VISIBLE);
            animSun.loop(true);
            animSun.playAnimation();
        }
        if (AppState.prefs == null) {
            AppState.prefs = getApplicationContext().getSharedPreferences("stat_data", Context.MODE_PRIVATE);
        }
        // Shows only the button for switching to the other mode: in night mode the light button is
        // visible, and otherwise the night button is.
        if (AppState.prefs.getInt("night_mode", 1) == AppCompatDelegate.MODE_NIGHT_YES) {
            nightMode.setVisibility(View.GONE);
            lightMode.setVisibility(View.VISIBLE);
        } else {
            lightMode.setVisibility(View.GONE);
            nightMode.setVisibility(View.VISIBLE);
        }
        langRow.setOnClickListener(new SettingsPanelClickListener(this, langInfo, dropDownArrow, 2));
        // Both mode buttons get the popup and a mode index, 0 for night and 1 for light, so the
        // handler can act on the popup after switching.
        nightMode.setOnClickListener(new NightModeClickListener(this, popup, 0));
        lightMode.setOnClickListener(new NightModeClickListener(this, popup, 1));
        close.setOnClickListener(new PopupDismissListener(popup, 1));
        infoRow.setOnClickListener(new MainScreenClickListener(this, 2));
    }

}
