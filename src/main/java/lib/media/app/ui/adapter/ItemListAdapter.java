/*
 * A plain ArrayAdapter that shows each item's toString in a one-line row.
 */
package lib.media.app.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/* The list adapter type of the larger app's list screens, which set it into the holders. */
public class ItemListAdapter extends ArrayAdapter<Object> {

    public ItemListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void setItems(List<?> items) {
        // Replaces the contents rather than appending, so calling it twice with the same list does
        // not duplicate rows.
        clear();
        addAll(items);
    }
}
