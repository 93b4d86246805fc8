/*
 * Builds ACTION_VIEW intents for the app's social and community links. Each per-channel app method
 * passes a package name, a deep link and a web link to getOpenThirdAppIntent. That method returns
 * a deep-link intent pinned to the package when the package is installed, and a plain web intent
 * otherwise. The separate web methods build only a web intent, which FollowFragment uses as a
 * second try. Some links depend on the device language: when Utility reports "de", the German URLs
 * are chosen.
 */
package com.android.bc.sysconfig.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.bc.util.Utility;

public class OpenThirdAppHelper {
    /**
     * These are the package names that getOpenThirdAppIntent checks for installation and pins the
     * deep-link intent to.
     */
    private static final String PACKAGE_NAME_FACEBOOK = "com.facebook.katana";
    private static final String PACKAGE_NAME_TWITTER = "com.twitter.android";
    private static final String PACKAGE_NAME_INSTAGRAM = "com.instagram.android";
    private static final String PACKAGE_NAME_YOUTUBE = "com.google.android.youtube";

    public static Intent getOpenFacebookIntent(Context context) {
        // The language is compared without a country, so every German locale matches "de". Any
        // other language gets the default page and web link.
        if (Utility.getCurrentLanguageNoCountry().equals("de")) {
            return getOpenThirdAppIntent(context, PACKAGE_NAME_FACEBOOK, "fb://page/100000000000002", "https://go.vendor.example/App-Facebook-DE");
        } else {
            return getOpenThirdAppIntent(context, PACKAGE_NAME_FACEBOOK, "fb://page/100000000000001", "https://go.vendor.example/APP-facebook");
        }
    }

    public static Intent getOpenTwitterIntent(Context context) {
        return getOpenThirdAppIntent(context, PACKAGE_NAME_TWITTER, "twitter://user?screen_name=ExampleTech", "https://go.vendor.example/APP-twitter");
    }

    public static Intent getOpenInstagramIntent(Context context) {
        // Only the web link follows the language here, and the deep link is the same for all
        // locales.
        return getOpenThirdAppIntent(context, PACKAGE_NAME_INSTAGRAM, "instagram://user?username=examplecams",
                Utility.getCurrentLanguageNoCountry().equals("de") ? "https://go.vendor.example/App-Instagram-DE" : "https://go.vendor.example/APP-instagram");
    }

    public static Intent getOpenYoutubeIntent(Context context) {
        return getOpenThirdAppIntent(context, PACKAGE_NAME_YOUTUBE, "https://go.vendor.example/APP-youtube", "https://go.vendor.example/APP-youtube");
    }

    public static Intent getOpenFacebookGroupIntent(Context context) {
        if (Utility.getCurrentLanguageNoCountry().equals("de")) {
            return getOpenThirdAppIntent(context, PACKAGE_NAME_YOUTUBE, "fb://group/?id=200000000000002", "https://go.vendor.example/App-FacebookGroup-DE");
        }
        return getOpenThirdAppIntent(context, PACKAGE_NAME_YOUTUBE, "fb://group/?id=200000000000001", "https://go.vendor.example/APP-facebookgroup");
    }

    public static Intent getOpenRedditGroupIntent(Context context) {
        return getOpenThirdAppIntent(context, PACKAGE_NAME_YOUTUBE, "reddit://www.reddit.com/r/examplecam/?rdt=45375", "https://go.vendor.example/APP-reddit");
    }

    public static Intent getOpenBralerexGroupIntent(Context context) {
        return getOpenThirdAppIntent(context, PACKAGE_NAME_YOUTUBE, "https://community.vendor.example/", "https://go.vendor.example/APP-Community");
    }

    public static Intent getOpenFacebookWebIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://go.vendor.example/APP-facebook"));
    }

    public static Intent getOpenTwitterWebIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://go.vendor.example/APP-twitter"));
    }

    public static Intent getOpenInstagramWebIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://go.vendor.example/APP-instagram"));
    }

    public static Intent getOpenYoutubeWebIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://go.vendor.example/APP-youtube"));
    }

    public static Intent getOpenFacebookGroupWebIntent() {
        // Uses the same "de" test as getOpenFacebookGroupIntent, so its fallback URL matches the
        // language of the app intent.
        if (Utility.getCurrentLanguageNoCountry().equals("de")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://go.vendor.example/App-FacebookGroup-DE"));
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://go.vendor.example/APP-facebookgroup"));

    }

    public static Intent getOpenRedditGroupWebIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://go.vendor.example/APP-reddit"));

    }

    public static Intent getOpenBralerexWebGroupIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://go.vendor.example/APP-Community"));

    }

    /**
     * Never returns null. For example, if the named package is installed, it returns an
     * ACTION_VIEW intent for appUrl restricted to that package. If the package is not installed,
     * getPackageInfo throws and the intent is for url with no package.
     */
    public static Intent getOpenThirdAppIntent(Context context, String packageName, String appUrl, String url) {
        try {
            // Throws when the app is not installed, falling back to the web link
            context.getPackageManager().getPackageInfo(packageName, 0);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
            // Pinning the package keeps the deep link from resolving to another app. If the
            // installed app cannot handle the link, starting the intent throws, and FollowFragment
            // then falls back to the web intent.
            intent.setPackage(packageName);
            return intent;
        } catch (Exception e) {
            // No package is set here, so the system may pick any installed handler for the URL.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            return intent;
        }
    }

}
