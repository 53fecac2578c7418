/*
 * Feeds a grid from two parallel arrays: the cell at each index inflates grid_item and shows the
 * image resource and title at that index. The count comes from titles alone, so images must be at
 * least as long as titles.
 */
package lorsavia.com.abhilash.lorsavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import lorsavia.com.abhilash.lorsavia.R;

/**
 * Grid adapter: the cell at each position shows images[position] and titles[position], in array
 * order, so a tap's position indexes titles directly.
 */
public class MyListAdapter extends BaseAdapter {
    private final Context context;
    private final int[] images;
    private final String[] titles;

    public MyListAdapter(Context context, int[] images, String[] titles) {
        this.context = context;
        this.images = images;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so a click listener's id and position arguments are
        // equal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled cell from the grid is reused as is. Inflating with attachToRoot false takes
        // layout params from parent but leaves attaching to the grid.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        }
        ((ImageView) view.findViewById(R.id.image)).setImageResource(images[position]);
        ((TextView) view.findViewById(R.id.name)).setText(titles[position]);
        return view;
    }
}
