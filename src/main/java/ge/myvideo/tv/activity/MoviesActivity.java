/*
 * Lists movies in a TwoWayView that can be narrowed by year, filter or category spinners or
 * searched through a dialog. bindViews wires the list to a MovieAdapter and requests the start
 * data, and loadFilters and loadCategories fill the spinners from JSON arrays. filterBy and
 * resetFilters clear the list, change sourceUrl and call loadMore, which fetches 80-item pages
 * gated by the ready, loadingMore and categoryFiltered fields. openMovie serializes the chosen
 * movie to JSON and opens MoviesSingleActivity.
 */
package ge.myvideo.tv.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import az.myvideo.tv.R;

import ge.myvideo.tv.NoDefaultSpinner;
import ge.myvideo.tv.adapter.MovieAdapter;
import ge.myvideo.tv.library.core.AppUtils;
import ge.myvideo.tv.library.helper.CachedRequest;
import ge.myvideo.tv.library.model.Category;
import ge.myvideo.tv.library.model.Filter;
import ge.myvideo.tv.library.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.lucasr.twowayview.TwoWayView;

public class MoviesActivity extends TvBaseActivity {

    AlertDialog searchDialog;
    ImageButton searchButton;
    List<MediaItem> movies;
    MovieAdapter adapter;
    TwoWayView moviesView;
    /**
     * sourceUrl stays empty until filterBy or resetFilters sets it, and loadMore does nothing
     * while it is empty. filterValue receives the URL of the filter JSON entry at index 2.
     */
    String sourceUrl = "", filterValue = "";
    /**
     * loadMore runs only when ready is true, no page is in flight and categoryFiltered is false.
     * filterBy sets refreshPending on filter and category changes.
     */
    boolean userFiltered = false, categoryFiltered = false, loadingMore = false,
            refreshPending = true, ready = false;
    /**
     * The last mode passed to filterBy; it starts as FILTER.
     */
    FilterMode filterMode;
    List<Category> categories;
    List<Filter> filters;
    Drawable placeholder;
    NoDefaultSpinner yearSpinner, filtersSpinner, categoriesSpinner;
    String[] filterNames;
    AdapterView.OnItemSelectedListener yearListener = new
            YearSelectedListener(this);
    private View bufferingView;
    private AdapterView.OnItemSelectedListener filterListener =
            new FilterSelectedListener(this);
    private AdapterView.OnItemSelectedListener categoryListener =
            new CategorySelectedListener(
                    this);

    public MoviesActivity() {
        fullscreen = true;
        layoutId = R.layout.activity_movies;
        screenName = "Movies Activity";
        filterMode = FilterMode.FILTER;
    }

    // Years from 2014 down to 1915, after the "all" entry
    final void setupYearSpinner() {
        yearSpinner = (NoDefaultSpinner) findViewById(R.id.year_spinner);
        yearSpinner.setOnItemSelectedListener(yearListener);
        ArrayList<String> years = new ArrayList<>();
        // Position 0 holds the localized "all" text. loadMore compares the selected item with that
        // text to decide whether to add a year parameter.
        years.add(getString(R.string.all));
        for (int year = 2014; year > 1914; year--) {
            years.add(String.valueOf(year));
        }
        ArrayAdapter<String> yearAdapter = new YearSpinnerAdapter(this, this, years, years);
        yearAdapter.setDropDownViewResource(R.layout.custom_spinner);
        yearSpinner.setAdapter(yearAdapter);
    }

    final void openMovie(int position) throws JSONException {
        // The movie travels as a JSON string extra. A serialization failure is thrown to the
        // caller and no activity is started.
        String movieJson = movies.get(position).toJson().toString();
        Intent intent = new Intent(this, MoviesSingleActivity.class);
        intent.putExtra(MoviesSingleActivity.EXTRA_MOVIE, movieJson);
        startActivity(intent);
    }

    final void filterBy(FilterMode mode, int position) {
        System.out.println("TGIO filterBy = [" + mode + "], position = [" + position + "]");
        // Ignored until ready. Spinner position 0 is the "all" or caption entry, so position p
        // maps to list entry p-1, and callers must pass 1 or more.
        if (ready) {
            movies.clear();
            switch (mode) {
                case FILTER:
                    refreshPending = true;
                    sourceUrl = filters.get(position - 1).getUrl();
                    break;
                case CATEGORY:
                    sourceUrl = categories.get(position - 1).getUrl();
                    // Clearing categoryFiltered lets loadMore fetch from the new category URL.
                    categoryFiltered = false;
                    refreshPending = true;
                    break;
                default:
                    break;
            }
            filterMode = mode;
            // Requests the first page of the new source.
            loadMore(0);
        }
    }

