/*
 * Dagger component for the customer screen, taking every dependency from an AppComponent. The
 * Builder must receive a non-null AppComponent before build. Each customerPresenter call then
 * creates a new presenter from the AppComponent's values.
 */
package com.lorvolor.dailyhoroscope.customer;

import com.lorvolor.dailyhoroscope.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerCustomerComponent implements CustomerComponent {
  private final AppComponent appComponent;

  private DaggerCustomerComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public CustomerPresenter customerPresenter() {
    // Each dependency is read from appComponent and checked for null before it reaches the
    // presenter's constructor.
    return new CustomerPresenter(Preconditions.checkNotNull(appComponent.customerRepo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localDeviceRepo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferencesUtils(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.soltetraApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CustomerComponent build() {
      // Throws when appComponent was never set on this Builder.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCustomerComponent(appComponent);
    }
  }
}
