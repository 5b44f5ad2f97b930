/*
 * Declares a per-activity subcomponent for LoginAuth0Activity and binds its factory into the
 * class-keyed map of AndroidInjector factories, which dagger.android consults to find how to
 * inject that activity.
 */
package com.renmedex.app.features.login.module;

import com.renmedex.app.base.di.PerActivity;
import com.renmedex.app.features.login.login.LoginAuth0Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = LoginModule_ProvideLoginAuth0Activity.LoginAuth0ActivitySubcomponent.class
)
public abstract class LoginModule_ProvideLoginAuth0Activity {
  /**
   * The private constructor keeps this binding-only class from being instantiated.
   */
  private LoginModule_ProvideLoginAuth0Activity() {
  }

  @Binds
  @IntoMap
  @ClassKey(LoginAuth0Activity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginAuth0ActivitySubcomponent.Factory builder);

  @PerActivity
  @Subcomponent
  public interface LoginAuth0ActivitySubcomponent extends AndroidInjector<LoginAuth0Activity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginAuth0Activity> {
    }
  }
}