    final void resetFilters() {
        // Puts every spinner back on its first entry and empties the list, then notifies the
        // adapter so the page offset starts again from the count of the cleared list. Finally it
        // loads the default source.
        if (yearSpinner.getSelectedItemPosition() != 0) {
            yearSpinner.setSelection(0);
        }
        if (categoriesSpinner.getSelectedItemPosition() != 0) {
            categoriesSpinner.setSelection(0);
        }
        if (filtersSpinner.getSelectedItemPosition() != 0) {
            filtersSpinner.setSelection(0);
        }
        movies.clear();
        adapter.notifyDataSetChanged();
        sourceUrl = AppUtils.getUrl(11);
        loadMore(0);
    }

    @Override
    protected final void bindViews() {


        bufferingView = (View) findViewById(R.id.llFullBuffering);
        moviesView = (TwoWayView) findViewById(R.id.twoWay);
        moviesView.a(org.lucasr.twowayview.l.a);
        moviesView.a();
        moviesView.setDrawingCacheBackgroundColor(0xFFFF0000);
        moviesView.b(org.lucasr.twowayview.i.b);
        moviesView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);

        moviesView.setOnItemSelectedListener(new
                MoviesItemSelectListener(this));
        moviesView.setOnItemClickListener(new MovieItemClickListener(this));
        moviesView.a(new MovieScrollListener(this));
        movies = new ArrayList<>();
        adapter = new MovieAdapter(this, movies, placeholder);
        // AdapterDataObserver is told of data changes, such as the notifyDataSetChanged call in
        // resetFilters.
        adapter.registerDataSetObserver(new
                AdapterDataObserver(this));
        moviesView.a(adapter);

        searchButton = (ImageButton) findViewById(R.id.searchBTN);
        searchButton.setOnClickListener(new SearchButtonClickListener(this));

        // Listen for layout changes of the movie list
        ViewTreeObserver vto =
                moviesView.getViewTreeObserver();
        GlobalLayoutListener layoutListener = new GlobalLayoutListener(this);
        vto.addOnGlobalLayoutListener(layoutListener);

