/*
 * Builds a grid of twelve colour squares, four to a row, when the dialog is created. Tapping a
 * square passes its colour to the listener given at construction and then dismisses. The colours
 * are fixed in COLORS and appear in that order.
 */
package com.tordarel.kcjoqlcoloring.book.pages.plugin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

/**
 * A palette: the title over a grid of colours. Choosing one reports it and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

    /**
     * Packed ARGB ints; every hex literal has alpha FF, so all twelve colours are opaque. With
     * four columns they fill three rows.
     */
    private static final int[] COLORS = {
            Color.BLACK, Color.DKGRAY, Color.RED, 0xFFFF9800, Color.YELLOW, 0xFF8BC34A,
            Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA, 0xFF795548};

    private final String title;
    private final OnColorChangedListener listener;

    public ColorPickerDialog(Context context, String title, OnColorChangedListener listener) {
        super(context);
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(title);
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(4);
        // 56 dp converted to pixels: at density 2.0 a square is 112 px wide and tall.
        int side = (int) (56 * getContext().getResources().getDisplayMetrics().density);
        for (int color : COLORS) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = side;
            params.height = side;
            // The margins are raw pixels and are not scaled by density.
            params.setMargins(8, 8, 8, 8);
            // Each lambda captures its own color, so every square reports its own value.
            swatch.setOnClickListener(v -> {
                listener.colorChanged(color);
                dismiss();
            });
            grid.addView(swatch, params);
        }
        setContentView(grid);
    }

    public interface OnColorChangedListener {
        void colorChanged(int color);
    }
}
