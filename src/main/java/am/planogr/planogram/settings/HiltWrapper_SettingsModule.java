/*
 * Makes SettingsModule available to Hilt by including it here.
 */
package am.planogr.planogram.settings;

@dagger.Module(
    includes = SettingsModule.class
)
public final class HiltWrapper_SettingsModule {
}
