/*
 * Receives the AppLovin SDK's initialization callback and does nothing with the delivered
 * configuration.
 */
package app.listeners;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {

  @Override
  public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
  }

}
