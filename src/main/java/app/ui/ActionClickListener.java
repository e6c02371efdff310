package app.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzak;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzhy;
import com.belnomex.azstickers.AnaSehife;
import com.belnomex.azstickers.Kopyalayici;
import com.belnomex.azstickers.StickerPackDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import billing.BillingOutcome;
import billing.BillingResults;
import billing.ClientDetails;
import billing.PlayBillingClient;
import billing.PurchaseParams;
import billing.PurchaseRunnable;
import app.net.EventLogger;
import app.net.ValueHolder;
import app.listeners.RepeatStringTask;
import app.listeners.StickerAdapter;
import app.listeners.StickerPack;
import logging.BillingLogUtils;
import params.SubscriptionUpdate;
import tasks.ProductRequestTask;

/**
 * Click handler whose behaviour is chosen by kind. Kind 0 is a snackbar action, 1 a purchase of
 * the SKU in payload, 2 text repetition, 3 adding a sticker pack, and any other value a popup
 * action. target and payload are cast to different types for each kind, so a pair that does not
 * match its kind throws ClassCastException on click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // count stays 0 unless kind 2 reads a non-blank label, and a count of zero or less shows a
        // message instead of starting the task.
        int count = 0;
        switch (this.kind) {
            // The wrapped listener runs before the snackbar is dismissed, so the action sees the
            // snackbar still in place.
            case 0: {
                ((View.OnClickListener) this.payload).onClick(view);
                ((AccessibleSnackbar) this.target).dismiss(1);
                return;
            }
            // Every failure in this case is logged through the client's event logger with a
            // numeric code. Apart from the missing-client-id path, the result is also passed to
            // deliverResult.
            case 1: {
                // Build the purchase parameters for the selected SKU and launch the billing flow.
                AnaSehife anaSehife = (AnaSehife) ((ValueHolder) this.target).value;
                String productKey = anaSehife.adFreeProductId;
                anaSehife.getSharedPreferences("myPref", 0).getBoolean(productKey, false);
                SkuDetails skuDetails = (SkuDetails) this.payload;
                // The list always holds exactly the payload SKU, so the checks below pass for any
                // non-null payload. A null payload is added as null and fails with "SKU cannot be
                // null."
                ArrayList skuList = new ArrayList<>();
                skuList.add(skuDetails);
                boolean hasSkus = !skuList.isEmpty();
                if (!hasSkus) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                if (!hasSkus) {
                    throw null;
                }
                if (skuList.contains(null)) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
                // A mixed list is rejected unless one side is play_pass_subs, which may pair with
                // any type or package.
                if (skuList.size() > 1) {
                    SkuDetails first = (SkuDetails) skuList.get(0);
                    String firstType = first.getType();
                    int size = skuList.size();
                    for (int index = 0; index < size; index++) {
                        SkuDetails other = (SkuDetails) skuList.get(index);
                        if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs")
                                && !firstType.equals(other.getType())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String firstPackageName = first.b.optString("packageName");
                    int packageCount = skuList.size();
                    for (int index = 0; index < packageCount; index++) {
                        SkuDetails other = (SkuDetails) skuList.get(index);
                        if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs")
                                && !firstPackageName.equals(other.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                PurchaseParams params = new PurchaseParams();
                // true when the first SKU names a package. This counts as an extra parameter
                // below, so it needs extraParamsSupported.
                params.hasSkuPackageName = hasSkus && !((SkuDetails) skuList.get(0)).b.optString("packageName").isEmpty();
                params.obfuscatedAccountId = null;
                params.obfuscatedProfileId = null;
                int hasOldSku = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                if (hasOldSku != 0 && hasExternalTransactionId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                SubscriptionUpdate subscriptionUpdate = new SubscriptionUpdate();
                subscriptionUpdate.oldPurchaseToken = null;
                subscriptionUpdate.prorationMode = 0;
                subscriptionUpdate.replacementMode = 0;
                subscriptionUpdate.originalExternalTransactionId = null;
                params.subscriptionUpdate = subscriptionUpdate;
                params.skuDetailsList = new ArrayList<>(skuList);
                params.offerPersonalized = false;
                params.productDetailsParamsList = zzaf.zzk();
                AnaSehife host = (AnaSehife) ((ValueHolder) this.target).value;
                PlayBillingClient client = host.billingClient;
                // Without client details carrying a client id, nothing is launched and no result
                // is delivered; only code 12 with notReady is logged.
                if (client.clientDetailsHolder != null && ((ClientDetails) client.clientDetailsHolder.instance).clientId != null) {
                    EventLogger logger;
                    BillingOutcome result;
                    zzhy event;
                    // A client that is not ready ends with serviceDisconnected, logged with code
                    // 2.
                    if (client.isReady()) {
                        ArrayList skus = new ArrayList<>();
                        skus.addAll((ArrayList) params.skuDetailsList);
                        List productParams = (zzaf) params.productDetailsParamsList;
                        // details is the first SKU; its productId and type are the ones sent to
                        // the purchase request.
                        SkuDetails details = (SkuDetails) zzak.zza(skus, null);
                        com.google.android.material.datepicker.f_2.m(zzak.zza(productParams, null));
                        String sku = details.b.optString("productId");
                        String skuType = details.getType();
                        // Capability gates run in this order: subscriptions (9), extra params
                        // (18), multi-item (19), product details (20). The first one that fails is
                        // logged and delivered, and the purchase stops there.
                        if (skuType.equals("subs") && !client.subscriptionsSupported) {
                            zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                            EventLogger subsLogger = client.eventLogger;
                            BillingOutcome subsResult = BillingResults.subscriptionsNotSupported;
                            subsLogger.log(BillingLogUtils.buildEvent(9, 2, subsResult));
                            client.deliverResult(subsResult);
                            return;
                        }
                        SubscriptionUpdate currentUpdate;
                        EventLogger errorLogger;
                        BillingOutcome errorResult;
                        zzhy errorEvent;
                        int errorCode;
                        // Any non-default field here counts as an extra parameter. With every
                        // field at its default, a client without extra-param support can still
                        // buy.
                        if ((params.obfuscatedAccountId != null || (String) params.obfuscatedProfileId != null
                                || (String) (currentUpdate = (SubscriptionUpdate) params.subscriptionUpdate).originalExternalTransactionId != null
                                || currentUpdate.prorationMode != 0 || currentUpdate.replacementMode != 0
                                || params.hasSkuPackageName || params.offerPersonalized) && !client.extraParamsSupported) {
                            zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                            errorLogger = client.eventLogger;
                            errorResult = BillingResults.extraParamsNotSupported;
                            errorCode = 18;
                            errorEvent = BillingLogUtils.buildEvent(errorCode, 2, errorResult);
                            errorLogger.log(errorEvent);
                            client.deliverResult(errorResult);
                            return;
                        }
                        int unsupportedCode;
                        if (skus.size() > 1 && !client.multiItemPurchaseSupported) {
                            zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                            logger = client.eventLogger;
                            result = BillingResults.multiItemNotSupported;
                            unsupportedCode = 19;
                        } else {
                            // An empty productParams list passes whether or not
                            // productDetailsSupported is set.
                            if (productParams.isEmpty() || client.productDetailsSupported) {
                                Activity activity;
                                Future future;
                                int failureCode;
                                // With extra params, the buy intent is requested with a full
                                // bundle and failures are tagged 78. Otherwise ProductRequestTask
                                // runs and failures are tagged 80.
                                if (client.extraParamsSupported) {
                                    boolean pendingPurchases = client.pendingPurchasesEnabled;
                                    boolean alternativeBilling = client.alternativeBillingEnabled;
                                    String libraryVersion = client.libraryVersion;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("playBillingLibraryVersion", libraryVersion);
                                    SubscriptionUpdate requestedUpdate = (SubscriptionUpdate) params.subscriptionUpdate;
                                    int replacementMode = requestedUpdate.replacementMode;
                                    // A non-zero replacementMode wins over prorationMode, since
                                    // both use the "prorationMode" key. Zero means the key is left
                                    // out.
                                    if (replacementMode != 0) {
                                        bundle.putInt("prorationMode", replacementMode);
                                    } else {
                                        int prorationMode = requestedUpdate.prorationMode;
                                        if (prorationMode != 0) {
                                            bundle.putInt("prorationMode", prorationMode);
                                        }
                                    }
                                    if (!TextUtils.isEmpty(params.obfuscatedAccountId)) {
                                        bundle.putString("accountId", params.obfuscatedAccountId);
                                    }
                                    if (!TextUtils.isEmpty((String) params.obfuscatedProfileId)) {
                                        bundle.putString("obfuscatedProfileId", (String) params.obfuscatedProfileId);
                                    }
                                    if (params.offerPersonalized) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty((String) ((SubscriptionUpdate) params.subscriptionUpdate).oldPurchaseToken)) {
                                        bundle.putString("oldSkuPurchaseToken", (String) ((SubscriptionUpdate) params.subscriptionUpdate).oldPurchaseToken);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty((String) ((SubscriptionUpdate) params.subscriptionUpdate).originalExternalTransactionId)) {
                                        bundle.putString("originalExternalTransactionId", (String) ((SubscriptionUpdate) params.subscriptionUpdate).originalExternalTransactionId);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    if (pendingPurchases) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (alternativeBilling) {
                                        bundle.putBoolean("enableAlternativeBilling", true);
                                    }
                                    if (!skus.isEmpty()) {
                                        ArrayList<String> detailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        activity = host;
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        ArrayList<String> serializedDocids = new ArrayList<>();
                                        boolean hasOfferIdToken = false;
                                        boolean hasOfferId = false;
                                        int hasOfferType = 0;
                                        boolean hasSerializedDocid = false;
                                        // Every list except skuDetailsTokens gets one entry per
                                        // SKU, blank or not, so each stays index-aligned with
                                        // skus. A list is only sent if at least one entry is
                                        // non-empty or non-zero. Example: for two SKUs where only
                                        // the second has offer_id "x", SKU_OFFER_ID_LIST is sent
                                        // as ["", "x"].
                                        for (SkuDetails item : (ArrayList<SkuDetails>) skus) {
                                            if (!item.b.optString("skuDetailsToken").isEmpty()) {
                                                detailsTokens.add(item.b.optString("skuDetailsToken"));
                                            }
                                            JSONObject json = item.b;
                                            String offerIdToken = json.optString("offerIdToken");
                                            // Both spellings of the offer token key are accepted,
                                            // and the camel-case key is read first.
                                            if (offerIdToken.isEmpty()) {
                                                offerIdToken = json.optString("offer_id_token");
                                            }
                                            String offerId = item.b.optString("offer_id");
                                            int offerType = item.b.optInt("offer_type");
                                            String serializedDocid = item.b.optString("serializedDocid");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(Integer.valueOf(offerType));
                                            hasOfferType |= offerType != 0 ? 1 : 0;
                                            hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                            serializedDocids.add(serializedDocid);
                                        }
                                        if (!detailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                        }
                                        if (hasOfferIdToken) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferId) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType != 0) {
                                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasSerializedDocid) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                        }
                                        // The first SKU travels as sku, so only the rest go into
                                        // the additional lists. With three SKUs, additionalSkus
                                        // and additionalSkuTypes each hold two entries.
                                        if (skus.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skus.size() - 1);
                                            for (int index = 1; index < skus.size(); index++) {
                                                additionalSkus.add(((SkuDetails) skus.get(index)).b.optString("productId"));
                                                additionalSkuTypes.add(((SkuDetails) skus.get(index)).getType());
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        activity = host;
                                        ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productParams.size() - 1);
                                        ArrayList<String> detailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> serializedDocids = new ArrayList<>();
                                        if (productParams.size() > 0) {
                                            com.google.android.material.datepicker.f_2.m(productParams.get(0));
                                            throw null;
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        if (!detailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                        }
                                        if (!serializedDocids.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // Sending an offer-token list requires offerTokensSupported;
                                    // without it the purchase ends with code 21.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.offerTokensSupported) {
                                        errorLogger = client.eventLogger;
                                        errorResult = BillingResults.offerTokensNotSupported;
                                        errorEvent = BillingLogUtils.buildEvent(21, 2, errorResult);
                                        errorLogger.log(errorEvent);
                                        client.deliverResult(errorResult);
                                        return;
                                    }
                                    int hasSkuPackage;
                                    if (!TextUtils.isEmpty(details.b.optString("packageName"))) {
                                        bundle.putString("skuPackageName", details.b.optString("packageName"));
                                        hasSkuPackage = 1;
                                    } else {
                                        hasSkuPackage = 0;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    // A PROXY_PACKAGE extra on the launching activity's intent is
                                    // forwarded with its version name. An uninstalled package is
                                    // sent as "package not found" instead of failing the purchase.
                                    Intent intent = activity.getIntent();
                                    if (intent == null) {
                                        zzb.zzk("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", proxyPackage);
                                        try {
                                            bundle.putString("proxyPackageVersion",
                                                    client.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // The first match in this order decides the version: 17 when
                                    // product details are used, 15 when the SKU names a package
                                    // and that is supported, 9 when pending purchases are enabled,
                                    // otherwise 6.
                                    int apiVersion = client.productDetailsSupported && !productParams.isEmpty() ? 17
                                            : client.skuPackageNameSupported && hasSkuPackage != 0 ? 15
                                            : client.pendingPurchasesEnabled ? 9 : 6;
                                    // The task is given 5000 ms, and get() below also waits at
                                    // most 5000 ms.
                                    future = client.runAsync(new PurchaseRunnable(client, apiVersion, sku, skuType, params, bundle), 5000L, null, client.handler);
                                    failureCode = 78;
                                } else {
                                    activity = host;
                                    future = client.runAsync(new ProductRequestTask(client, sku, skuType, 1), 5000L, null, client.handler);
                                    failureCode = 80;
                                }
                                try {
                                    BillingOutcome failure;
                                    // A null future is treated as a lost connection and logged
                                    // with code 25.
                                    if (future == null) {
                                        EventLogger futureLogger = client.eventLogger;
                                        failure = BillingResults.serviceDisconnected;
                                        futureLogger.log(BillingLogUtils.buildEvent(25, 2, failure));
                                        client.deliverResult(failure);
                                        return;
                                    }
                                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    // A non-zero code becomes the delivered result along with its
                                    // debug message. It is logged as 23 when a bundle came back,
                                    // otherwise as 78 or 80.
                                    int responseCode = zzb.zzb(response, "BillingClient");
                                    String debugMessage = zzb.zzg(response, "BillingClient");
                                    if (responseCode != 0) {
                                        zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                        failure = BillingResults.newResult(responseCode, debugMessage);
                                        client.eventLogger.log(BillingLogUtils.buildEvent(response != null ? 23 : failureCode, 2, failure));
                                        client.deliverResult(failure);
                                        return;
                                    }
                                    // The PendingIntent under BUY_INTENT is handed to
                                    // ProxyBillingActivity. On this success path nothing is
                                    // delivered or logged here.
                                    Intent launchIntent = new Intent(activity, ProxyBillingActivity.class);
                                    launchIntent.putExtra("BUY_INTENT",
                                            (PendingIntent) response.getParcelable("BUY_INTENT"));
                                    activity.startActivity(launchIntent);
                                } catch (TimeoutException | CancellationException e) {
                                    zzb.zzl("BillingClient",
                                            "Time out while launching billing flow. Try to reconnect", e);
                                    errorLogger = client.eventLogger;
                                    errorResult = BillingResults.serviceTimeout;
                                    errorCode = 4;
                                    zzhy timeoutEvent = BillingLogUtils.buildEvent(errorCode, 2, errorResult);
                                    errorLogger.log(timeoutEvent);
                                    client.deliverResult(errorResult);
                                    return;
                                } catch (Exception e) {
                                    zzb.zzl("BillingClient",
                                            "Exception while launching billing flow. Try to reconnect", e);
                                    errorLogger = client.eventLogger;
                                    errorResult = BillingResults.serviceDisconnected;
                                    errorCode = 5;
                                    zzhy exceptionEvent = BillingLogUtils.buildEvent(errorCode, 2, errorResult);
                                    errorLogger.log(exceptionEvent);
                                    client.deliverResult(errorResult);
                                    return;
                                }
                                BillingOutcome okResult = BillingResults.ok;
                                return;
                            }
                            zzb.zzk("BillingClient",
                                    "Current client doesn't support purchases with ProductDetails.");
                            logger = client.eventLogger;
                            result = BillingResults.productDetailsNotSupported;
                            unsupportedCode = 20;
                        }
                        event = BillingLogUtils.buildEvent(unsupportedCode, 2, result);
                    } else {
                        logger = client.eventLogger;
                        result = BillingResults.serviceDisconnected;
                        event = BillingLogUtils.buildEvent(2, 2, result);
                    }
                    logger.log(event);
                    client.deliverResult(result);
                } else {
                    client.eventLogger.log(BillingLogUtils.buildEvent(12, 2, BillingResults.notReady));
                }
                return;
            }
            case 2: {
                boolean bl = (Boolean) this.payload;
                Kopyalayici kopyalayici = (Kopyalayici) this.target;
                // The interstitial shows only when payload is false and an ad is ready; the rest
                // runs either way.
                if (!bl && kopyalayici.interstitialAd.isReady()) {
                    kopyalayici.interstitialAd.showAd();
                }
                String countText = kopyalayici.secondLabel.getText().toString();
                if (!countText.trim().isEmpty()) {
                    // Only the blank check trims; the text is otherwise parsed as is, so it must
                    // be a plain integer or this throws NumberFormatException.
                    count = Integer.valueOf(countText);
                }
                Resources resources;
                int messageId;
                // Empty input is checked before the count, and each case shows its own string
                // resource as a long toast.
                if (kopyalayici.inputField.getText().toString().trim().isEmpty()) {
                    resources = kopyalayici.getResources();
                    messageId = 2131886426;
                } else {
                    if (count > 0) {
                        kopyalayici.preferences.getBoolean("auto_space", true);
                        kopyalayici.preferences.getBoolean("auto_trim", true);
                        String[] input = {kopyalayici.inputField.getText().toString()};
                        // The repetition runs in RepeatStringTask with the current input and
                        // count, and no toast is shown on this path.
                        new RepeatStringTask(kopyalayici, count).execute(input);
                        return;
                    }
                    resources = kopyalayici.getResources();
                    messageId = 2131886380;
                }
                Toast.makeText(kopyalayici, resources.getString(messageId), 1).show();
                return;
            }
            case 3: {
                // Ask WhatsApp (consumer or business app) to add the sticker pack.
                boolean bl = (Boolean) this.payload;
                StickerPackDetailsActivity stickerPackDetailsActivity = (StickerPackDetailsActivity) this.target;
                // Same ad rule as kind 2: shown only when payload is false and an ad is ready.
                if (!bl && stickerPackDetailsActivity.interstitialAd.isReady()) {
                    stickerPackDetailsActivity.interstitialAd.showAd();
                }
                StickerPack stickerPack = stickerPackDetailsActivity.stickerPack;
                String identifier = stickerPack.identifier;
                Toast toast;
                Exception error;
                showToast: {
                    boolean inConsumerApp;
                    boolean inBusinessApp;
                    try {
                        // If the check fails for both com.whatsapp and com.whatsapp.w4b, only the
                        // error toast is shown.
                        if (!com.facebook.imageutils.c_2.l(stickerPackDetailsActivity.getPackageManager(), "com.whatsapp")
                                && !com.facebook.imageutils.c_2.l(stickerPackDetailsActivity.getPackageManager(), "com.whatsapp.w4b")) {
                            toast = Toast.makeText(stickerPackDetailsActivity, 2131886112, 1);
                            break showToast;
                        }
                        // A false flag marks a package that should receive the intent. Both false
                        // opens a chooser, one false targets that package, and both true shows
                        // only the error toast.
                        inConsumerApp = com.facebook.imageutils.c_2.n(stickerPackDetailsActivity, identifier, "com.whatsapp");
                        inBusinessApp = com.facebook.imageutils.c_2.n(stickerPackDetailsActivity, identifier, "com.whatsapp.w4b");
                    } catch (Exception exception) {
                        error = exception;
                        Log.e("AddStickerPackActivity", "error adding sticker pack to WhatsApp", error);
                        Toast.makeText(stickerPackDetailsActivity, 2131886112, 1).show();
                        return;
                    }
                    String name = stickerPack.name;
                    try {
                        if (!inConsumerApp && !inBusinessApp) {
                            // All three launches send the same pack id, authority and name with
                            // request code 200, so the result arrives under one code whichever app
                            // handled it.
                            Intent intent = new Intent();
                            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                            intent.putExtra("sticker_pack_id", identifier);
                            intent.putExtra("sticker_pack_authority",
                                    "com.example.azestickers.stickercontentprovider");
                            intent.putExtra("sticker_pack_name", name);
                            try {
                                stickerPackDetailsActivity.startActivityForResult(
                                        Intent.createChooser(intent, stickerPackDetailsActivity.getString(2131886113)), 200);
                                return;
                            } catch (ActivityNotFoundException activityNotFoundException) {
                                Toast.makeText(stickerPackDetailsActivity, 2131886112, 1).show();
                                return;
                            }
                        }
                        Toast failureToast;
                        if (!inConsumerApp) {
                            Intent intent = new Intent();
                            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                            intent.putExtra("sticker_pack_id", identifier);
                            intent.putExtra("sticker_pack_authority",
                                    "com.example.azestickers.stickercontentprovider");
                            intent.putExtra("sticker_pack_name", name);
                            intent.setPackage("com.whatsapp");
                            try {
                                stickerPackDetailsActivity.startActivityForResult(intent, 200);
                                return;
                            } catch (ActivityNotFoundException activityNotFoundException) {
                                failureToast = Toast.makeText(stickerPackDetailsActivity, 2131886112, 1);
                            }
                            failureToast.show();
                            return;
                        }
                        if (!inBusinessApp) {
                            Intent intent = new Intent();
                            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                            intent.putExtra("sticker_pack_id", identifier);
                            intent.putExtra("sticker_pack_authority",
                                    "com.example.azestickers.stickercontentprovider");
                            intent.putExtra("sticker_pack_name", name);
                            intent.setPackage("com.whatsapp.w4b");
                            try {
                                stickerPackDetailsActivity.startActivityForResult(intent, 200);
                                return;
                            } catch (ActivityNotFoundException activityNotFoundException) {
                                failureToast = Toast.makeText(stickerPackDetailsActivity, 2131886112, 1);
                            }
                            failureToast.show();
                            return;
                        }
                        toast = Toast.makeText(stickerPackDetailsActivity, 2131886112, 1);
                    } catch (Exception exception) {
                        error = exception;
                        Log.e("AddStickerPackActivity", "error adding sticker pack to WhatsApp", error);
                        Toast.makeText(stickerPackDetailsActivity, 2131886112, 1).show();
                        return;
                    }
                }
                // Any failure while showing the toast is logged and answered with the same error
                // toast.
                try {
                    toast.show();
                    return;
                } catch (Exception exception) {
                    error = exception;
                }
                Log.e("AddStickerPackActivity", "error adding sticker pack to WhatsApp", error);
                Toast.makeText(stickerPackDetailsActivity, 2131886112, 1).show();
                return;
            }
            // The adapter's popup action runs before the popup window is dismissed.
            default: {
                ((StickerAdapter) this.target).onPopupAction();
                ((PopupWindow) this.payload).dismiss();
                return;
            }
        }
    }
}
