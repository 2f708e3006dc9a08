/*
 * Assigns the presenter field of a WriteCommentFragment from a Provider after the fragment has
 * been constructed. This is why the field is a plain package-private field and not a constructor
 * parameter.
 */
package ru.bribelia.restaurants.screen.review.write;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WriteCommentMembersInjector implements MembersInjector<WriteCommentFragment> {
  private final Provider<WriteCommentPresenter> presenterProvider;

  public WriteCommentMembersInjector(Provider<WriteCommentPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WriteCommentFragment> create(Provider<WriteCommentPresenter> presenterProvider) {  
      return new WriteCommentMembersInjector(presenterProvider);
   }

  @Override
  public void injectMembers(WriteCommentFragment instance) {  
    // A null target fails loudly with NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether fragments share a presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

}
