/*
 * Builds a full-screen notice dialog that pages through notice images in a ViewPager with a dot
 * indicator, a "don't show today" check box and a close button. The constructors store one of two
 * query result types in noticeApp and then call datasetting. datasetting wires the adapter,
 * indicator and check box to the views that customView built, finding each by its fixed id.
 * adjustContentsSize sizes the content box from the screen, shrinking it step by step until enough
 * height is left. Tapping an image opens its url, or else hands its scheme to the listener and
 * closes; closing with the box checked stores today's day number.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

public class LorreRelNoticeDialog extends LorreRelBaseDialog {

    /**
     * Receives the scheme of a tapped notice page that has no url; it is called only when a
     * listener was given.
     */
    public interface onSchemeListener {
        void onReceive(String scheme);
    }

    /**
     * Fixed view ids used both for RelativeLayout placement rules and for later findViewById
     * lookups in onClick and datasetting, so each must stay unique within this dialog's view tree.
     */
    private static final int CONTENTS_ID = 100;
    private static final int VIEWPAGER_ID = 101;
    private static final int PAGERINDICATOR_ID = 102;
    private static final int CHECKBTN_ID = 103;
    private static final int CLOSEBTN_ID = 104;
    private static final int CHECKBTN_TEXT_ID = 105;
    private static final int BOTTOM_LAYOUT_ID = 106;
    /**
     * Shadow margin in density units: it is added to the landscape width and height, and
     * subtracted from the bottom bar's top margin so the bar overlaps the content box.
     */
    private final int SHADOW_PADDING = 22;
    private ViewPager mViewPager;
    private boolean showTodayButton = true;
    private onSchemeListener schemeListener;
    /**
     * Holds either a NoticeCountQuery.NoticeApp or a NoticeTypeQuery.NoticeApp; the image click
     * handler and the indicator count tell them apart with instanceof.
     */
    private Object noticeApp;

    private String noticeObjectType;
    /**
     * data must be non-null, since its toString is logged first; the two constructors differ only
     * in the query type they accept.
     */
    public LorreRelNoticeDialog(Activity activity, NoticeCountQuery.NoticeApp data, boolean showTodayButton, onSchemeListener schemeListener) {
        super(activity);

        LorreRelLog.v("LorreRelNoticeDialog - " + showTodayButton + ", " + data.toString());

        this.noticeApp = data;
        this.schemeListener = schemeListener;
        this.showTodayButton = showTodayButton;

        // datasetting finds views by id, so the views from customView must already be in the
        // dialog when the constructor gets here.
        datasetting();
    }
    public LorreRelNoticeDialog(Activity activity, NoticeTypeQuery.NoticeApp data, boolean showTodayButton, onSchemeListener schemeListener) {
        super(activity);

        LorreRelLog.v("LorreRelNoticeDialog - " + showTodayButton + ", " + data.toString());

        this.noticeApp = data;
        this.schemeListener = schemeListener;
        this.showTodayButton = showTodayButton;

        datasetting();
    }



    /**
     * Returns the content box size in pixels as (width, height), starting from the screen width
     * less minus units. Landscape caps the width at 1100 units and makes the height half the width
     * plus the shadow; portrait caps the width at 700 units and makes the height width / 0.6. If
     * too little screen height remains, it retries with minus raised by 10. Example with one pixel
     * per unit: landscape 2000x1000 gives w = 1950 + 22 = 1972, capped to 1100, and height 550 +
     * 22 = 572, leaving 428 ≥ 50, so the result is (1100, 572).
     */
    private Point adjustContentsSize(Point display, int minus){

        LorreRelLog.d("adjustContentsSize - " + minus);

        int w = display.x - getConvertDensity(minus);
        int shadow = getConvertDensity(SHADOW_PADDING);
        int minWidth = getConvertDensity(50);

        boolean isLandscape = display.x > display.y;

        float result;

        if(isLandscape){

            w = w + shadow;

            if(w > getConvertDensity(1100)) w = getConvertDensity(1100);

            result = (float)w / 2f + shadow;

            // Landscape needs at least 50 units of height left over; the portrait branch below
            // needs 130.
            if (display.y - result < minWidth) {

                LorreRelLog.w("adjust again");
                return adjustContentsSize(display, minus + 10);
            }

        }else{

            if(w > getConvertDensity(700)) w = getConvertDensity(700);

            // Portrait height is 5/3 of the width. Example with one pixel per unit on 1000x1200: w
            // = 950 is capped to 700, giving height 1166 and leaving 34 < 130, so it retries. The
            // cap holds until minus reaches 360, where w = 640 gives height 1066 and leaves 133.
            result = (float)w / .6f;

            if (display.y - result < getConvertDensity(130)) {

                LorreRelLog.w("adjust again");
                return adjustContentsSize(display, minus + 10);
            }
        }

        LorreRelLog.v("end");

        return new Point(w,(int)result);
    }

    /**
     * Builds the view tree in code. A full-screen RelativeLayout holds the content box (pager plus
     * indicator) and, below it, a bar with the check box on the left and the close button on the
     * right. The window is also sized to the whole display.
     */
    @Override
    public View customView(Activity activity) {

        // getSize gives the display area in pixels; it feeds both the window size and
        // adjustContentsSize, which starts from a 50 unit side margin.
        Display d = m_activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);

        Point contentSize = adjustContentsSize(size, 50);
        LorreRelLog.v("contentSize - " + contentSize.x + ", " + contentSize.y);

        getWindow().setLayout(size.x, size.y);
        RelativeLayout.LayoutParams mainlayout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout mainlayout = new RelativeLayout(m_activity);
        mainlayout.setLayoutParams(mainlayout_params);

        RelativeLayout.LayoutParams contentsLayoutParams = new RelativeLayout.LayoutParams(contentSize.x, contentSize.y);

        // Centres the box vertically, then lifts it by a third of the 25 unit bar height, so the
        // box and the bar below sit roughly centred together.
        contentsLayoutParams.topMargin = (size.y / 2) - (contentSize.y / 2) - (getConvertDensity(25) / 3);
        contentsLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout contents_layout = new RelativeLayout(m_activity);
        contents_layout.setId(CONTENTS_ID);
        contents_layout.setLayoutParams(contentsLayoutParams);
        contents_layout.setBackgroundResource(LorreRelDrawableIds.contentsBackground);

        mViewPager = new ViewPager(m_activity);
        mViewPager.setId(VIEWPAGER_ID);

        contents_layout.addView(mViewPager);

        RelativeLayout.LayoutParams indicator_Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicator_Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicator_Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicator_Params.setMargins(0, 0, 0, getConvertDensity(10));

        PageIndicatorView indicator = new PageIndicatorView(m_activity);
        indicator.setLayoutParams(indicator_Params);
        indicator.setViewPager(mViewPager);
        indicator.setId(PAGERINDICATOR_ID);
        indicator.setInteractiveAnimation(true);
        indicator.setAnimationType(PageIndicatorConstants.PageIndicatorAnimationType.WORM);

        indicator.setPadding(10);
        indicator.setRadius(5);

        contents_layout.addView(indicator);

        mainlayout.addView(contents_layout);

        // The bar is 48 units narrower than the content box and 25 units tall; its top margin of
        // -22 + 5 = -17 units pulls it up to overlap the bottom of the content box.
        RelativeLayout.LayoutParams bottom_Layout_Params = new RelativeLayout.LayoutParams(contentSize.x - getConvertDensity(48), getConvertDensity(25));
        bottom_Layout_Params.topMargin = (-1) * getConvertDensity(SHADOW_PADDING) + getConvertDensity(5);
        bottom_Layout_Params.addRule(RelativeLayout.CENTER_HORIZONTAL, contents_layout.getId());
        bottom_Layout_Params.addRule(RelativeLayout.BELOW, contents_layout.getId());

        RelativeLayout bottom_layout = new RelativeLayout(m_activity);
        bottom_layout.setId(BOTTOM_LAYOUT_ID);
        bottom_layout.setLayoutParams(bottom_Layout_Params);
        mainlayout.addView(bottom_layout);

        int ll_minHeight = getConvertDensity(20);
        RelativeLayout.LayoutParams checkbtn_layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ll_minHeight);
        checkbtn_layout_params.addRule(RelativeLayout.CENTER_VERTICAL);

        CheckBox TodayCheckBtn = new CheckBox(m_activity);
        TodayCheckBtn.setId(CHECKBTN_ID);
        TodayCheckBtn.setLayoutParams(checkbtn_layout_params);
        TodayCheckBtn.setClickable(true);
        TodayCheckBtn.setText(LorreRelUtils.getStringByRes(LorreRelStringIds.todayCheckLabel));
        TodayCheckBtn.setTextColor(0xFFFFFFFF);

        TodayCheckBtn.setTextSize(15);
        TodayCheckBtn.setPadding(getConvertDensity(5),0,0,0);
        // The check box shares the dialog's click listener, but onClick has no case for its id, so
        // a tap only toggles its checked state.
        TodayCheckBtn.setOnClickListener(this);

        // Both check images are decoded and scaled to the 20 unit row height; if decoding or
        // scaling throws, the exception is only printed and the possibly empty state list is still
        // set.
        StateListDrawable states = new StateListDrawable();
        try{

            Bitmap imgNoCheck = BitmapFactory.decodeResource(m_activity.getResources(), LorreRelDrawableIds.uncheckedBox);
            BitmapDrawable unCheckImg = new BitmapDrawable(m_activity.getResources(), Bitmap.createScaledBitmap(imgNoCheck, ll_minHeight, ll_minHeight, true));

            Bitmap imgCheck = BitmapFactory.decodeResource(m_activity.getResources(), LorreRelDrawableIds.checkedBox);
            BitmapDrawable CheckImg = new BitmapDrawable(m_activity.getResources(), Bitmap.createScaledBitmap(imgCheck, ll_minHeight, ll_minHeight, true));;
            states.addState(new int[]{-android.R.attr.state_checked}, unCheckImg);
            states.addState(new int[]{android.R.attr.state_checked}, CheckImg);
        }catch (Exception e){
            e.printStackTrace();
        }

        TodayCheckBtn.setButtonDrawable(states);
        bottom_layout.addView(TodayCheckBtn);

        RelativeLayout.LayoutParams closebtn_layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closebtn_layout_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        TextView closeImg = new TextView(m_activity);
        int padding = getConvertDensity(10);
        int paddingvertical = getConvertDensity(2);
        closeImg.setPadding(padding, paddingvertical, padding, paddingvertical);
        closeImg.setId(CLOSEBTN_ID);
        closeImg.setLayoutParams(closebtn_layout_params);
        closeImg.setText(LorreRelUtils.getStringByRes(LorreRelStringIds.closeLabel));
        closeImg.setTextColor(Color.parseColor("#FF222222"));
        closeImg.setTextSize(15);
        closeImg.setMaxWidth(getConvertDensity(100));
        closeImg.setEllipsize(TextUtils.TruncateAt.END);
        closeImg.setMaxLines(1);

        closeImg.setOnClickListener(this);

        // Both gradient colours are -1, which is opaque white as an ARGB int, so the close button
        // gets a plain white rounded background.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {-1,-1});
        gd.setCornerRadius(getConvertDensity(4));

        setCustomBackground(closeImg, gd);

        bottom_layout.addView(closeImg);

        return mainlayout;
    }

    /**
     * Only the close button is handled. If the check box is checked, the current day number is
     * written to shared preferences before closing; it is a count of whole UTC days from integer
     * division, e.g. 86,400,000 ms since the epoch becomes day 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case CLOSEBTN_ID:
                CheckBox checkBox = (CheckBox) findViewById(CHECKBTN_ID);
                if(checkBox.isChecked()){

                    // Days since the epoch
                    Long today = (System.currentTimeMillis() / 1000 / 60 / 60 / 24);
                    LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), "name_gamepotdevice", "key_intro_check_oneday", today);
                }

                Close();
                break;
        }
    }

    /**
     * Back always closes the dialog and reports the key as handled; every other key goes to the
     * base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean bHandling = false;

        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:

                Close();
                bHandling = true;
                break;
            default:
        }

        return bHandling ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    public int getMargin() {
        return 0;
    }

    /**
     * Posts dismiss to the UI thread, so it can be called from any thread; when called on the UI
     * thread, runOnUiThread runs it at once.
     */
    public void Close(){
        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    /**
     * Attaches the notice adapter and image click handling to the pager, sets the indicator count
     * to the number of notice entries, and lets indicator taps switch pages. It also hides the
     * check box when showTodayButton is false.
     */
    private void datasetting(){

        LorreRelNoticeAdapter mAdapter = new LorreRelNoticeAdapter(m_activity,noticeApp);
        mAdapter.setOnImageClickListener(new LorreRelNoticeAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(View v, int position) {
                String url = "";
                String scheme = "";

                // The tapped position indexes the same edges list that sets the indicator count;
                // an unknown noticeApp type leaves url and scheme empty, so the tap does nothing.
                if (noticeApp instanceof NoticeCountQuery.NoticeApp) {
                    url = ((NoticeCountQuery.NoticeApp) noticeApp).getEdges().get(position).getNode().getUrl();
                    scheme = ((NoticeCountQuery.NoticeApp) noticeApp).getEdges().get(position).getNode().getScheme();
                } else if (noticeApp instanceof NoticeTypeQuery.NoticeApp) {

                    url = ((NoticeTypeQuery.NoticeApp) noticeApp).getEdges().get(position).getNode().getUrl();
                    scheme = ((NoticeTypeQuery.NoticeApp) noticeApp).getEdges().get(position).getNode().getScheme();
                } else {
                    LorreRelLog.e("[datasetting] noticeApp incompatible");
                }

                LorreRelLog.d("url : " + url + ", scheme : " + scheme);

                try{
                    // A non-empty url wins and is opened with ACTION_VIEW, leaving the dialog
                    // open. The scheme is used only when there is no url, and the dialog closes
                    // only if a listener received it.
                    if(!TextUtils.isEmpty(url)){
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        m_activity.startActivity(browserIntent);
                    }else if(!TextUtils.isEmpty(scheme)){
                        if(schemeListener != null){
                            schemeListener.onReceive(scheme);
                            Close();
                        }
                    }
                }catch (Exception e){
                    // Any failure, such as no activity able to handle the url, is logged and shown
                    // in a toast instead of propagating.
                    LorreRelLog.e("landing url was failed.", e);
                    LorreRel.getInstance().safetyToast("Data of Click Action was wrong. " + url + ", " + scheme);
                }
            }
        });

        ViewPager viewPager = (ViewPager) findViewById(VIEWPAGER_ID);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Keeps the indicator's selected dot in step with swipes.
                PageIndicatorView indicator = (PageIndicatorView) findViewById(PAGERINDICATOR_ID);
                indicator.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        PageIndicatorView indicator = (PageIndicatorView) findViewById(PAGERINDICATOR_ID);
        // Stays 0 when noticeApp is neither query type, so the indicator gets a count of zero.
        int indicatorSize = 0;
        if (noticeApp instanceof NoticeCountQuery.NoticeApp) {
            indicatorSize = ((NoticeCountQuery.NoticeApp) noticeApp).getEdges().size();
        } else if (noticeApp instanceof NoticeTypeQuery.NoticeApp) {

            indicatorSize = ((NoticeTypeQuery.NoticeApp) noticeApp).getEdges().size();
        } else {
            LorreRelLog.e("[indicatorSize] noticeApp incompatible");
        }
        indicator.setCount(indicatorSize);
        indicator.setClickListener(new ClickSupport.ClickEvents.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                final ViewPager viewpager = (ViewPager) findViewById(VIEWPAGER_ID);
                viewpager.setCurrentItem(position);
            }
        });

        CheckBox todaycheckBox = (CheckBox) findViewById(CHECKBTN_ID);
        // GONE rather than INVISIBLE, so the hidden box takes no space in the bar.
        todaycheckBox.setVisibility(showTodayButton ? View.VISIBLE : View.GONE);
    }
}
