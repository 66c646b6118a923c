/*
 * Dagger component that builds AstrologersPresenter from the repository and EventBus exposed by
 * AppComponent, which must be given to the Builder before build().
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import com.lorvolor.dailyhoroscope.AppComponent;

import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class DaggerAstrologersComponent implements AstrologersComponent {
  private final AppComponent appComponent;

  private DaggerAstrologersComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AstrologersPresenter astrologersPresenter() {
    // A new presenter is built on every call; this method keeps no instance.
    AstrologersRepository astroRepo = Preconditions.checkNotNull(appComponent.astroRepo(), "Cannot return null from a non-@Nullable component method");
    EventBus eventBus = Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method");
    return new AstrologersPresenter(astroRepo, eventBus);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AstrologersComponent build() {
      // build() throws when appComponent() was never called on the Builder.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAstrologersComponent(this);
    }
  }
}
