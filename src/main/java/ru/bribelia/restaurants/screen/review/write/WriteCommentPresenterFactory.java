/*
 * Builds WriteCommentPresenter on demand. Each get() pulls a view and a ReviewStorage from their
 * providers and passes them to the constructor. It then runs the members injector over the new
 * object, so any field injection happens after construction. create is a static shorthand for the
 * constructor.
 */
package ru.bribelia.restaurants.screen.review.write;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.bribelia.restaurants.storage.review.ReviewStorage;

public final class WriteCommentPresenterFactory implements Factory<WriteCommentPresenter> {
  private final MembersInjector<WriteCommentPresenter> presenterMembersInjector;
  private final Provider<WriteCommentView> viewProvider;
  private final Provider<ReviewStorage> reviewStorageProvider;

  public WriteCommentPresenterFactory(MembersInjector<WriteCommentPresenter> presenterMembersInjector, Provider<WriteCommentView> viewProvider, Provider<ReviewStorage> reviewStorageProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, inside get().
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert reviewStorageProvider != null;
    this.reviewStorageProvider = reviewStorageProvider;
  }

  @Override
  public WriteCommentPresenter get() {  
    // injectMembers sets the injected fields on the freshly constructed presenter and returns that
    // same instance.
    return MembersInjectors.injectMembers(
        presenterMembersInjector, new WriteCommentPresenter(viewProvider.get(), reviewStorageProvider.get()));
  }

  public static Factory<WriteCommentPresenter> create(MembersInjector<WriteCommentPresenter> presenterMembersInjector, Provider<WriteCommentView> viewProvider, Provider<ReviewStorage> reviewStorageProvider) {  
      return new WriteCommentPresenterFactory(presenterMembersInjector, viewProvider, reviewStorageProvider);
   }

}
