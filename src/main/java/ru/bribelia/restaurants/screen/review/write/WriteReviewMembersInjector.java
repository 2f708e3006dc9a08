/*
 * Assigns the presenter field of a WriteReviewFragment from a Provider after the fragment has been
 * constructed. This is why the field is non-final and package-private.
 */
package ru.bribelia.restaurants.screen.review.write;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WriteReviewMembersInjector implements MembersInjector<WriteReviewFragment> {
  private final Provider<WriteReviewPresenter> presenterProvider;

  public WriteReviewMembersInjector(Provider<WriteReviewPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WriteReviewFragment> create(Provider<WriteReviewPresenter> presenterProvider) {  
      return new WriteReviewMembersInjector(presenterProvider);
   }

  @Override
  public void injectMembers(WriteReviewFragment instance) {  
    // A null target is rejected with NullPointerException rather than ignored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on each injection; whether presenters are shared depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }

}