        // Fetch the start data, cached for an hour
        CachedRequest.load(AppUtils.getUrl(10),
                1,
                3600, new MoviesLoadCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void showLoading() {
        super.showLoading();
        bufferingView.setVisibility(View.VISIBLE);
        Resources r = getResources();
        DisplayMetrics displayMetrics = r.getDisplayMetrics();
        int setHeight = (int) Math.floor(displayMetrics.heightPixels / displayMetrics.density);
        int setWidth = (int) Math.floor(displayMetrics.widthPixels / displayMetrics.density);
    }

    @Override
    public final void hideLoading() {
        super.hideLoading();
        bufferingView.setVisibility(View.GONE);
    }

    final void loadFilters(JSONArray filtersJSON) throws JSONException {
        filters = new ArrayList<Filter>();
        filtersSpinner = (NoDefaultSpinner) findViewById(R.id.filters_spinner);

        JSONObject myObject = null;
        for (int i = 0; i < filtersJSON.length(); i++) {
            // The JSON entry at index 2 is kept out of the spinner, and only its URL is stored in
            // filterValue. With five entries, filters gets indexes 0, 1, 3 and 4, and the names
            // become "all" plus those four, which matches filterBy's position-1 lookup.
            if (i == 2) {
                //store it in global var
                myObject = filtersJSON.getJSONObject(i);
                Filter filter = new Filter(myObject);
                filterValue = filter.getUrl();
            } else {
                myObject = filtersJSON.getJSONObject(i);
                Filter filter = new Filter(myObject);
                filters.add(filter);
            }
        }

        // Sized by the JSON length: slot 0 holds "all", and with at least three entries there is
        // one slot for each remaining filter.
        filterNames = new String[filtersJSON.length()];
        filterNames[0] = getString(R.string.all);
        for (int i = 0; i < filters.size(); i++) {
            filterNames[i + 1] = filters.get(i).getName();
        }
        FilterSpinnerAdapter adapter = new FilterSpinnerAdapter(this,
                getApplicationContext(), filterNames);
        filtersSpinner.setAdapter(adapter);
        adapter.setDropDownViewResource(R.layout.custom_spinner);
        filtersSpinner.setOnItemSelectedListener(filterListener);
    }

    final void loadCategories(JSONArray categoriesJSON) throws JSONException {
        categories = new ArrayList<>();
        String[] categoryCaptions;
        categoryCaptions = new String[categoriesJSON.length() + 1];
        categoryCaptions[0] = getString(R.string.categories);

        for (int i = 1; i < categoriesJSON.length() + 1; i++) {
            // Each object needs cat_id, cat_url and cat_name, or JSONException stops the load
            // before the spinner is set up. Category i-1 pairs with caption i, after the header
            // caption at position 0.
            JSONObject myObject = categoriesJSON.getJSONObject(i - 1);
            Category category = new Category(
                    myObject.getInt("cat_id"),
                    myObject.getString("cat_url"),
                    myObject.getString("cat_name"));
            categories.add(category);
            categoryCaptions[i] = myObject.getString("cat_name");
        }

        categoriesSpinner = (NoDefaultSpinner)
                findViewById(R.id.categories_spinner);
        CategorySpinnerAdapter adapter = new
                CategorySpinnerAdapter(this,
                getApplicationContext(), categoryCaptions, categoryCaptions);
        categoriesSpinner.setAdapter(adapter);
        adapter.setDropDownViewResource(R.layout.custom_spinner);
        categoriesSpinner.setOnItemSelectedListener(categoryListener);
    }

    public final void loadMore(int position) {
        // Paging continues only while the item count is 0 (the first page) or 80 and above, so a
        // first page of 1 to 79 items ends paging for that source.
        if (!sourceUrl.equals("") && ready &&
                (adapter.getCount() <= 0 || adapter.getCount() >= 80) && !categoryFiltered) {
            // Fetches when no page is in flight and the position is within 16 items of the end.
            // For example, count 80 and position 65 gives 15, so the next page is requested with
            // per_page=80.
            if (!loadingMore &&
                    adapter.getCount() - position < 16) {
                // Set before the request so that later scroll calls do not start a second fetch;
                // this method only ever sets it.
                loadingMore = true;
                String perPage = "&per_page=" +
                        adapter.getCount() + "&limit=80";
                String url = sourceUrl + perPage;
                String selectedYear = yearSpinner.getSelectedItem().toString();
                // A year other than "all" is inserted before the paging part, giving for example
                // sourceUrl&year=2010&per_page=0&limit=80.
                if (!selectedYear.equals(getString(R.string.all))) {
                    url = sourceUrl + "&year=" + selectedYear + perPage;
                }
                if (!url.equals("")) {
                    //show loading notice
                    showLoading();
                    // Pages are cached for an hour, and MoviesPageCallback receives the result.
                    CachedRequest.load(url, 1,
                            3600,
                            new MoviesPageCallback(this));
                }
            } //check loading more
        } //check counter
    }

    @Override
    protected final void setupViews() {

    }

    protected final void showSearchDialog() {
        // Builds the dialog from its layout. The editor action listener receives the submit
        // button, and SearchClickListener receives the text field. SearchDialogPostRunnable is
        // posted on the dialog view after show(), so it runs only after the dialog has been shown.
        LayoutInflater inflater = getLayoutInflater();
        View search_dialog = inflater.inflate(R.layout.dialog_search, null);
        EditText editText = (EditText) search_dialog.findViewById(
                R.id.etSearchField);
        Button button = (Button) search_dialog.findViewById(
                R.id.bSearchSubmit);
        editText.setOnEditorActionListener(new SearchEditorActionListener(this,
                button));
        button.setTypeface(AppUtils.getTypeface(0));
        button.setText(getString(R.string.search_button));
        button.setOnClickListener(new SearchClickListener(this,editText));
        // Build your AlertDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(search_dialog);
        searchDialog = builder.setView(search_dialog).create();
        searchDialog.show();
        search_dialog.post(new SearchDialogPostRunnable(this,search_dialog));
    }

}
