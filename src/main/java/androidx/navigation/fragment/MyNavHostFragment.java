package androidx.navigation.fragment;

/**
 * The app's navigation host for R.id.fragmentHost in the main and lite shells: a NavHostFragment
 * that the activities and the page-path tracker find by this type.
 */
public class MyNavHostFragment extends NavHostFragment {
}
