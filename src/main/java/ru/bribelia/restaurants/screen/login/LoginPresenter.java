/*
 * Starts sign-in through LoginInteractor, either from a session string or from a social provider
 * account, and asks the view to load the login page on each start. Both sign-in paths subscribe a
 * SignInObserver. The observer tells the view on success, and on failure it chooses an error
 * message or a Google recovery activity.
 */
package ru.bribelia.restaurants.screen.login;

import com.google.android.gms.auth.UserRecoverableAuthException;

import okhttp3.HttpUrl;
import retrofit2.HttpException;

import ru.bribelia.restaurants.domain.auth.SocialAuth;
import ru.bribelia.restaurants.domain.interactor.LoginInteractor;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;
import ru.bribelia.restaurants.utils.rx.CompletableCallback;

public class LoginPresenter extends BasePresenter<LoginView> {

  private final LoginInteractor interactor;

  private final LoginView loginView;

  LoginPresenter(LoginView view, LoginInteractor interactor) {
    this.loginView = view;
    this.interactor = interactor;
  }

  void signInWithSession(String session) {
    subscribeCompletable(interactor.signIn(session), new SignInObserver(loginView, this));
  }

  void signInWithSocial(SocialAuth socialProvider, String account) {
    subscribeCompletable(interactor.getBribeliaIdObservable(socialProvider, account, null),
            new SignInObserver(loginView, this));
  }

  @Override public void onStart() {
    super.onStart();

    // The login page is requested again on every onStart().
    loginView.loadLoginPage(RetrofitBuilder.backendUrl(HttpUrl.parse("https://auth.example/mlogin/APP_ID_PLACEHOLDER")).toString());

  }

  private static class SignInObserver extends CompletableCallback {

    private final LoginView view;

    private final LoginPresenter presenter;

    SignInObserver(LoginView view, LoginPresenter presenter) {
      super(presenter);
      this.view = view;
      this.presenter = presenter;
    }

    @Override public void onComplete() {
      view.onSignedIn();
    }

    @Override public void onError(Throwable t) {

      // The base callback sees every error first, whatever branch follows.
      super.onError(t);

      int status;

      // Only HttpExceptions carry a status. Anything else counts as -1 and never matches
      // 403.
      if (t instanceof HttpException) {
        status =  ((HttpException) t).code();
      } else {
        status = -1;
      }

      // A 403 means invalid credentials. Any other HTTP status, such as 500, still comes as an
      // HttpException and ends in showNetworkError. A UserRecoverableAuthException reaches the
      // default branch with status -1 and launches its intent under Google's request code;
      // LoginActivity passes that result on to LoginFragment.onActivityResult, which calls
      // signInWithSocial.
      switch (status) {
        case 403:
          view.showInvalidCredentialsError();
          break;
        default:
          if (t instanceof UserRecoverableAuthException) {
            // the user has to resolve the Google sign-in problem in another activity
            presenter.loginView.startActivityForResult(
                    ((UserRecoverableAuthException) t).getIntent(), SocialAuth.GOOGLE.getRequestCode());
          } else {
            view.showNetworkError();
          }
          break;
      }
    }

  }
}
