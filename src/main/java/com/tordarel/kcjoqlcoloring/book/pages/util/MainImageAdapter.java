/*
 * Binds a list of ImageItem to grid cells inflated from image_item, reusing recycled cells. For
 * each item it opens fold + "/" + image from the app's assets, decodes it into the cell's image
 * and sets the title text. A missing asset leaves the image blank.
 */
package com.tordarel.kcjoqlcoloring.book.pages.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordarel.kcjoqlcoloring.book.pages.R;
import com.tordarel.kcjoqlcoloring.book.pages.bean.ImageItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Grid cells of pictures: the icon fold + "/" + image from the assets, with the title under it.
 */
public class MainImageAdapter extends BaseAdapter {

    private final Context context;
    private final List<ImageItem> list;

    public MainImageAdapter(Context context, List<ImageItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent but not attached, so the XML layout params apply while the
            // grid adds the view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.image_item, parent, false);
        }
        ImageItem item = list.get(position);
        ImageView icon = convertView.findViewById(R.id.item_image);
        // fold "x" with image "y.png" opens the asset x/y.png; try-with-resources closes the
        // stream either way.
        try (InputStream in = context.getAssets().open(item.getFold() + "/" + item.getImage())) {
            icon.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
            // Clears the image so a recycled cell does not keep an earlier item's picture.
            icon.setImageDrawable(null);
        }
        ((TextView) convertView.findViewById(R.id.item_title)).setText(item.getTitle());
        return convertView;
    }
}
