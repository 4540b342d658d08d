package com.tordarel.kcjoqlcoloring.book.pages.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An image button of the play screen's menu.
 */
public class MenuButton extends ImageButton {

    public MenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
