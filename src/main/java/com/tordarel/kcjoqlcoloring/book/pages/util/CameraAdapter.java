/*
 * Backs a grid with a list of file names, one cell per name, each cell an ImageView of the saved
 * image with that name. A cell offered by the grid is reused; the bitmap is decoded again on every
 * bind.
 */
package com.tordarel.kcjoqlcoloring.book.pages.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Constants;

import java.util.List;

/**
 * Grid cells of saved drawings: a thumbnail of Constants.SDPATH + "sketch/" + name.
 */
public class CameraAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;

    public CameraAdapter(Context context, List<String> list) {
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
        // A recycled cell is taken as the ImageView built below, since this adapter makes no other
        // kind of view.
        ImageView thumbnail = (ImageView) convertView;
        if (thumbnail == null) {
            thumbnail = new ImageView(context);
            // 150 dp tall, 300 px at density 2.0, and as wide as the column.
            int height = (int) (150 * context.getResources().getDisplayMetrics().density);
            thumbnail.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
            thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of the width and height, one sixteenth of the pixels: a 1080 by
        // 1920 file gives 270 by 480.
        options.inSampleSize = 4;
        // decodeFile returns null when the file can't be decoded, and the cell then shows no
        // image.
        thumbnail.setImageBitmap(BitmapFactory.decodeFile(Constants.SDPATH + "sketch/" + list.get(position), options));
        return thumbnail;
    }
}
