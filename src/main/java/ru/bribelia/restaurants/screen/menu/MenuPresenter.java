/*
 * Drives the app's navigation drawer: it builds the list of menu entries, tracks which entry is
 * selected, and sends clicks and activity results to the screen navigators. The menu is rebuilt by
 * zipping the user info, the current city and the gift-certificate flag, together with the cached
 * payment flag and any loaded ad data, into a MenuScreenModel for the view. On start it subscribes
 * to the payment order counter, refreshes the payment flag, creates the banner if needed and loads
 * an ad. When the session has just started it also loads an interstitial. setNavigator must be
 * called before any click or result that navigates, because menuNavigator is used without a null
 * check. First-start and shake-dialog state is kept in the default SharedPreferences.
 */
package ru.bribelia.restaurants.screen.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.city.City;
import ru.bribelia.restaurants.domain.interactor.LoginInteractor;
import ru.bribelia.restaurants.domain.menu.HeaderModel;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.server_chooser.ServerListAdapter.OnServerSelectedListener;
import ru.bribelia.restaurants.storage.bonus.BonusStorage;
import ru.bribelia.restaurants.storage.city.CityStorage;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;
import ru.bribelia.restaurants.storage.endpoints.configuration.EndpointsConfiguration;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.gcm.GCMStorageImpl;
import ru.bribelia.restaurants.storage.gcm.PushwooshManager;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.utils.SessionManager;
import ru.bribelia.restaurants.utils.rx.CompletableCallback;
import ru.rambler.common.ad.AdData;
import ru.rambler.common.ad.otherapps.ItemData;

/**
 * Registers itself both as the MoPub interstitial listener and as the banner's AdLoadListener, so
 * loaded ad data arrives through onLoaded and rebuilds the menu.
 */
public class MenuPresenter extends BasePresenter<MenuView> implements MoPubInterstitial.InterstitialAdListener, AdLoadListener {

    private final MenuView view;
    private final Navigator navigator;
    private final UserStorage userStorage;
    private final CityStorage cityStorage;
    private final SessionManager sessionManager;
    private final FeatureStorage featureStorage;
    private final GCMStorage gcmStorage;
    private AdData adData;
    private AdFoxBanner adFoxBanner;
    private final EndpointsConfigurationManager endpointsConfigurationManager;
    private final BonusStorage bonusStorage;
    private final PushwooshManager pushwooshManager;
    private final LoginInteractor loginInteractor;
    private MenuNavigator menuNavigator;
    /**
     * Cached result of gcmStorage.isPaymentAvailable(). The menu builder reads it to put the
     * rouble badge on the reserves entry, and a successful logout resets it to false.
     */
    private boolean paymentAvailable = false;
    /**
     * Id of the section currently shown. It starts at 0, which matches no menu id, so the first
     * click always navigates. 100 marks the profile screen opened by toggleMenu.
     */
    private int selectedId;
    /**
     * Handle returned by gcmStorage for the counter listener. Non-null means subscribed; onStop
     * clears it so the next onStart subscribes again.
     */
    Integer listenerId;

    /**
     * Stays null unless createInterstitial ran while an activity was available.
     */
    private MoPubInterstitial interstitial;


    public MenuPresenter(MenuView view, Navigator navigator, UserStorage userStorage, CityStorage cityStorage, SessionManager sessionManager,
                         GCMStorage gcmStorage,  FeatureStorage featureStorage,
                         EndpointsConfigurationManager endpointsConfigurationManager, BonusStorage bonusStorage,
                         PushwooshManager pushwooshManager, LoginInteractor loginInteractor) {
        this.view = view;
        this.navigator = navigator;
        this.userStorage = userStorage;
        this.cityStorage = cityStorage;
        this.sessionManager = sessionManager;
        this.gcmStorage = gcmStorage;

        this.featureStorage = featureStorage;
        this.endpointsConfigurationManager = endpointsConfigurationManager;
        this.bonusStorage = bonusStorage;
        this.pushwooshManager = pushwooshManager;
        this.loginInteractor = loginInteractor;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The interstitial is created and loaded only when the session manager reports a
        // just-started session, not on every onStart.
        if (sessionManager.consumeSessionJustStarted()) {
            createInterstitial();
            loadInterstitial();
        }
        // Subscribes first so that later counter changes also refresh the flag, then fetches the
        // current value once.
        subscribeOrderCounter();
        updatePaymentAvailable();

        // The banner is created once per presenter and reused, while loadAd below runs on every
        // start. This null check guarantees loadAd never sees a null banner.
        if (adFoxBanner == null) initAdBanner();

        loadAd(view.getActivityContext());

    }

