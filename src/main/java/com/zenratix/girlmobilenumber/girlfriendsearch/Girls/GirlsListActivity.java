/*
 * Lists profiles for one country and opens a detail screen for the tapped row. Each country keeps
 * five parallel ten-element arrays of names, numbers, image ids, ages and cities, and the same
 * index in all five describes one entry. onCreate reads the static
 * CountryListActivity.selectedCountry and hands that country's arrays to a GirlAdapter.
 * onItemClick reads the same static value again and copies the tapped entry into a shared Bundle
 * under the keys GirlsDetailListActivity reads. The detail screen is started only from the ad
 * manager's completion callback.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.Girls;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

import app.ui.list.GirlAdapter;

import app.ads.core.AdManager;

public class GirlsListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Gets its item click listener and adapter in onCreate. The positions it reports are used
     * directly as indexes into the selected country's arrays.
     */
    public ListView girlsListView;

    /**
     * Country code 8. Index i here pairs with belgiumNumbers[i], belgiumImages[i], belgiumAges[i]
     * and belgiumCities[i]. Reordering one array without the other four mismatches every row after
     * the change.
     */
    public String[] belgiumNames = {
            "Shayah",
            "Camilla",
            "Bambi",
            "Shawnee",
            "Barrett",
            "Bayou",
            "Catalina",
            "Galya",
            "Shingai",
            "Garcelle"
    };

    /**
     * Goes to the adapter and, on a tap, becomes the "hotsgirlsnumber" extra that the detail
     * dialog displays.
     */
    public String[] belgiumNumbers = {
            "+32-000-00-00-01",
            "+32-000-00-00-02",
            "+32-000-00-00-03",
            "+32-000-00-00-04",
            "+32-000-00-00-05",
            "+32-000-00-00-06",
            "+32-000-00-00-07",
            "+32-000-00-00-08",
            "+32-000-00-00-09",
            "+32-000-00-00-10"
    };
    /**
     * Sent as the int "image" extra, so the detail screen receives a resource id that it passes to
     * setImageResource. The drawable suffixes run 0, then 2 to 10, so index 3 holds bel4.
     */
    public int[] belgiumImages = {
            R.drawable.bel0,
            R.drawable.bel2,
            R.drawable.bel3,
            R.drawable.bel4,
            R.drawable.bel5,
            R.drawable.bel6,
            R.drawable.bel7,
            R.drawable.bel8,
            R.drawable.bel9,
            R.drawable.bel10
    };
    /**
     * Ages are display strings that already include the unit, such as "20 year". They pass
     * unchanged to the adapter and the detail screen, and nothing here parses them as numbers.
     */
    public String[] belgiumAges = {
            "20 year",
            "23 year",
            "20 year",
            "22 year",
            "21 year",
            "23 year",
            "22 year",
            "24 year",
            "21 year",
            "23 year"
    };
    /**
     * Cities may repeat within a country, as Hainaut does at indexes 3 and 5. Rows are told apart
     * only by position, never by name or city.
     */
    public String[] belgiumCities = {
            "Bilzen",
            "Limburg",
            "Blankenberge",
            "Hainaut",
            "Namur",
            "Hainaut",
            "Ghent",
            "Blankenberge",
            "Antwerp",
            "Limburg"
    };


    /**
     * Country code 2. Its arrays are declared in a different order from the code-8 set, but only
     * the index pairing between them matters.
     */
    public String[] usaAges = {
            "21 year",
            "23 year",
            "21 year",
            "20 year",
            "22 year",
            "23 year",
            "23 year",
            "19 year",
            "21 year",
            "19 year"
    };

    /**
     * Index 1 here goes with usaAges[1] "23 year", usaNumbers[1] and usaImages[1], both in the
     * list row and in the extras sent on a tap.
     */
    public String[] usaCities = {
            "Washington",
            "San Fracisco",
            "Springfield",
            "Greenville",
            "Salem",
            "Madison",
            "Bristol",
            "Franklin",
            "Washington",
            "Springfield"
    };

    /**
     * Names repeat within and across countries. Since every lookup goes by position, two rows with
     * the same name still open their own entries.
     */
    public String[] usaNames = {
            "Isabella",
            "Mia",
            "Louise",
            "Alexia",
            "Lina",
            "Sakura",
            "Mio",
            "Kate",
            "Kiera",
            "Carly"
    };

    /**
     * Holds ten entries like the other code-2 arrays. If it were shorter, onItemClick would index
     * past its end for the later rows.
     */
    public String[] usaNumbers = {
            "+1 000 000 0001",
            "+1 000 000 0002",
            "+1 000 000 0003",
            "+1 000 000 0004",
            "+1 000 000 0005",
            "+1 000 000 0006",
            "+1 000 000 0007",
            "+1 000 000 0008",
            "+1 000 000 0009",
            "+1 000 000 0010"
    };
    /**
     * Image ids for code 2, read by index in both onCreate's adapter and onItemClick.
     */
    public int[] usaImages = {
            R.drawable.can0,
            R.drawable.can2,
            R.drawable.can3,
            R.drawable.can4,
            R.drawable.can5,
            R.drawable.can6,
            R.drawable.can7,
            R.drawable.can8,
            R.drawable.can9,
            R.drawable.can10
    };

    /**
     * Country code 6. Like every set here, these arrays are instance fields, built again each time
     * the activity is created.
     */
    public String[] irelandAges = {
            "20 year",
            "22 year",
            "20 year",
            "24 year",
            "21 year",
            "22 year",
            "22 year",
            "20 year",
            "21 year",
            "23 year"
    };
    /**
     * City strings are shown as given. Index 8, "Dublin", reaches the detail screen only when row
     * 8 is tapped under code 6.
     */
    public String[] irelandCities = {
            "Abbeydorney",
            "Annacotty",
            "Balgriffin",
            "Ballintra",
            "Ballycullane",
            "Celbridge",
            "Clonoulty",
            "Dunshaughlin",
            "Dublin",
            "Irishtown"
    };
    /**
     * Code-6 names, paired by index with irelandNumbers and irelandImages below.
     */
    public String[] irelandNames = {
            "Dongmei",
            "Ehuang",
            "Fenfang",
            "Anna",
            "Lanying",
            "Huifen",
            "Meihui",
            "Gangika",
            "Wenquian",
            "Qingge"
    };
    /**
     * Numbers are plain display strings with spacing that differs by country. They go straight
     * into a TextView without any parsing.
     */
    public String[] irelandNumbers = {
            "+353 00 000 0001",
            "+353 00 000 0002",
            "+353 00 000 0003",
            "+353 00 000 0004",
            "+353 00 000 0005",
            "+353 00 000 0006",
            "+353 00 000 0007",
            "+353 00 000 0008",
            "+353 00 000 0009",
            "+353 00 000 0010"
    };
    /**
     * Code-6 image ids, index-aligned with irelandNames.
     */
    public int[] irelandImages = {
            R.drawable.chns0,
            R.drawable.chns2,
            R.drawable.chns3,
            R.drawable.chns4,
            R.drawable.chns5,
            R.drawable.chns6,
            R.drawable.chns7,
            R.drawable.chns8,
            R.drawable.chns9,
            R.drawable.chns10
    };


    /**
     * Country code 1, used by the second branch in both onCreate and onItemClick.
     */
    public String[] pakistanAges = {
            "23 year",
            "23 year",
            "20 year",
            "24 year",
            "21 year",
            "22 year",
            "22 year",
            "19 year",
            "21 year",
            "23 year"
    };
    /**
     * Code-1 cities, one per row in the same order as pakistanNames.
     */
    public String[] pakistanCities = {
            "Rawalpindi",
            "Islamabad",
            "Quetta",
            "Bahawalpur",
            "Sargodha",
            "Sialkot",
            "Sukkur",
            "Mingora",
            "Chiniot",
            "Kasur"
    };
    public String[] pakistanNames = {
            "Sarah",
            "Laura",
            "Emmly",
            "Ami",
            "Louise",
            "Jenifer",
            "Lisle",
            "Nozomi",
            "Rie",
            "Kate"
    };
    /**
     * Code-1 numbers; index 0 belongs to the first row of the list.
     */
    public String[] pakistanNumbers = {
            "+92 000 000 0011",
            "+92 000 000 0012",
            "+92 000 000 0013",
            "+92 000 000 0014",
            "+92 000 000 0015",
            "+92 000 000 0016",
            "+92 000 000 0017",
            "+92 000 000 0018",
            "+92 000 000 0019",
            "+92 000 000 0020"
    };
    /**
     * Code-1 drawables, which follow the same 0, 2 to 10 suffix pattern as the other image arrays.
     */
    public int[] pakistanImages = {
            R.drawable.pak0,
            R.drawable.pak2,
            R.drawable.pak3,
            R.drawable.pak4,
            R.drawable.pak5,
            R.drawable.pak6,
            R.drawable.pak7,
            R.drawable.pak8,
            R.drawable.pak9,
            R.drawable.pak10
    };
    /**
     * Country code 7, the last branch matched by an explicit value in onItemClick.
     */
    public String[] ukAges = {
            "21 year",
            "23 year",
            "20 year",
            "24 year",
            "21 year",
            "22 year",
            "22 year",
            "19 year",
            "21 year",
            "23 year"
    };
    public String[] ukCities = {
            "Manchester",
            "Liverpool",
            "City of London",
            "Lancaster",
            "Coventry",
            "Leeds",
            "Durham",
            "Bradford",
            "Birmingham",
            "Bath"
    };
    /**
     * Code-7 names. Indexes 4 and 8 share a name, and each still opens its own entry because
     * selection is by position.
     */
    public String[] ukNames = {
            "Alyssa",
            "Madeline",
            "Lerry",
            "Charlotte",
            "Isabella",
            "Emma",
            "Olivia",
            "Sophia",
            "Isabella",
            "Mia"
    };
    /**
     * Code-7 numbers, sent as the "hotsgirlsnumber" extra.
     */
    public String[] ukNumbers = {
            "+44 0000 000001",
            "+44 0000 000002",
            "+44 0000 000003",
            "+44 0000 000004",
            "+44 0000 000005",
            "+44 0000 000006",
            "+44 0000 000007",
            "+44 0000 000008",
            "+44 0000 000009",
            "+44 0000 000010"
    };
    public int[] ukImages = {
            R.drawable.spns0,
            R.drawable.spns2,
            R.drawable.spns3,
            R.drawable.spns4,
            R.drawable.spns5,
            R.drawable.spns6,
            R.drawable.spns7,
            R.drawable.spns8,
            R.drawable.spns9,
            R.drawable.spns10
    };

    /**
     * Country code 5. Each entry is passed on as written, and no age is checked or filtered.
     */
    public String[] cambodiaAges = {
            "20 year",
            "21 year",
            "22 year",
            "22 year",
            "21 year",
            "24 year",
            "20 year",
            "15 year",
            "21 year",
            "23 year"
    };
    /**
     * The first element sits on the declaration line, but the array still holds ten cities in the
     * same order as cambodiaNames.
     */
    public String[] cambodiaCities = {"Phnom Penh",
            "Ta Khmau Municipality",
            "Battambang",
            "Serei Saophoan",
            "Siem Reap",
            "Kampong Cham",
            "Sihanoukville",
            "Poipet",
            "Chbar Mon",
            "Kampot"
    };

    public String[] cambodiaNames = {
            "Alberta",
            "Koharu",
            "Kate",
            "Louise",
            "Louise",
            "Sakura",
            "Mio",
            "Louise",
            "Rie",
            "Caroline"
    };

    /**
     * Code-5 numbers, index-aligned with the names and images.
     */
    public String[] cambodiaNumbers = {
            "+855 0000 000001",
            "+855 0000 000002",
            "+855 0000 000003",
            "+855 0000 000004",
            "+855 0000 000005",
            "+855 0000 000006",
            "+855 0000 000007",
            "+855 0000 000008",
            "+855 0000 000009",
            "+855 0000 000010"
    };
    public int[] cambodiaImages = {
            R.drawable.cam0,
            R.drawable.cam2,
            R.drawable.cam3,
            R.drawable.cam4,
            R.drawable.cam5,
            R.drawable.cam6,
            R.drawable.cam7,
            R.drawable.cam8,
            R.drawable.cam9,
            R.drawable.cam10
    };
    /**
     * Country code 4.
     */
    public String[] japanAges = {
            "22 year",
            "23 year",
            "20 year",
            "24 year",
            "21 year",
            "22 year",
            "22 year",
            "19 year",
            "21 year",
            "23 year"
    };
    public String[] japanCities = {
            "Nagoya",
            "Toyohashi",
            "Hekinan",
            "Gamagori",
            "Tokoname",
            "Komaki",
            "Toyoake",
            "Yatomi",
            "Tahara",
            "Kuroishi"
    };
    /**
     * Some code-4 names end with a space, and that space is passed to the adapter and the detail
     * screen as part of the text.
     */
    public String[] japanNames = {
            "Mao",
            "Yuzuki",
            "Rino",
            "Ruka",
            "Airi",
            "Chizue ",
            "Etsudo",
            "Hanami ",
            "Kaede",
            "Mayumi"
    };
    /**
     * Code-4 numbers, sent unchanged as the "hotsgirlsnumber" extra.
     */
    public String[] japanNumbers = {
            "+81 0000000001",
            "+81 0000000002",
            "+81 0000000003",
            "+81 0000000004",
            "+81 0000000005",
            "+81 0000000006",
            "+81 0000000007",
            "+81 0000000008",
            "+81 0000000009",
            "+81 0000000010"
    };
    public int[] japanImages = {
            R.drawable.jap0,
            R.drawable.jap2,
            R.drawable.jap3,
            R.drawable.jap4,
            R.drawable.jap5,
            R.drawable.jap6,
            R.drawable.jap7,
            R.drawable.jap8,
            R.drawable.jap9,
            R.drawable.jap10
    };

    /**
     * Reused on every tap. Each click overwrites all five keys before the Bundle is attached to
     * the intent, so nothing from an earlier tap carries over.
     */
    public Bundle extras = new Bundle();

    /**
     * Country code 0, the first branch in both onCreate and onItemClick.
     */
    public String[] indiaAges = {
            "21 year",
            "23 year",
            "20 year",
            "24 year",
            "21 year",
            "22 year",
            "22 year",
            "19 year",
            "21 year",
            "23 year"
    };
    public String[] indiaCities = {
            "Hyderabad",
            "Mumbai",
            "Surat",
            "Chennai",
            "Vadodara",
            "Pune",
            "Ahemadabad",
            "Delhi",
            "Surat",
            "Mumbai"
    };
    /**
     * Code-0 names shown in the list rows.
     */
    public String[] indiaNames = {
            "Chaitali",
            "Nini",
            "Usha",
            "Chumki",
            "Rasmi",
            "Susmita",
            "Roza",
            "Renu",
            "Shravya",
            "Saira"
    };
    /**
     * Code-0 numbers. Row 2 sends indiaNumbers[2] together with indiaCities[2] "Surat".
     */
    public String[] indiaNumbers = {
            "+91 0000000001",
            "+91 0000000002",
            "+91 0000000003",
            "+91 0000000004",
            "+91 0000000005",
            "+91 0000000006",
            "+91 0000000007",
            "+91 0000000008",
            "+91 0000000009",
            "+91 0000000010"
    };
    public int[] indiaImages = {
            R.drawable.ind0,
            R.drawable.ind2,
            R.drawable.ind3,
            R.drawable.ind4,
            R.drawable.ind5,
            R.drawable.ind6,
            R.drawable.ind7,
            R.drawable.ind8,
            R.drawable.ind9,
            R.drawable.ind10
    };


    /**
     * Country code 3.
     */
    public String[] australiaAges = {
            "22 year",
            "21 year",
            "22 year",
            "24 year",
            "20 year",
            "21 year",
            "22 year",
            "19 year",
            "19 year",
            "20 year"
    };
    public String[] australiaCities = {
            "Sydney",
            "Albury",
            "Armidale",
            "Bathurst",
            "Lithgow",
            "Newcastle",
            "Liverpool",
            "Penrith",
            "Queanbeyan",
            "Wollongong"
    };
    /**
     * Code-3 names, index-aligned with australiaCities and australiaNumbers.
     */
    public String[] australiaNames = {
            "Matilda",
            "Sadie",
            "Thea",
            "Bonnie",
            "Paige",
            "Eloise",
            "Addison",
            "Elizabeth",
            "Rie",
            "Alexis"
    };
    public String[] australiaNumbers = {
            "+61 000 000 001",
            "+61 000 000 002",
            "+61 000 000 003",
            "+61 000 000 004",
            "+61 000 000 005",
            "+61 000 000 006",
            "+61 000 000 007",
            "+61 000 000 008",
            "+61 000 000 009",
            "+61 000 000 010"
    };
    /**
     * Code-3 drawables, also sent as the int "image" extra.
     */
    public int[] australiaImages = {
            R.drawable.aus0,
            R.drawable.aus2,
            R.drawable.aus3,
            R.drawable.aus4,
            R.drawable.aus5,
            R.drawable.aus6,
            R.drawable.aus7,
            R.drawable.aus8,
            R.drawable.aus9,
            R.drawable.aus10
    };

    @Override
    public void onBackPressed() {
        // Back goes through the AndroidX back-press dispatcher, so any enabled callbacks
        // registered with it run first. With none registered, the dispatcher's fallback performs
        // the default back action.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_girls_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The caller must supply an int "photo" extra. When it is absent, getIntExtra returns the
        // -1 default and the screen closes.
        int photo = getIntent().getIntExtra("photo", -1);
        if (photo == -1) {
            finish();
            // Returning right after finish skips the list setup, so no adapter or listener is
            // attached to a closing activity.
            return;
        }
        girlsListView = (ListView) findViewById(R.id.girlslist);
        girlsListView.setOnItemClickListener(this);
        // Each branch builds an adapter from one country's five arrays, in the same
        // code-to-country mapping that onItemClick uses. The checks are separate ifs, but the
        // value is compared for equality, so at most one matches. A value outside 0 to 8 sets no
        // adapter, leaving the list empty with no row to tap.
        if (CountryListActivity.selectedCountry == 0) {
            GirlAdapter girlAdapter = new GirlAdapter(this, indiaNames, indiaNumbers, indiaImages, indiaAges, indiaCities);
            girlsListView.setAdapter(girlAdapter);
        }
        if (CountryListActivity.selectedCountry == 1) {
            GirlAdapter girlAdapter = new GirlAdapter(this, pakistanNames, pakistanNumbers, pakistanImages, pakistanAges, pakistanCities);
            girlsListView.setAdapter(girlAdapter);
        }
        if (CountryListActivity.selectedCountry == 2) {
            GirlAdapter girlAdapter = new GirlAdapter(this, usaNames, usaNumbers, usaImages, usaAges, usaCities);
            girlsListView.setAdapter(girlAdapter);
        }
        if (CountryListActivity.selectedCountry == 3) {
            GirlAdapter girlAdapter = new GirlAdapter(this, australiaNames, australiaNumbers, australiaImages, australiaAges, australiaCities);
            girlsListView.setAdapter(girlAdapter);
        }
        if (CountryListActivity.selectedCountry == 4) {
            GirlAdapter girlAdapter = new GirlAdapter(this, japanNames, japanNumbers, japanImages, japanAges, japanCities);
            girlsListView.setAdapter(girlAdapter);
        }
        if (CountryListActivity.selectedCountry == 5) {
            GirlAdapter girlAdapter = new GirlAdapter(this, cambodiaNames, cambodiaNumbers, cambodiaImages, cambodiaAges, cambodiaCities);
            girlsListView.setAdapter(girlAdapter);
        }
        if (CountryListActivity.selectedCountry == 6) {
            GirlAdapter girlAdapter = new GirlAdapter(this, irelandNames, irelandNumbers, irelandImages, irelandAges, irelandCities);
            girlsListView.setAdapter(girlAdapter);
        }
        if (CountryListActivity.selectedCountry == 7) {
            GirlAdapter girlAdapter = new GirlAdapter(this, ukNames, ukNumbers, ukImages, ukAges, ukCities);
            girlsListView.setAdapter(girlAdapter);
        }
        if (CountryListActivity.selectedCountry == 8) {
            GirlAdapter girlAdapter = new GirlAdapter(this, belgiumNames, belgiumNumbers, belgiumImages, belgiumAges, belgiumCities);
            girlsListView.setAdapter(girlAdapter);
        }

        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back image calls finish directly and does not go through the
                // back-press dispatcher used for the back key.
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Declared final because the anonymous ad callback below captures it and starts it later.
        final Intent intent = new Intent(this, GirlsDetailListActivity.class);
        // selectedCountry is read again here instead of being cached from onCreate. Position is
        // the tapped row, so code 3 with position 4 sends australiaCities[4] "Lithgow" along with
        // australiaNumbers[4], australiaImages[4] and the matching name and age.
        if (CountryListActivity.selectedCountry == 0) {
            extras.putInt("image", indiaImages[position]);
            extras.putString("name", indiaNames[position]);
            extras.putString("age", indiaAges[position]);
            extras.putString("city", indiaCities[position]);
            extras.putString("hotsgirlsnumber", indiaNumbers[position]);
        } else if (CountryListActivity.selectedCountry == 1) {
            extras.putInt("image", pakistanImages[position]);
            extras.putString("name", pakistanNames[position]);
            extras.putString("age", pakistanAges[position]);
            extras.putString("city", pakistanCities[position]);
            extras.putString("hotsgirlsnumber", pakistanNumbers[position]);
        } else if (CountryListActivity.selectedCountry == 2) {
            extras.putInt("image", usaImages[position]);
            extras.putString("name", usaNames[position]);
            extras.putString("age", usaAges[position]);
            extras.putString("city", usaCities[position]);
            extras.putString("hotsgirlsnumber", usaNumbers[position]);
        } else if (CountryListActivity.selectedCountry == 3) {
            extras.putInt("image", australiaImages[position]);
            extras.putString("name", australiaNames[position]);
            extras.putString("age", australiaAges[position]);
            extras.putString("city", australiaCities[position]);
            extras.putString("hotsgirlsnumber", australiaNumbers[position]);
        } else if (CountryListActivity.selectedCountry == 4) {
            extras.putInt("image", japanImages[position]);
            extras.putString("name", japanNames[position]);
            extras.putString("age", japanAges[position]);
            extras.putString("city", japanCities[position]);
            extras.putString("hotsgirlsnumber", japanNumbers[position]);
        } else if (CountryListActivity.selectedCountry == 5) {
            extras.putInt("image", cambodiaImages[position]);
            extras.putString("name", cambodiaNames[position]);
            extras.putString("age", cambodiaAges[position]);
            extras.putString("city", cambodiaCities[position]);
            extras.putString("hotsgirlsnumber", cambodiaNumbers[position]);
        } else if (CountryListActivity.selectedCountry == 6) {
            extras.putInt("image", irelandImages[position]);
            extras.putString("name", irelandNames[position]);
            extras.putString("age", irelandAges[position]);
            extras.putString("city", irelandCities[position]);
            extras.putString("hotsgirlsnumber", irelandNumbers[position]);
        } else if (CountryListActivity.selectedCountry == 7) {
            extras.putInt("image", ukImages[position]);
            extras.putString("name", ukNames[position]);
            extras.putString("age", ukAges[position]);
            extras.putString("city", ukCities[position]);
            extras.putString("hotsgirlsnumber", ukNumbers[position]);
        } else {
            extras.putInt("image", belgiumImages[position]);
            extras.putString("name", belgiumNames[position]);
            extras.putString("age", belgiumAges[position]);
            extras.putString("city", belgiumCities[position]);
            extras.putString("hotsgirlsnumber", belgiumNumbers[position]);
        }

        // These keys, "hotsgirlsnumber" included, must match the ones GirlsDetailListActivity
        // reads exactly. Otherwise that field arrives as null, or as 0 for the image.
        intent.putExtras(extras);

        // The detail screen opens once the interstitial ad is done
        AdManager.getInstance(this).showAd(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                // Runs only when the ad manager calls onComplete. If that callback never fires,
                // the detail screen never opens.
                startActivity(intent);
            }
        }, 0, "Admob");
    }
}
