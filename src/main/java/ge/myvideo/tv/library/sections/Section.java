/*
 * Base class for a content section built from JSON. The public constructor reads the title,
 * display count, data type, template and follow URL, using org.json defaults for missing keys, and
 * then calls the subclass's parseItems to fill items from the "data" array.
 */
package ge.myvideo.tv.library.sections;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class Section {
    protected int itemsToDisplay;
    protected String followUrl;
    protected String title;
    protected String dataType;
    protected String dataTemplate;
    /**
     * It is initialized at declaration, before the constructor body runs, so the list exists when
     * the superclass constructor calls parseItems.
     */
    protected List<Object> items = new ArrayList<>();

    public Section(JSONObject section) {
        this(
                section.optString("title"),
                section.optInt("items_to_display"),
                section.optString("data_type"),
                section.optString("data_template"),
                section.optString("follow_url"),
                section.optJSONArray("data")
        );
    }

    private Section(String title, int itemToDisplay, String dataType, String dataTemplate, String followUrl, JSONArray data) {
        this.title = title;
        this.itemsToDisplay = itemToDisplay;
        this.dataType = dataType;
        this.dataTemplate = dataTemplate;
        this.followUrl = followUrl;

        // This runs during superclass construction, before any subclass fields are set, and the
        // shown implementations touch only items and their argument.
        parseItems(data);
    }

    final public String getTitle() {
        return this.title;
    }

    final public String getFollowUrl() {
        return this.followUrl;
    }

    final public List<Object> getItems() {
        return this.items;
    }

    final public boolean hasFollowUrl() {
        // optString gives "" for a missing "follow_url", so this is false when the key is absent
        // or empty.
        return !this.followUrl.equals("");
    }

    protected abstract void parseItems(JSONArray data);
}
