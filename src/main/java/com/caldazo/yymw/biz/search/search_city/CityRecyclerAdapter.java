/*
 * Backs a single-column city picker: row 0 is the located-city row, and each later row is a letter
 * header or a city name from a flat contacts list. The constructor puts a placeholder city at the
 * head of the given list. buildIndex then turns the remaining cities into contacts, with a header
 * before the first city of each letter, and records each header's position so a letter index can
 * scroll to it. Taps on city rows and on the located row go to the listener set by
 * setOnCityClickListener. setLocateState changes the located row's text and how its tap is
 * handled.
 */
package com.caldazo.yymw.biz.search.search_city;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.City2;
import com.caldazo.yymw.bean.Contact;
import com.caldazo.yymw.utils.IndexLetterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CityRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<City2> cities;
    private LayoutInflater inflater;
    private CityClickListener cityClickListener;
    private List<String> indexLetters;
    private List<Contact> contacts;
    /**
     * These are the view types getItemViewType returns for header and city rows; row 0 returns
     * type 0.
     */
    private final int characterType = 5;
    private final int cityType = 6;

    private HashMap<String, Integer> letterPositions;
    /**
     * Sets how the located row reacts to a tap: 666 calls onLocateClick, 888 selects locatedCity,
     * and any other value ignores the tap.
     */
    private int locateState = 888;
    private String locatedCity;
    private List<String> hotCities;

    public CityRecyclerAdapter(Context context, List<City2> cities) {
        this.context = context;
        this.cities = (null == cities) ? new ArrayList<>() : cities;
        this.inflater = LayoutInflater.from(context);

        // The list passed in is changed in place; the placeholder takes index 0, which is why
        // buildIndex starts at 1.
        this.cities.add(0, new City2("定位", "0"));

        buildIndex();
    }

    private void buildIndex() {
        this.contacts = new ArrayList<>();
        this.indexLetters = new ArrayList<>();
        this.letterPositions = new HashMap<>();

        letterPositions.put("定", 0);

        for (int i = 1; i < cities.size(); i++) {
            // A header is made only the first time a letter is seen, so cities must already be
            // sorted by that letter for each header to come before all of its cities. For example,
            // initials A, A, B give contacts [A, city, city, B, city]. In an unsorted list, a
            // letter that appears again gets no second header.
            String oneLetter = "" + IndexLetterHelper.getIndexLetter(cities.get(i).getRegion_name_en()).charAt(0);
            oneLetter = oneLetter.toUpperCase(Locale.ENGLISH);
            if (!indexLetters.contains(oneLetter)) {
                // For a one-character string, hashCode equals the character's code, so this checks
                // that the letter is in A–Z. Any other initial, such as a digit, goes under one
                // shared "#" header.
                if (oneLetter.hashCode() >= "A".hashCode() && oneLetter.hashCode() <= "Z".hashCode()) {
                    indexLetters.add(oneLetter);
                    contacts.add(new Contact(oneLetter, characterType));
                } else {
                    if (!indexLetters.contains("#")) {
                        indexLetters.add("#");
                        contacts.add(new Contact("#", characterType));
                    }
                }
            }
            contacts.add(new Contact(cities.get(i).getRegion_name(), cityType));
        }


        for (int i = 0; i < contacts.size(); i++) {
            Contact contact = contacts.get(i);
            if (contact.getmType() == characterType) {
                // contacts[i] is at adapter position i + 1 because of row 0, and the stored value
                // is one more than that; the sidebar caller subtracts 1 before scrolling. For
                // example, header A at contacts index 0 is stored as 2, and the list scrolls to
                // row 1.
                letterPositions.put(contact.getmName(), i + 2);
            }
        }

        this.hotCities = new ArrayList<>();
        hotCities.add("北京");
        hotCities.add("上海");
        hotCities.add("深圳");
        hotCities.add("广州");
        hotCities.add("成都");
        hotCities.add("杭州");
    }

    /**
     * notifyDataSetChanged rebinds every row, which is how the located row shows the new city. The
     * new state applies to the next tap because the click listener reads the field each time.
     */
    public void setLocateState(int state, String city) {
        this.locateState = state;
        this.locatedCity = city;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == characterType) {
            View view = inflater.inflate(R.layout.item_character, parent, false);
            vh = new CharacterViewHolder(view);
        } else if (viewType == cityType) {
            View view = inflater.inflate(R.layout.item_city, parent, false);
            vh = new CityViewHolder(view);
        } else if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_locate_city, parent, false);
            // The listener is attached once per created holder and reads locateState and
            // locatedCity at tap time, so it never needs rebinding.
            view.findViewById(R.id.layout_locate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (locateState == 666) {
                        if (null != cityClickListener)
                            cityClickListener.onLocateClick();
                    } else if (locateState == 888) {
                        if (null != cityClickListener) {
                            cityClickListener.onCitySelected(locatedCity);
                        }
                    }
                }
            });
            vh = new LocatedCityHolder(view);
        } else {
            vh = new HotCityHolder(inflater.inflate(R.layout.item_hot_city, parent, false), context);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows from 1 on show contacts[position - 1], shifted by one for the located row at
        // position 0.
        if (holder instanceof CharacterViewHolder) {
            ((CharacterViewHolder) holder).characterView.setText(contacts.get(position-1).getmName());
        } else if (holder instanceof CityViewHolder) {
            ((CityViewHolder) holder).cityNameView.setText(contacts.get(position-1).getmName());
            ((CityViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != cityClickListener) {
                        // The selected name is read back from the row's text, which was set from
                        // the same contact during binding.
                        cityClickListener.onCitySelected(((CityViewHolder)holder).cityNameView.getText().toString());
                    }
                }// onClick
            });
        } else if (holder instanceof LocatedCityHolder) {
            ((LocatedCityHolder) holder).locatedCityView.setText(locatedCity);
        } else if (holder instanceof HotCityHolder) {
            ((HotCityHolder) holder).bindHotCities(hotCities, cityClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives type 0, the located row; every other position gives its contact's
        // header or city type. The total count is the contacts plus that one row.
        return position >= 1 ? contacts.get(position-1).getmType() : position;
    }

    public void setOnCityClickListener(CityClickListener cityClickListener) {
        this.cityClickListener = cityClickListener;
    }

    public interface CityClickListener {
        void onLocateClick();
        void onCitySelected(String cityName);
    }

    /**
     * Returns -1 for a letter that has no header, for example a letter with which no city starts.
     */
    public int getLetterPosition(String letter) {
        Integer pos =  letterPositions.get(letter);
        return null == pos ? -1 : pos;
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        public TextView cityNameView;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityNameView = (TextView) itemView.findViewById(R.id.city_name);
        }
    }

    class CharacterViewHolder extends RecyclerView.ViewHolder {
        public TextView characterView;

        public CharacterViewHolder(View itemView) {
            super(itemView);
            characterView = (TextView) itemView.findViewById(R.id.character);
        }
    }


    class LocatedCityHolder extends RecyclerView.ViewHolder {
        public TextView locatedCityView;
        public LocatedCityHolder(View itemView) {
            super(itemView);
            locatedCityView = (TextView) itemView.findViewById(R.id.tv_located_city);
        }
    }

    /**
     * item 热门城市
     */
    class HotCityHolder extends RecyclerView.ViewHolder {
        private Context context;
        private final RecyclerView hotCityRecycler;

        public HotCityHolder(View view, Context context) {
            super(view);
            hotCityRecycler = (RecyclerView) view.findViewById(R.id.recy_hot_city);
            this.context = context;

            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            hotCityRecycler.setLayoutManager(layoutManager);
        }

        /**
         * A new HotCityAdapter is built and set on every bind, using the listener that is current
         * at that moment; the holder's constructor lays this list out as a three-column grid.
         */
        public void bindHotCities(List<String> cities, CityClickListener listener) {
            HotCityAdapter adapter = new HotCityAdapter(context, cities, listener);
            hotCityRecycler.setAdapter(adapter);
        }
    }
}
