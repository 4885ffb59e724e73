/*
 * Shows a dialog that cannot be cancelled and lists the voided purchases for the current project
 * member, and lets the user tap one to send it through LorreRel's purchaseVoided call. customView
 * builds the whole view tree in code and tags views with the int id constants. bindViews then
 * finds those views by id, applies the VoidedBuilder colors, gradients and texts, fills the list
 * and wires the row and footer handlers. When billing reports a result, the list is reloaded
 * through GraphQLRequest.getVoideds and handleVoideds refreshes the adapter. The loading flag,
 * shown by the progress bar, blocks further taps until it is cleared, and an empty list closes the
 * dialog with the listener's onSuccess.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 *  미소비 아이템 팝업.
 */
public class VoidedPurchaseDialog extends LorreRelBaseDialog {

    /**
     * One list row: the node id used for the voided call, the text shown in the row, and the store
     * product id passed along with it.
     */
    private class VoidedItem{
        private String itemId = "";
        private String title = "";
        private String productId = "";

        public VoidedItem(String itemId, String title, String productId) {
            this.itemId = itemId;
            this.title = title;
            this.productId = productId;
        }

        public String getItemId() {
            // An empty id stays empty; any other id goes through LorreRelUtils.getGraphQLId before
            // it reaches purchaseVoided.
            return TextUtils.isEmpty(itemId) ? "" : LorreRelUtils.getGraphQLId(itemId);
        }

        public String getTitle() {
            return title;
        }

        public String getProductId() {
            return productId;
        }
    }

    /**
     * Draws each VoidedItem as a single text row, using the content title color from the builder
     * it was given.
     */
    private class VoidedItemAdapter extends ArrayAdapter {
        /**
         * Holds the same list object as the dialog's items field, so updateItems clears and
         * refills it in place instead of replacing it.
         */
        ArrayList items;
        VoidedBuilder style;

        public VoidedItemAdapter(Context context, int textViewResourceId, ArrayList items, VoidedBuilder style) {
            super(context, textViewResourceId, items);
            this.items = items;
            this.style = style;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Without an application context no row can be inflated, so an error is logged and
            // null is returned for this position.
            if(LorreRel.getInstance().getApplicationContext() == null) {
                LorreRelLog.e("LorreRel SDK not initialized");
                return null;
            }
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) LorreRel.getInstance().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflates a new row only when the list has no recycled view to reuse; a recycled
                // view is restyled and relabelled below.
                v = vi.inflate(LayoutIds.listItemLayout, null);
            }

