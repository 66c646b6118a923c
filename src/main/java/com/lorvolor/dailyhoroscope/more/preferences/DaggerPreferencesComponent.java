/*
 * Builds a PreferencesComponent from a parent AppComponent. The Builder takes and null-checks the
 * AppComponent, and build() refuses to proceed without it. Each preferencesPresenter() call
 * creates a new PreferencesPresenter from the parent's preference repository and SoltetraApi.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import com.lorvolor.dailyhoroscope.AppComponent;
import com.lorvolor.dailyhoroscope.server.SoltetraApi;

import dagger.internal.Preconditions;

public final class DaggerPreferencesComponent implements PreferencesComponent {
  private final AppComponent appComponent;

  private DaggerPreferencesComponent(
      Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public PreferencesPresenter preferencesPresenter() {
    // Each call returns a fresh presenter. A null from either parent method fails here with the
    // given message, not later inside the presenter.
    return new PreferencesPresenter(Preconditions.checkNotNull(appComponent.prefRepo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.soltetraApi(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PreferencesComponent build() {
      // Throws if appComponent(...) was never called, so the component never holds a null parent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPreferencesComponent(this);
    }
  }
}
