/*
 * Shows a swipeable strip of line-art pictures from one asset folder above a drawing board, with a
 * menu that sets pen colour and width, erases, clears, and saves the board as a PNG. onCreate runs
 * a screen helper, then initSwitcher loads the picture names and the first picture, draw puts a
 * DrawView into the board layout, and menu wires the buttons. The buttons share currentColor,
 * currentSize and the practise view, and clear replaces that view with a fresh one. The switcher's
 * touch handler moves currentPosition one step per swipe and keeps the indicator dots in step with
 * it.
 */
package com.tordarel.kcjoqlcoloring.book.pages.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.tordarel.kcjoqlcoloring.book.pages.R;
import com.tordarel.kcjoqlcoloring.book.pages.ad.config.TTAdManagerHolder;
import com.tordarel.kcjoqlcoloring.book.pages.ad.helper.ScreenHelper;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Constants;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Tool;
import com.tordarel.kcjoqlcoloring.book.pages.bean.ImageItem;
import com.tordarel.kcjoqlcoloring.book.pages.plugin.ColorPickerDialog;
import com.tordarel.kcjoqlcoloring.book.pages.plugin.DrawView;
import com.tordarel.kcjoqlcoloring.book.pages.util.FileUtils;
import com.tordarel.kcjoqlcoloring.book.pages.util.MenuButton;
import com.tordarel.kcjoqlcoloring.book.pages.util.SaveDialog;
import com.tordarel.kcjoqlcoloring.book.pages.util.WindowUtil;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class PlayActivity extends BaseActivity implements ViewSwitcher.ViewFactory, View.OnTouchListener {

    /**
     * Container for the drawing board; draw and clear each add exactly one DrawView to it, the one
     * referenced by practise.
     */
    private LinearLayout plateLayout;

    private LinearLayout mLlayout;

    /**
     * The live drawing surface. Clear replaces it, so every listener reads this field at click
     * time instead of keeping its own reference.
     */
    private DrawView practise;

    private MenuButton pen;
    private MenuButton eraser;
    private MenuButton album;
    private MenuButton color;
    private MenuButton size;
    private MenuButton clear;

    /**
     * Pen colour kept apart from the view's colour: the eraser paints white on the view but leaves
     * this value alone, so the pen button and clear can restore it.
     */
    private int currentColor = Color.BLACK;
    /**
     * Stroke width in pixels, one of the values offered by the size dialog; 5 matches its second
     * entry and is what clear applies until another size is picked.
     */
    private int currentSize = 5;
    private String[] sizeArray;

    private ColorPickerDialog dialog;

    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    private String TAG = "Chuan";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play);

        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        // Runs before any view setup; see loadScreen for how successive visits alternate between
        // two screens.
        loadScreen();

        initSwitcher();

        // Must run before the menu buttons are used, since their listeners act on practise and
        // plateLayout, which are first set here.
        draw();

        menu();
    }

    /**
     * 画板上的菜单
     */
    public void menu() {
        pen = findViewById(R.id.play_menu_pen);
        pen.setImageResource(R.drawable.play_huabi);
        pen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(PlayActivity.this, "您选中了画笔", Toast.LENGTH_SHORT)
                        .show();
                if (practise != null) {
                    // Switching back from the eraser reapplies the saved colour, which the eraser
                    // had replaced with white on the view only.
                    practise.setColor(currentColor);
                }
            }

        });

        eraser = findViewById(R.id.play_menu_eraser);
        eraser.setImageResource(R.drawable.play_xiangpi);
        eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(PlayActivity.this, "您选中了橡皮", Toast.LENGTH_SHORT)
                        .show();
                if (practise != null) {
                    // Erasing is drawing in white; currentColor is left unchanged so the pen
                    // button can bring the previous colour back.
                    practise.setColor(Color.WHITE);
                }
            }
        });

        // Labels in the same order as the switch below, which maps each index to its pixel width.
        sizeArray = new String[]{"2像素", "5像素", "8像素", "12像素", "15像素", "18像素",
                "21像素", "24像素", "27像素"};
        size = findViewById(R.id.play_menu_size);
        size.setImageResource(R.drawable.play_xiangsu);
        size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PlayActivity.this)
                        .setTitle("请选择像素大小？")
                        .setIcon(R.drawable.ic_launcher)
                        .setItems(sizeArray, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Fallback if which is outside 0..8, so an unexpected index still
                                // yields width 5. For example tapping the fourth label gives which
                                // = 3 and sets 12.
                                currentSize = 5;
                                switch (which) {
                                    case 0:
                                        currentSize = 2;
                                        break;
                                    case 1:
                                        currentSize = 5;
                                        break;
                                    case 2:
                                        currentSize = 8;
                                        break;
                                    case 3:
                                        currentSize = 12;
                                        break;
                                    case 4:
                                        currentSize = 15;
                                        break;
                                    case 5:
                                        currentSize = 18;
                                        break;
                                    case 6:
                                        currentSize = 21;
                                        break;
                                    case 7:
                                        currentSize = 24;
                                        break;
                                    case 8:
                                        currentSize = 27;
                                        break;
                                }
                                // Only the live view is updated here; a later clear copies
                                // currentSize into the replacement view.
                                practise.setSize(currentSize);
                            }
                        });
                builder.create().show();
            }
        });

        clear = findViewById(R.id.play_menu_clear);
        clear.setImageResource(R.drawable.play_qingkong);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears by discarding the whole DrawView and building a new one, not by erasing
                // its pixels.
                plateLayout.removeAllViews();

                practise = new DrawView(PlayActivity.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                practise.setLayoutParams(params);

                // The new view gets the saved width and pen colour, so clearing after using the
                // eraser returns to the pen colour rather than white.
                practise.setSize(currentSize);
                practise.setColor(currentColor);

                plateLayout.addView(practise);
            }
        });

        album = findViewById(R.id.play_menu_album);
        album.setImageResource(R.drawable.play_xiangce);
        album.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FileUtils fileUtils = new FileUtils();
                // Snapshots the board as it is now and saves it under a random UUID name, so each
                // save gets a new file name; the boolean result chooses which message the dialog
                // shows.
                if (fileUtils.saveBitmap(UUID.randomUUID() + ".png", createViewBitmap(practise))) {
                    showDialogAd(R.string.play_save_success);
                } else {
                    showDialogAd(R.string.play_save_error);
                }
            }
        });

        color = findViewById(R.id.play_menu_color);
        color.setImageResource(R.drawable.play_tiaoseban);
        color.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new picker is built on every tap; choosing a colour updates both the saved pen
                // colour and the live view.
                dialog = new ColorPickerDialog(PlayActivity.this, "调色板",
                        new ColorPickerDialog.OnColorChangedListener() {
                            @Override
                            public void colorChanged(int color) {
                                currentColor = color;
                                practise.setColor(currentColor);
                            }
                        });

                dialog.show();
            }
        });
    }

    /**
     * 画板
     */
    public void draw() {
        plateLayout = findViewById(R.id.play_plate_layout);
        // First DrawView of the board; clear later reuses plateLayout to swap it out.
        practise = new DrawView(PlayActivity.this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        practise.setLayoutParams(params);
        plateLayout.addView(practise);
    }

    private ImageSwitcher mImageSwitcher;
    private float downX;// 手指刚按在屏幕上时x的坐标
    private int currentPosition;// 形象的记住当前滑到了第几个图片

    /**
     * Indicator dots, one per picture, indexed like imgNames and highlighted by
     * setImageBackground.
     */
    private ImageView[] tips;

    private LinearLayout linearLayout;

    /**
     * Expects an ImageItem under the "item" extra. One indicator dot is added per file in the
     * item's asset folder, so tips and imgNames share indices.
     */
    public void initSwitcher() {

        // The listing order returned by the asset manager fixes which picture comes first and the
        // order in which swipes step through them.
        item = (ImageItem) getIntent().getSerializableExtra("item");
        try {
            imgNames = getResources().getAssets().list(item.getFold());
        } catch (IOException e) {
            e.printStackTrace();
        }

        mImageSwitcher = findViewById(R.id.imageSwitcher1);

        // The factory must be set before any setImageDrawable call, because ImageSwitcher shows
        // images in the two ImageViews that makeView supplies; the touch listener drives swiping.
        mImageSwitcher.setFactory(this);
        mImageSwitcher.setOnTouchListener(this);
        linearLayout = findViewById(R.id.viewGroup);
        tips = new ImageView[imgNames.length];
        for (int i = 0; i < imgNames.length; i++) {
            ImageView imageView = new ImageView(this);
            tips[i] = imageView;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            lp.rightMargin = 3;
            lp.leftMargin = 3;
            imageView.setBackgroundResource(R.drawable.page_indicator_unfocused);
            linearLayout.addView(imageView, lp);
        }

        // 设置初始照片
        currentPosition = getIntent().getIntExtra("position", 0);
        // The "position" extra defaults to 0 and must lie within 0..imgNames.length-1. Assets are
        // opened as folder + "/" + listed file name.
        try {
            StringBuffer imgPath = new StringBuffer();
            imgPath.append(item.getFold()).append("/").append(imgNames[currentPosition]);
            InputStream in = getAssets().open(imgPath.toString());
            // The drawable is built from the stream before it is closed; the empty string is only
            // the source name given to createFromStream.
            mImageSwitcher.setImageDrawable(Drawable.createFromStream(in, ""));
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Highlights the starting picture's dot so the dots and the switcher agree from the first
        // frame.
        setImageBackground(currentPosition);
    }

    @Override
    public View makeView() {
        // Called by the switcher for each of its child views; the width wraps, the height is
        // WindowUtil's value for 300, and adjustViewBounds lets the image keep its aspect ratio
        // inside that box.
        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, WindowUtil.getHeightScaleValue(this, 300)));
        return imageView;
    }

    /**
     * 根据选中的id设置显示图片
     *
     * @param selectedPosition
     */
    private void setImageBackground(int selectedPosition) {
        // Exactly one dot is focused when selectedPosition is a valid index; any other value
        // leaves all dots unfocused.
        for (int i = 0; i < tips.length; i++) {
            if (i == selectedPosition) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }

    }

    // 只有图片要进行切换时,才需要设置动画
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按到时的坐标
                downX = event.getX();
                break;
            // A swipe is judged only by comparing the up and down x positions, and equal values
            // run neither branch. Example: down at 400 and up at 120 gives lastX < downX, so the
            // next picture is shown.
            case MotionEvent.ACTION_UP:
                // 手指抬起时的坐标
                float lastX = event.getX();
                // 表示向右滑动,看前一张
                if (lastX > downX) {
                    // The bounds checks on both branches keep currentPosition within
                    // 0..imgNames.length-1.
                    if (currentPosition > 0) {
                        // The previous picture enters from the left while the current one leaves
                        // to the right; the animations are set before setImageDrawable so this
                        // change uses them.
                        mImageSwitcher
                                .setInAnimation(AnimationUtils.loadAnimation(
                                        getApplication(), R.anim.left_in));
                        mImageSwitcher.setOutAnimation(AnimationUtils
                                .loadAnimation(getApplication(), R.anim.right_out));
                        // 将要显示的图片的position
                        currentPosition--;
                        try {
                            StringBuffer imgPath = new StringBuffer();
                            imgPath.append(item.getFold()).append("/").append(imgNames[currentPosition % imgNames.length]);
                            InputStream in = getAssets().open(imgPath.toString());
                            mImageSwitcher.setImageDrawable(Drawable
                                    .createFromStream(in, ""));
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        setImageBackground(currentPosition);
                    } else {
                        // At index 0 the swipe only shows a toast; the position never wraps to the
                        // last picture.
                        Toast.makeText(getApplication(), "已经是第一张", Toast.LENGTH_SHORT)
                                .show();
                    }
                }

                // 表示向左滑动,看后一张
                if (lastX < downX) {
                    // Example: with 5 pictures and currentPosition 4 the check fails and the toast
                    // appears; at 3 it moves to 4 and loads the fifth file.
                    if (currentPosition < imgNames.length - 1) {
                        mImageSwitcher
                                .setInAnimation(AnimationUtils.loadAnimation(
                                        getApplication(), R.anim.right_in));
                        // Mirror of the backward case: the next picture enters from the right.
                        mImageSwitcher.setOutAnimation(AnimationUtils
                                .loadAnimation(getApplication(), R.anim.lift_out));
                        // 将要显示的图片的position
                        currentPosition++;
                        try {
                            StringBuffer imgPath = new StringBuffer();
                            imgPath.append(item.getFold()).append("/").append(imgNames[currentPosition]);
                            InputStream in = getAssets().open(imgPath.toString());
                            mImageSwitcher.setImageDrawable(Drawable
                                    .createFromStream(in, ""));
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        setImageBackground(currentPosition);
                    } else {
                        Toast.makeText(getApplication(), "到了最后一张",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what makes the view receive the later
        // ACTION_UP that ends the swipe.
        return true;
    }

    public Bitmap createViewBitmap(View v) {
        // The bitmap takes the view's current laid-out size, so the view must already be measured:
        // createBitmap rejects a zero width or height with an exception. draw then renders the
        // view and its strokes onto the bitmap's canvas.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    private void loadScreen() {
        // Alternates between the two ScreenHelper screens across visits: the stored value is
        // flipped before one screen is shown, so the next onCreate takes the other branch, and any
        // stored value other than the first constant takes the second branch.
        if (Tool.getShareValue("ScreenHelper") == Constants.PANGOLIN) {
            Tool.setShareValue("ScreenHelper", Constants.TENCENT);
            ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
        } else {
            Tool.setShareValue("ScreenHelper", Constants.PANGOLIN);
            ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放资源
        if (this.mTTAd != null) {
            mTTAd.destroy();
        }
    }

    /**
     * Both set by initSwitcher and read by onTouch to build each asset path.
     */
    private ImageItem item;
    private String[] imgNames;

    /**
     * Shows the outcome of a save, given as a string resource, in a SaveDialog.
     */
    private void showDialogAd(int resId) {
        new SaveDialog(this, resId).show();
    }
}