            VoidedItem item = (VoidedItem) items.get(position);
            if (item != null) {
                TextView title = (TextView) v.findViewById(ViewIds.listItemText);
                if (title != null) {
                    // The side padding matches the header and list title, so row text lines up
                    // with them.
                    title.setPadding(getConvertDensity(sidePadding),0,getConvertDensity(sidePadding),0);
                    title.setTextColor(style.getContentTitleColor());
                    title.setTextSize(bodyTextSize);
                    title.setText(item.getTitle());
                }
            }
            return v;
        }
    }

    /**
     * These sizes are passed through getConvertDensity before they are used as view sizes and
     * paddings.
     */
    private final int rowHeight = 42;              //Header row height
    private final int buttonAreaHeight = 58;       //Button View height
    private final int buttonHeight = 32;           //Button height
    private final int sidePadding = 20;
    private final int cornerRadiusDp = 4;
    private final int dividerThickness = 1;
    /**
     * listViewId and listItemId both hold 18, so the lookups in bindViews and handleVoideds reach
     * the ListView that customView tags with listItemId.
     */
    private final int listViewId = 18;
    private final int bodyTextSize = 15;
    private final int verticalOrientation = 1;

    /**
     * View ids that customView assigns and bindViews, setLoading and handleVoideds look up; the
     * header uses the literal id 1.
     */
    private final int titleViewId = 2;
    private final int dividerViewId = 3;
    private final int messageContainerId = 16;
    private final int messageViewId = 17;
    private final int listItemId = 18;
    private final int listHeaderViewId = 19;
    private final int progressBarId = 20;
    private final int buttonContainerId = 256;
    private final int bottomDividerId = 257;
    private final int csButtonId = 258;

    /**
     * Starting values only; customView replaces both from the real screen size.
     */
    private int dialogWidth = 250;
    private int dialogHeight = 250;

    private LorreRelCommonListener callback;

    private ArrayList items;
    private GraphQLRequest itemApi;
    private LorreRelBillingInterface billing;
    private VoidedItemAdapter adapter;
    /**
     * Set by setLoading; isBusy reads it together with the billing state to reject taps while work
     * is pending.
     */
    private boolean loading = false;

    public VoidedPurchaseDialog(Activity activity, VoidedBuilder style, LorreRelCommonListener listener) {
        super(activity);

        // With cancelling off, the back key does not close the dialog; it closes only through
        // dismiss() calls in this class.
        setCancelable(false);

        // A missing builder or listener reports failure to the listener if there is one, shows a
        // toast and closes the dialog before any view is bound.
        if (style == null || listener == null) {
            if(listener != null) {
                listener.onFailure(new LorreRelError(-1, "builder or listener was not set."));
            }
            LorreRel.getInstance().safetyToast("builder or listener was not set.");
            dismiss();
            return;
        }

        callback = listener;
        // No api or billing interface is stored here, so bindViews registers no purchase listener
        // and row taps stop at the billing check.
        bindViews(style, null);
    }

    @SuppressWarnings("deprecation")
    private Spanned toSpanned(String text) {
        // From API 24 on, the flagged fromHtml overload is used with compact mode and paragraph
        // line breaks; older releases use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH | Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(text);
        }
    }

    /**
     * True while a load or purchase is in flight, or while
     * billing reports it is processing. && binds tighter than ||.
     */
    private boolean isBusy() {
        return loading || billing != null && billing.isBilling();
    }

    private void updateItems(VoidedsQuery.Data data) {

        // The list is created once and reused after that, which keeps the adapter's reference
        // valid across reloads.
        if(items == null) {
            items = new ArrayList();
        } else {
            items.clear();
        }

        if (data != null) {
            // Only edges that have a node, a purchase id and an item id become rows; other edges
            // are skipped.
            for (VoidedsQuery.Edge edge : data.getVoideds().getEdges()) {
                if (edge.getNode() != null) {
                    VoidedsQuery.PurchaseId purchaseId = edge.getNode().getPurchaseId();
                    VoidedsQuery.ItemId itemId = edge.getNode().getPurchaseId().getItemId();
                    if (purchaseId != null && itemId != null) {
                        // The row text joins name, currency and price; for example, a name Sword,
                        // currency USD and price 1.99 gives "Sword - USD 1.99".
                        items.add(new VoidedItem(edge.getNode().getId(), itemId.getName() + " - " + purchaseId.getCurrency() + " " + purchaseId.getPrice(), itemId.getStoreItemId()));
                    }
                }
            }
        } else {
            // dummy
            int i = 0;
            while(i < 7) {
                // With no query data, seven rows are generated. i++ yields 0 and leaves i at 1, so
                // the first row reads "itemname 0 - KRW 1000" with product "purchase_001", and the
                // last reads "itemname 6 - KRW 7000" with product "purchase_007".
                items.add(new VoidedItem("dummy", "itemname " + i++ + " - KRW " + i * 1000, "purchase_00" + i));
            }
        }

        // With no rows left, the listener's onSuccess is called and the dialog closes; this also
        // runs on the first bind if the query data holds no usable edges.
        if(items.isEmpty()) {
            if(callback != null) {
                callback.onSuccess();
            }
            dismiss();
        }
    }

    /**
     * The progress bar shows before the request starts. It is hidden again in handleVoideds on
     * success or in onFailure below.
     */
    private void loadVoidedItems() {
        setLoading(true);
        itemApi.getVoideds(LorreRel.getInstance().getProjectId(), LorreRel.getInstance().getMemberId(), new LorreRelNetworkListener() {
            @Override
            public void onSuccess(Object data) {
                // The network result is cast to the voided query data and goes through the same
                // refresh path as the first bind.
                handleVoideds((VoidedsQuery.Data)data);
            }

            @Override
            public void onFailure(LorreRelError error) {
                // A load failure is passed to the listener, but the dialog stays open with its
                // current rows.
                if(callback != null) {
                    callback.onFailure(error);
                }
                setLoading(false);
            }
        });
    }

    private void handleVoideds(VoidedsQuery.Data data) {
        updateItems(data);
        ListView listView = (ListView)findViewById(listItemId);
        // Clears any checked row before the list changes, so no selection is left pointing at a
        // position that now holds another item.
        listView.clearChoices();
        // The adapter shares the items list that updateItems just refilled, so this notify is all
        // it needs to redraw.
        adapter.notifyDataSetChanged();

        setLoading(false);
    }

    private void bindViews(VoidedBuilder style, VoidedsQuery.Data data) {
        updateItems(data);

        // Id 1 is the header that customView creates; its gradient rounds only the two top
        // corners.
        RelativeLayout header = (RelativeLayout)findViewById(1);
        if (header != null) {
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, style.getHeaderBackGradient());
            // GradientDrawable radii come as x/y pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so only the first two corners are rounded here.
            gd.setCornerRadii(new float[] { getConvertDensity(cornerRadiusDp), getConvertDensity(cornerRadiusDp),
                    getConvertDensity(cornerRadiusDp), getConvertDensity(cornerRadiusDp),
                    0, 0,
                    0, 0});
            setCustomBackground(header, gd);
        }

        TextView title = (TextView)findViewById(titleViewId);
        if (title != null) {
            title.setText(style.getHeaderTitle());
            title.setTextColor(style.getHeaderTitleColor());
        }

        LinearLayout messageContainer = (LinearLayout)findViewById(messageContainerId);
        if (messageContainer != null) {
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, style.getContentBackGradient());
            // This is the opposite of the header: only the bottom-right and bottom-left corners
            // are rounded, so header and body together form one rounded card.
            gd.setCornerRadii(new float[] { 0, 0,
                    0, 0,
                    getConvertDensity(cornerRadiusDp), getConvertDensity(cornerRadiusDp),
                    getConvertDensity(cornerRadiusDp), getConvertDensity(cornerRadiusDp)});
            setCustomBackground(messageContainer, gd);
        }

        TextView message = (TextView)findViewById(messageViewId);
        if (message != null) {
            message.setTextColor(style.getDescColor());
            // The description, list title and footer button text are all parsed as HTML through
            // toSpanned, so markup in the builder strings is rendered.
            message.setText(toSpanned(style.getDescHtml()));
        }

        TextView listHeader = (TextView)findViewById(listHeaderViewId);
        if (listHeader != null) {
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, style.getListHeaderBackGradient());
            setCustomBackground(listHeader, gd);
            listHeader.setText(toSpanned(style.getListHeaderTitle()));
            listHeader.setTextColor(style.getListHeaderTitleColor());
        }

        RelativeLayout buttonContainer = (RelativeLayout)findViewById(buttonContainerId);
        if (buttonContainer != null) {
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, style.getFooterBackGradient());
            setCustomBackground(buttonContainer, gd);
        }

        Button csButton = (Button)findViewById(csButtonId);
        if (csButton != null) {
            csButton.setText(toSpanned(style.getFooterTitle()));
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, style.getFooterButtonGradient());
            gd.setCornerRadius((float)getConvertDensity(cornerRadiusDp));
            setCustomBackground(csButton, gd);
            csButton.setTextColor(style.getFooterTitleColor());
        }

        ListView listView = (ListView)findViewById(listViewId);
        // The adapter is built here with the list that updateItems just filled, so the first rows
        // show without a separate notify.
        adapter = new VoidedItemAdapter(LorreRelBaseDialog.m_activity, LayoutIds.listItemLayout, items, style);
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, style.getListBackGradient());
        setCustomBackground(listView, gd);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The checks run in order: no list, no billing interface, a position out of range,
                // then work already pending; each one stops the tap before any purchase call.
                if(items == null) {
                    LorreRel.getInstance().safetyToast("voidedItemTitleArray is empty.");
                    return;
                }

                if(billing == null) {
                    LorreRel.getInstance().safetyToast("billingInterface is null.");
                    return;
                }

                if (i < 0 || i >= items.size()) {
                    LorreRel.getInstance().safetyToast("voidedItemTitleArray index was wrong.");
                    return;
                }

                if(isBusy()) {
                    LorreRelLog.w("Already processing. ignored!!");
                    return;
                }

                // The flag is raised before the call, so a second tap is rejected by isBusy. It is
                // cleared by onCancel, by a failure other than 405, or when the reload that
                // follows finishes.
                setLoading(true);
                // result arrives through the purchase voided listener
                VoidedItem item = (VoidedItem) items.get(i);
                LorreRel.getInstance().purchaseVoided(item.getItemId(), item.getProductId());
            }
        });

        // Registered only when a billing interface was supplied; the constructor that takes the
        // api and billing sets them before calling bindViews.
        if(billing != null) {
            // reload the list after a processed voided purchase
            billing.setPurchaseVoidedListener(new LorreRelPurchaseListener() {
                @Override
                public void onSuccess(Object data) {
                    handlePurchaseInfo((LorreRelPurchaseInfo)data);
                }

                @Override
                public void onFailure(LorreRelError error) {
                    LorreRel.getInstance().safetyToast(error.getMessage());
                    // Code 405 triggers a list reload, whose completion clears the loading flag;
                    // for any other code the flag is cleared at once and the list is kept.
                    if(error.getCode() == 405) {
                        loadVoidedItems();
                    } else {
                        setLoading(false);
                    }
                }

                @Override
                public void onCancel() {
                    setLoading(false);
                }

                private void handlePurchaseInfo(LorreRelPurchaseInfo data) {
                    // A successful result ignores the purchase details and just reloads the list;
                    // if the reload comes back empty, the dialog closes through updateItems.
                    loadVoidedItems();
                }
            });
        } else {
            LorreRelLog.e("billingInterface is null. something wrong!");
        }
    }

    /**
     * The progress bar is looked up each time by id, so it must already exist from customView when
     * this runs.
     */
    private void setLoading(boolean b) {
        loading = b;
        ProgressBar pb = (ProgressBar)findViewById(progressBarId);
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so the list does not
        // shift when loading starts or stops.
        pb.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public View customView(Activity context) {
        // If the screen size cannot be read, both stay 0. The layout then counts as portrait and
        // the dialog width becomes 0.
        int width = 0;
        int height = 0;

        try {
            width = getScreenRealSize(context).x;
            height = getScreenRealSize(context).y;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        // A square screen counts as portrait, since width must be strictly greater than height.
        boolean isLandscape = width > height;

        if(isLandscape){
            // On a 2000 by 1000 landscape screen, this gives 1600 before the cap below is applied.
            dialogWidth = (int) (width * 0.8); // 2Column view
        } else{
            dialogWidth = (int) (width * 0.9); // 1column view
        }

        // Width is capped at getConvertDensity(600), so on large screens the dialog stops growing.
        if(dialogWidth > getConvertDensity(600)){ // tablet 에서도 최대 폭 600dp 로 제한.
            LorreRelLog.d("reach maximum width. adjust width");
            dialogWidth = getConvertDensity(600);
        }

        // Height is 80 percent of the screen, capped at getConvertDensity(250). Landscape columns
        // use it as their fixed height.
        dialogHeight = (int) (height * 0.8);
        if(dialogHeight > getConvertDensity(250)) {
            LorreRelLog.d("reach maximum height. adjust height");
            dialogHeight = getConvertDensity(250);
        }

        // Portrait columns use fixed shares of the screen height: a quarter for the message and a
        // third for the list column, for example 500 and 666 on a 2000 pixel high screen.
        int singleColumnListViewHeight = height / 4;
        int secondLayoutAndLandscape = height / 3;

        // set dialog width
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Only the window width is set; the height follows from the content, whose heights are set
        // in the views below.
        lp.width = dialogWidth;
        getWindow().setAttributes(lp);

        // configure parent view
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout layout = new RelativeLayout(m_activity);
        layout.setLayoutParams(params);

        // configure column container
        LinearLayout.LayoutParams columnContainerParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout columnContainer = new LinearLayout(m_activity);
        columnContainer.setLayoutParams(columnContainerParams);
        columnContainer.setOrientation(LinearLayout.VERTICAL);
        columnContainer.setGravity(Gravity.CENTER);
        layout.addView(columnContainer);

        // configure title bar
        RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getConvertDensity(rowHeight));
        RelativeLayout headerLayout = new RelativeLayout(m_activity);
        headerLayout.setId(1);
        headerLayout.setLayoutParams(titleBarParams);
        columnContainer.addView(headerLayout);

        // configure title in title bars
        RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, getConvertDensity(rowHeight));
        titleTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        TextView textView = new TextView(m_activity);
        textView.setId(titleViewId);
        textView.setLayoutParams(titleTextParams);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(18.0f);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(getConvertDensity(sidePadding), 0, getConvertDensity(sidePadding), 0);
        headerLayout.addView(textView);

        LinearLayout.LayoutParams messageLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout messageLayout = new LinearLayout(m_activity);
        messageLayout.setLayoutParams(messageLayoutParams);
        messageLayout.setId(messageContainerId);
        // Landscape puts the message and the list side by side, each dialogWidth / 2 wide;
        // portrait stacks them at full width.
        messageLayout.setOrientation(isLandscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        messageLayout.setGravity(Gravity.CENTER);

        ShapeDrawable divider = new ShapeDrawable(new RectShape());
        divider.getPaint().setColor(0xffe2e2e2);
        divider.setIntrinsicWidth(getConvertDensity(dividerThickness));
        divider.setIntrinsicHeight(getConvertDensity(dividerThickness));
        messageLayout.setDividerDrawable(divider);
        // SHOW_DIVIDER_MIDDLE draws the grey line only between the two columns, never at the outer
        // edges.
        messageLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        columnContainer.addView(messageLayout);

        // configure message layout
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(isLandscape ? dialogWidth / 2 : RelativeLayout.LayoutParams.MATCH_PARENT, isLandscape ? dialogHeight  : singleColumnListViewHeight);
        RelativeLayout contentLayout = new RelativeLayout(m_activity);
        contentLayout.setLayoutParams(contentLayoutParams);
        messageLayout.addView(contentLayout);

        // configure message text
        RelativeLayout.LayoutParams contentTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        ScrollView sv = new ScrollView(m_activity);
        sv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        contentLayout.addView(sv);

        TextView contentText = new TextView(m_activity);
        contentText.setId(messageViewId);
        contentText.setLayoutParams(contentTextParams);
        contentText.setGravity(Gravity.CENTER_VERTICAL);
        if(isLandscape){
            contentText.setPadding(getConvertDensity(sidePadding), getConvertDensity(14), getConvertDensity(15), getConvertDensity(28));
        }else{
            contentText.setPadding(getConvertDensity(sidePadding), getConvertDensity(14), getConvertDensity(sidePadding), getConvertDensity(sidePadding));
        }
        sv.addView(contentText);

        // configure voided item column
        if(isLandscape){
            // In landscape the list column takes the full capped dialog height, matching the
            // message column next to it.
            secondLayoutAndLandscape = dialogHeight;
        }
        RelativeLayout.LayoutParams gradeLayoutParams = new RelativeLayout.LayoutParams(isLandscape ? dialogWidth / 2 : RelativeLayout.LayoutParams.MATCH_PARENT, secondLayoutAndLandscape);
        RelativeLayout gradeLayout = new RelativeLayout(m_activity);
        gradeLayout.setLayoutParams(gradeLayoutParams);
        messageLayout.addView(gradeLayout);

        // configure item list title
        RelativeLayout.LayoutParams itemTitleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getConvertDensity(rowHeight));
        TextView itemTitleLayout = new TextView(m_activity);
        itemTitleLayout.setId(listHeaderViewId);
        itemTitleLayout.setLayoutParams(itemTitleLayoutParams);
        itemTitleLayout.setGravity(Gravity.CENTER_VERTICAL);
        itemTitleLayout.setTypeface(null, Typeface.BOLD);
        itemTitleLayout.setTextSize(bodyTextSize);
        itemTitleLayout.setPadding(getConvertDensity(sidePadding), 0, getConvertDensity(sidePadding), 0);
        gradeLayout.addView(itemTitleLayout);

        // configure divider
        RelativeLayout.LayoutParams dividerThirdLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getConvertDensity(dividerThickness));
        dividerThirdLayoutParams.addRule(RelativeLayout.BELOW, listHeaderViewId);
        View itemTitleDivider = new View(m_activity);
        itemTitleDivider.setId(dividerViewId);
        itemTitleDivider.setLayoutParams(dividerThirdLayoutParams);
        itemTitleDivider.setBackgroundColor(0xffe2e2e2);
        gradeLayout.addView(itemTitleDivider);

        // The ListView gets what is left of its column after the title row, the button area and
        // the two dividers. If each conversion returned its input, a 666 high column would leave
        // 666 - 42 - 58 - 1 - 1 = 564.
        int listViewHeight = secondLayoutAndLandscape - getConvertDensity(rowHeight) - getConvertDensity(buttonAreaHeight) - getConvertDensity(dividerThickness) - getConvertDensity(dividerThickness);
        // configure listview
        RelativeLayout.LayoutParams listItemParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, listViewHeight);
        // The views in the column are chained with BELOW rules: title, divider, list, thin
        // divider, button area. The id of each one is therefore needed by the next.
        listItemParams.addRule(RelativeLayout.BELOW, dividerViewId);
        ListView listView = new ListView(m_activity);
        listView.setLayoutParams(listItemParams);
        listView.setId(listItemId);
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[] {0xffe2e2e2,0xffe2e2e2});
        listView.setDivider(gd);
        listView.setDividerHeight(getConvertDensity(dividerThickness));
        gradeLayout.addView(listView);

        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The progress bar sits centered over the column and starts hidden; setLoading toggles it.
        ProgressBar progressBar = new ProgressBar(m_activity, null, android.R.attr.progressBarStyle);
        progressBar.setId(progressBarId);
        progressBar.setVisibility(View.INVISIBLE);
        // Top and bottom padding equal the title row and button area, so the spinner is centered
        // over the list part of the column.
        progressBar.setPadding(0, getConvertDensity(rowHeight), 0, getConvertDensity(buttonAreaHeight));
        progressBar.setLayoutParams(progressParams);
        gradeLayout.addView(progressBar);

        // configure thin divider
        RelativeLayout.LayoutParams listEndDividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getConvertDensity(dividerThickness));
        listEndDividerParams.addRule(RelativeLayout.BELOW, listItemId);
        View listEndThinDivider = new View(m_activity);
        listEndThinDivider.setId(bottomDividerId);
        listEndThinDivider.setLayoutParams(listEndDividerParams);
        listEndThinDivider.setBackgroundColor(0xffe2e2e2);
        gradeLayout.addView(listEndThinDivider);

        // configure button container

        RelativeLayout.LayoutParams buttonContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getConvertDensity(buttonAreaHeight));
        buttonContainerParams.addRule(RelativeLayout.BELOW, bottomDividerId);

        RelativeLayout buttonContainer = new RelativeLayout(m_activity);
        buttonContainer.setId(buttonContainerId);
        buttonContainer.setPadding(getConvertDensity(sidePadding), getConvertDensity(13), getConvertDensity(sidePadding), getConvertDensity(13));

        buttonContainer.setLayoutParams(buttonContainerParams);

        Button csButton = new Button(m_activity);
        csButton.setId(csButtonId);
        csButton.setPadding(0, 0, 0, 0);
        csButton.setTextSize(bodyTextSize);
        csButton.setTypeface(null, Typeface.BOLD);
        csButton.setTextColor(Color.WHITE);
        csButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The footer button opens LorreRel's CS web view on the dialog's activity; it does
                // not go through the loading guard.
                LorreRel.getInstance().showCSWebView(m_activity);
            }
        });
        buttonContainer.addView(csButton, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getConvertDensity(buttonHeight)));
        gradeLayout.addView(buttonContainer);

        return layout;
    }

    public VoidedPurchaseDialog(Activity activity, GraphQLRequest api, LorreRelBillingInterface billingInterface, VoidedBuilder style, VoidedsQuery.Data data, LorreRelCommonListener listener) {
        super(activity);

        setCancelable(false);

        if (style == null || listener == null) {
            if(listener != null) {
                listener.onFailure(new LorreRelError(-1, "builder or listener was not set."));
            }
            LorreRel.getInstance().safetyToast("builder or listener was not set.");
            dismiss();
            return;
        }

        callback = listener;
        itemApi = api;
        billing = billingInterface;
        bindViews(style, data);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getMargin() {
        int margin = 0;
        return margin;
    }
}