    void initAdBanner() {
        adFoxBanner = new AdFoxBanner(null, view.getActivityContext(), true, true);
        // Makes this presenter the receiver of onLoaded(AdData).
        adFoxBanner.setListener(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Without removing and nulling the handle here, the guard in subscribeOrderCounter would
        // skip subscribing on the next start.
        if (listenerId != null) {
            gcmStorage.removePaymentAvailableOrderCounterChangingListener(listenerId);
            listenerId = null;
        }
    }

    void setNavigator(MenuNavigator menuNavigator) {
        this.menuNavigator = menuNavigator;
    }

    void subscribeOrderCounter() {
        // Prevents a second listener when onStart runs twice without onStop in between.
        if (listenerId != null) return;
        listenerId = gcmStorage.setPaymentAvailableOrderCounterChangingListener(new GCMStorageImpl.PaymentAvailableOrderCounterChangingListener() {
            @Override
            public void onPaymentAvailableOrderCounterChanged() {
                updatePaymentAvailable();
            }
        });
    }

    void updatePaymentAvailable() {
        // The Boolean from gcmStorage is delivered to the consumer built below, which stores it
        // and rebuilds the menu.
        subscribeSingle(gcmStorage.isPaymentAvailable(), createPaymentAvailableConsumer());
    }

    Consumer<Boolean> createPaymentAvailableConsumer() {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean paymentAvailable) {
                // The field is stored before updateMenu so that the rebuilt menu reads the new
                // value when deciding on the badge. updateMenu(false) keeps the current selection.
                MenuPresenter.this.paymentAvailable = paymentAvailable;
                view.setPaymentNotificationVisible(paymentAvailable);
                updateMenu(false);
            }
        };
    }

    void toggleMenu() {
        // Choosing the profile (100) while it is already selected only closes the drawers
        // and does not navigate again.
        if (selectedId == 100) {
            view.closeDrawers();
        } else {
            selectedId = 100;
            view.hideTabBarIfUnused(selectedId);
            menuNavigator.showProfileScreen();

        }
    }

    /**
     * Entries that carry an intent, such as the other-apps entries, are opened directly and never
     * change selectedId.
     */
    void onMenuItemClicked(MenuItemData item) {
        Intent intent = item.getIntent();
        if (intent != null) {
            menuNavigator.openIntent(intent);
            return;
        }
        int menuId = item.getId();
        // sign-out (112) and the server chooser (204) react to every click
        if (selectedId == menuId && selectedId != 112 && selectedId != 204) {
            view.closeDrawers();
        } else {
            // The payment flag is refreshed on every click that navigates.
            updatePaymentAvailable();
            switch (menuId) {
                case 110:
                    menuNavigator.showFavoritesScreen();
                    break;
                case 111:
                    menuNavigator.showHistoryScreen();
                    break;
                case 103:
                    menuNavigator.showCityScreen();
                    break;
                case 2012:
                    menuNavigator.showCertificatesScreen(view.getActivityContext());
                    break;
                case 102:
                    menuNavigator.showMainScreen();
                    break;
                case 112:
                    logout();
                    break;
                case 204:
                    view.closeDrawers();
                    // The chooser dialog is given the last selected configuration and a listener
                    // that switches servers when an entry is picked.
                    menuNavigator.showEndpointsDialog(view.getActivityContext(), endpointsConfigurationManager.getLastSelectedConfiguration(), createEndpointsListener());
                    break;
                case 202:
                    menuNavigator.showBonusInfoScreen();
                    break;
                case 301:
                    menuNavigator.showNewsScreen();
                    break;
                case 113:
                    menuNavigator.showReservesScreen();
                    break;
                case 101:
                    navigator.openLogin(view.getActivityContext());
                    view.closeDrawers();
                    break;
                case 203:
                    Activity activityContext = view.getActivityContext();
                    // The activity may be gone, so the bonus intro opens only when one is
                    // available.
                    if (activityContext != null) {
                        navigator.openBonusIntro(activityContext, false);
                    }
                    break;
                case 304:
                    menuNavigator.openFacebook(view.getActivityContext());
                    break;
                case 305:
                    menuNavigator.openInstagram(view.getActivityContext());
                    break;
            }

            // 204 opens a dialog rather than a screen, so the selection stays on the previous
            // section. Every other id, including ids the switch does not handle, becomes the
            // selection.
            if (menuId != 204) {
                selectedId = menuId;
                view.hideTabBarIfUnused(selectedId);
                view.showToolbar();
            }
        }
    }

    OnServerSelectedListener createEndpointsListener() {
        return new OnServerSelectedListener() {
            @Override public void onServerSelected(EndpointsConfiguration configuration) {
                // The new configuration is stored before Pushwoosh is initialised and the user is
                // logged out, and the bonus cache is cleared last.
                endpointsConfigurationManager.setConfiguration(configuration);
                initPushwoosh(view.getActivityContext());

                logout();
                bonusStorage.clearCache();
            }
        };
    }

    void logout() {
        // On success the payment flag is reset, the payment badge is hidden and the menu is
        // rebuilt with main selected. On error the logout error dialog is shown.
        view.closeDrawers();
        subscribeCompletable(loginInteractor.logout(), createLogoutObserver());
    }

    CompletableCallback createLogoutObserver() {
        return new CompletableCallback(this) {
            @Override public void onError(Throwable throwable) {
                view.showLogoutError();
            }

            @Override public void onComplete() {
                // updateMenu(true) opens the main screen and selects 102 once the rebuilt menu
                // arrives.
                paymentAvailable = false;
                view.setPaymentNotificationVisible(paymentAvailable);
                updateMenu(true);
            }
        };
    }

    void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely, so the drawers stay open.
        if(resultCode == Activity.RESULT_OK) {
            view.closeDrawers();
            switch (requestCode) {
                case 104:
                    // For request 104 the branches are checked in order: the login flag, then the
                    // bonus flag, then the one-time shake flag. If none applies, the menu is
                    // rebuilt with main selected. Reading the shake flag also clears it, so the
                    // dialog appears at most once.
                    if (data != null && data.getBooleanExtra("OPEN_LOGIN_ACTIVITY", false)) {
                        navigator.openLoginAlternate(view.getActivityContext());
                    } else if (data != null && data.getBooleanExtra("SHOW_BONUS", false)) {
                        setSelectedId(202);
                        menuNavigator.showBonusInfoScreen();
                    } else if (consumeShakeDialogFlag()) {
                        showPaymentInfoDialog();
                    } else updateMenu(true);
                    break;
                case 105:
                    // Depending on the user info, the consumer opens either the bonus screen or
                    // the main screen.
                    subscribeSingle(userStorage.getUserInfo(), createUserInfoConsumer());
                    break;
                case 102:
                    updateMenu(true);
                    updatePaymentAvailable();
                    break;
                case 110:
                    updateMenu(true);
                    break;
                // When the data has a non-empty tag list, the nearby screen opens and the code
                // falls through to the tab-bar update. With no data or no tags the method returns
                // and skips that update.
                case 1000:
                    if (data != null) {
                        List tags = (ArrayList) data.getSerializableExtra("SELECTED_TAGS");
                        if (tags != null && !tags.isEmpty()) {
                            menuNavigator.openNearbyTags(tags);
                            break;
                        }
                    }
                    return;
                default:
                    break;
            }
            // Runs for 104, 105, 102, 110, any other request code, and 1000 when tags were found.
            view.hideTabBarIfUnused(selectedId);
        }
    }

    Consumer<Object> createUserInfoConsumer() {
        return new Consumer<Object>() {
            @Override public void accept(Object userInfo) {
                onUserInfo((UserInfoModel) userInfo);
            }

            private void onUserInfo(UserInfoModel userInfoModel) {
                // Null user info is treated the same as a logged-out user.
                if (userInfoModel != null && userInfoModel.isUserInfoExist()) {
                    menuNavigator.showBonusInfoScreen();
                    // The Integer overload rebuilds the menu and then selects 202 without
                    // navigating again, since the bonus screen was just shown.
                    updateMenu(Integer.valueOf(202));
                } else {
                    menuNavigator.showMainScreen();
                    // Highlights main without rebuilding the menu.
                    setSelectedId(102);
                }
            }
        };
    }

    void showMain() {
        menuNavigator.showMainScreen();
    }

    List<MenuItemData> createOtherAppsItems() {
        List<MenuItemData> result = new ArrayList<>();
        if (adData != null) {
            // adData.extra is cast to a list of ItemData. The header row (id 200, view type 103)
            // is added before any entry is checked.
            List<ItemData> dataList = (ArrayList)(adData.extra);
            result.add(new MenuItemData(200, 103, R.string.other_apps));
            for (ItemData data : dataList) {
                MenuItemData item = new MenuItemData(201, 100, data.name, data.imageUri.toString());
                String link = data.clickUri;
                // Links that are empty or end in "@" are left out. For example, a clickUri of "x@"
                // drops that app while the header stays.
                if (!TextUtils.isEmpty(link) && !link.substring(link.length() - 1).equals("@")) {
                    String packageName = data.appId;
                    Intent appInstalled = view.getActivityContext().getPackageManager().getLaunchIntentForPackage(packageName);
                    Intent launchIntent = appInstalled != null ? appInstalled : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName));
                    item.setIntent(launchIntent);
                    result.add(item);

                }
            }
        }

        return result;
    }

    void loadAd(Context context) {
        adFoxBanner.loadAd(context);

    }

    void selectMainItem() {
        updateMenu(Integer.valueOf(102));
    }




    /**
     * true opens the main screen and selects 102; false only rebuilds and keeps the current
     * selection.
     */
    void updateMenu(boolean selectMain) {
        Integer selectedMenuItem = null;
        if(selectMain){
            menuNavigator.showMainScreen();
            selectedMenuItem = 102;
        }
        updateMenu(selectedMenuItem);
    }

    void updateMenu(final Integer selectedMenuItem) {
        // zip emits only after all three sources succeed, and an error from any one of them ends
        // it with that error. Only the gift-certificate flag is subscribed on the io scheduler.
        subscribeSingle(Single.zip(userStorage.getUserInfo(),
                cityStorage.getCity(), featureStorage.isGiftCertEnabled().subscribeOn(io.reactivex.schedulers.Schedulers.io()), createMenuFunction()), createMenuConsumer(selectedMenuItem));
    }

    Consumer<Object> createMenuConsumer(final Integer selectedMenuItem) {
        return new Consumer<Object>() {
            @Override public void accept(Object menu) {
                showScreen((MenuScreenModel) menu);
            }

            private void showScreen(MenuScreenModel menu) {
                // A null selection leaves selectedId and the highlight untouched, and only the
                // list is replaced.
                if(selectedMenuItem != null) {
                    selectedId = selectedMenuItem;
                    view.setSelectedMenuItem(selectedMenuItem);
                }
                view.showMenu(menu);
            }
        };
    }

    Function3 createMenuFunction() {
        return new Function3() {
            @Override public Object apply(Object userInfoObj, Object cityObj, Object giftCertEnabledObj) {
                return createScreenModel(
                        (UserInfoModel) userInfoObj,
                        (City) cityObj,
                        (Boolean) giftCertEnabledObj);
            }

            // item view types: 100 entry, 103 section header, 104 separator
            MenuScreenModel createScreenModel(UserInfoModel userInfo, City city, boolean giftCertEnabled) {
                // The logged-in list has main, news, reserves, bonus info 202, gift certificates,
                // favourites, history, city and sign-out. The logged-out list has sign-in first,
                // uses 203 for the bonus intro, leaves out reserves, favourites and sign-out, and
                // lists city before history. city must be non-null because hasNews and getName are
                // called on it without a check.
                List<MenuItemData> menu = new ArrayList<>();
                HeaderModel header = null;
                if (userInfo != null && userInfo.isUserInfoExist()) {
                    menu.add(new MenuItemData(102, 100, R.string.main, R.drawable.ic_main));
                    if(city.hasNews()) addNewsItem(menu);
                    MenuItemData res = new MenuItemData(113, 100, R.string.my_reserve, R.drawable.ic_my_reserve);
                    menu.add(res);
                    // The badge is attached through setPosition with the rouble drawable, using
                    // the flag cached by the payment consumer.
                    if(paymentAvailable) {
                        res.setPosition(R.drawable.ic_badge_rouble);
                    }

                    MenuItemData bonus = new MenuItemData(202, 100, R.string.bonus_info_label, R.drawable.ic_menu_loyalty);
                    menu.add(bonus);
                    if(giftCertEnabled) {
                        menu.add(new MenuItemData(2012, 100, R.string.gift_certs, R.drawable.ic_gift_cert));
                    }
                    menu.add(new MenuItemData(110, 100, R.string.my_rest, R.drawable.ic_my_rest));
                    menu.add(new MenuItemData(111, 100, R.string.title_history, R.drawable.ic_history));
                    menu.add(new MenuItemData(103, 100, "Город: "+city.getName(), R.drawable.ic_city));
                    menu.add(new MenuItemData(112, 100, R.string.signout, R.drawable.ic_signout));
                    header = new HeaderModel(userInfo.getName(), userInfo.getImage());
                } else {
                    menu.add(new MenuItemData(101, 100, R.string.sign_in, R.drawable.ic_signin));
                    menu.add(new MenuItemData(102, 100, R.string.main, R.drawable.ic_main));
                    if(city.hasNews()) addNewsItem(menu);
                    menu.add(new MenuItemData(203, 100, R.string.bonus_info_label, R.drawable.ic_menu_loyalty));
                    if(giftCertEnabled) {
                        menu.add(new MenuItemData(2012, 100, R.string.gift_certs, R.drawable.ic_gift_cert));
                    }
                    menu.add(new MenuItemData(103, 100, "Город: "+city.getName(), R.drawable.ic_city));
                    menu.add(new MenuItemData(111, 100, R.string.title_history, R.drawable.ic_history));
                }
                // The shared tail is a separator (300, view type 104), the links header 303, then
                // the Facebook (304) and Instagram (305) entries.
                menu.add(new MenuItemData(300, 104));
                menu.add(new MenuItemData(303, 103, R.string.links_title_menu_item));
                menu.add(new MenuItemData(304, 100, R.string.facebook_menu_item, R.drawable.ic_fb));
                menu.add(new MenuItemData(305, 100, R.string.instagram_menu_item, R.drawable.ic_insta));

                // The other-apps block appears only after onLoaded has stored ad data, and its
                // separator reuses id 300.
                if (adData != null) {
                    menu.add(new MenuItemData(300, 104));
                    menu.addAll(createOtherAppsItems());
                }

                return new MenuScreenModel(menu, header);
            }
        };
    }

    boolean addNewsItem(List<MenuItemData> menuItems) {
        // Returns the result of List.add. Both callers ignore it.
        return menuItems.add(new MenuItemData(301, 100, R.string.news, R.drawable.ic_news));
    }

    /**
     * Unlike assigning selectedId directly, this also highlights the menu item.
     */
    void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        view.highlightMenuItem(selectedId);
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // The interstitial is shown as soon as it has loaded and reports that it is ready.
        if(interstitial.isReady()) {
            showInterstitial();
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {

    }

    void loadInterstitial() {
        interstitial.load();
    }

    void createInterstitial() {
        Activity activityContext = view.getActivityContext();
        // With no activity, no interstitial is created and the field keeps its previous value.
        if (activityContext != null) {
            interstitial = new MoPubInterstitial(activityContext, "YOUR_MOPUB_AD_UNIT_ID");
            interstitial.setInterstitialAdListener(this);
        }
    }

    void showInterstitial(){
        interstitial.show();
    }

    void destroyInterstitial() {
        if(interstitial != null) {
            interstitial.destroy();
        }
    }

    void selectPaymentItem() {
        // Highlights and selects 206, rebuilds the menu, and opens the about-app screen.
        view.highlightMenuItem(206);
        selectedId = 206;
        view.updateAboutAppRow();
        // selectedId is autoboxed to Integer, so this calls the overload that selects 206 after
        // rebuilding, not the boolean one.
        updateMenu(selectedId);
        menuNavigator.showAboutAppScreen();
        view.hideTabBarIfUnused(selectedId);
    }

    @Override
    public void onLoaded(AdData data) {
        // Stored before the rebuild so that createScreenModel appends the other-apps block.
        adData = data;
        updateMenu(false);
    }

    void onFirstStart() {
        // isFirstStart also writes FIRST_START_APP=false and SHOW_SHAKE_DIALOG=true, so this
        // branch runs only while the first key is absent or true. The shake flag is consumed later
        // by request 104.
        if(isFirstStart()) {
            subscribeSingle(userStorage.getUserInfo().map(new Function<UserInfoModel, Boolean>() {
                @Override public Boolean apply(UserInfoModel userInfoModel) {
                    // The user info is reduced to a logged-in flag, which is passed to the bonus
                    // intro.
                    return userInfoModel != null && userInfoModel.isUserInfoExist();
                }
            }), new Consumer<Boolean>() {
                @Override public void accept(final Boolean loggedIn) {
                    Activity activityContext = view.getActivityContext();
                    if (activityContext != null) {
                        navigator.openBonusIntro(activityContext, loggedIn);
                    }
                }
            });
        }
    }

    private void showPaymentInfoDialog() {
        showShakeDialog();
        // After the dialog is shown, SHOW_PAYMENT_INFO_DIALOG is recorded as true. No code in this
        // class reads that key.
        SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(view.getActivityContext()).edit();
        e.putBoolean("SHOW_PAYMENT_INFO_DIALOG", true);
        e.apply();

    }

    private boolean isFirstStart() {
        // A missing key counts as a first start.
        boolean firstStart = PreferenceManager.getDefaultSharedPreferences(view.getActivityContext()).getBoolean("FIRST_START_APP", true);
        if(firstStart) {
            SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(view.getActivityContext()).edit();
            e.putBoolean("FIRST_START_APP", false);
            e.putBoolean("SHOW_SHAKE_DIALOG", true);
            e.apply();
        }
        return firstStart;
    }

    private boolean consumeShakeDialogFlag() {
        final boolean shouldShowShakeDialog = PreferenceManager.getDefaultSharedPreferences(view.getActivityContext()).getBoolean("SHOW_SHAKE_DIALOG", false);
        if (shouldShowShakeDialog) {
            // The flag is cleared before returning, so only the first caller gets true.
            PreferenceManager.getDefaultSharedPreferences(view.getActivityContext()).edit().putBoolean("SHOW_SHAKE_DIALOG", false).apply();
        }
        return shouldShowShakeDialog;
    }

    private void showShakeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getActivityContext());
        // The dialog uses a custom layout. The ImageView background must be an AnimationDrawable,
        // because it is cast and started after the dialog is shown.
        View v = LayoutInflater.from(view.getActivityContext()).inflate(R.layout.dialog_shake_to_shuffle, null, false);
        builder.setView(v);
        final AlertDialog d = builder.create();
        d.show();
        ImageView shakeView = (ImageView) v.findViewById(R.id.image_view);
        Button okBtn = (Button) v.findViewById(R.id.btnOk);
        AnimationDrawable frameAnimation = (AnimationDrawable) shakeView.getBackground();
        frameAnimation.start();
        vibrate();
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                d.dismiss();
            }
        });
    }

    private void vibrate() {
        Vibrator v = (Vibrator) view.getActivityContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates once for 500 milliseconds as the shake dialog appears.
        v.vibrate(500);

    }

    void initPushwoosh(Context context) {
        pushwooshManager.initPushWoosh();
        // Pushwoosh is initialised first, and the stored city id is sent to it once the city
        // loads.
        subscribeSingle(cityStorage.getCity(), new Consumer<City>() {
            @Override public void accept(City city) {
                pushwooshManager.updateCity(city.getId());
            }
        });
    }
}
