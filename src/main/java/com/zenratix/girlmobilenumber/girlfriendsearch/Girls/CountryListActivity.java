/*
 * One static int that keeps its value for the life of the process; nothing here resets it.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.Girls;

/**
 * Holds the country chosen on the slider (its card position) for GirlsListActivity.
 */
public class CountryListActivity {

    public static int selectedCountry;
}
