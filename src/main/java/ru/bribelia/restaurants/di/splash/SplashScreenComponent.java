/*
 * Declares the splash screen's injector for SplashScreenActivity and the builder that must receive
 * the view plus the app and storage components before build().
 */
package ru.bribelia.restaurants.di.splash;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.splash.SplashScreenActivity;
import ru.bribelia.restaurants.screen.splash.SplashScreenView;

public interface SplashScreenComponent {

  void inject(SplashScreenActivity target);

  interface Builder {

    Builder splashModule(SplashScreenView splashModule);

    Builder coreComponent(StorageComponent coreComponent);

    Builder appComponent(AppComponent2 appComponent);

    SplashScreenComponent build();
  }
}
