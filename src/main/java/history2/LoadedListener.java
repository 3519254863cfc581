package history2;

/**
 * The settings screens' store-page row (binding variable 55 of fragment_setting): onLoaded opens
 * the app's page in the Play Store. SettingFragment and LiteSettingFragment implement it.
 */
public interface LoadedListener {
    void onLoaded();

    /** The account row: a bound account is offered the log-out dialog, others open the profile screen. */
    void onAccountClick();
}
