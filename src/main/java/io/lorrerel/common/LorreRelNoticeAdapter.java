/*
 * Feeds a ViewPager with one ImageView per notice edge. It accepts either of two query result
 * types held as Object and branches on instanceof at each access; any other type yields zero pages
 * and error logs. For each page it picks an image path in this order: the first image whose lang
 * contains the server language from LorreRelLocale, then the first marked default, then the first
 * in the list. It loads the base URL plus that path with Glide behind a spinning
 * ProgressIndicator, and forwards taps with the page position to an optional listener.
 */
package io.lorrerel.common;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import io.lorrerel.common.NoticeCountQuery.Image;
import progress.ProgressIndicator;

public class LorreRelNoticeAdapter extends PagerAdapter{

    private Context context;
    /**
     * Either NoticeCountQuery.NoticeApp or NoticeTypeQuery.NoticeApp; the code handles them
     * through separate casts, so each lookup is written once per type.
     */
    private Object noticeApp;
    private OnImageClickListener listener;

    public LorreRelNoticeAdapter(Context context, Object noticeApp) {
        this.context = context;
        this.noticeApp = noticeApp;

    }

    @Override
    public int getCount() {
        // The page count equals the edge count; an unsupported type leaves it at 0, so the pager
        // shows nothing.
        int indicatorSize = 0;
        if(noticeApp instanceof NoticeCountQuery.NoticeApp){
            indicatorSize = ((NoticeCountQuery.NoticeApp) noticeApp).getEdges().size();
        }else if(noticeApp instanceof NoticeTypeQuery.NoticeApp){
            indicatorSize = ((NoticeTypeQuery.NoticeApp) noticeApp).getEdges().size();
        }else{
            LorreRelLog.e("[indicatorSize] noticeApp incompatible");
        }
        return indicatorSize;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        // instantiateItem returns the ImageView itself as the page key, so identity is enough.
        return view == obj;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);

        ProgressIndicator progressIndicator = new ProgressIndicator(context);
        progressIndicator.setColor(Color.WHITE);
        progressIndicator.setStrokeWidth(10f);
        progressIndicator.setCenterRadius(60f);
        // Started here because it is handed to Glide as the placeholder shown until the image
        // loads.
        progressIndicator.start();

        // The language is read for each page, so a locale change shows on pages created
        // afterwards.
        String language = LorreRelLocale.getServerLanguage(LorreRel.getInstance().getApplicationContext());
        String localImageUrl = "";
        String baseUrl = "";

        try{

            if(noticeApp instanceof NoticeCountQuery.NoticeApp){
                for (Image image : ((NoticeCountQuery.NoticeApp)noticeApp).getEdges().get(position).getNode().getImage()) {
                    // The server code must appear within the image's lang value, for example
                    // "zh-Hans" when the default locale is zh_CN.
                    if (image != null && (image.getLang() != null && image.getLang().contains(language))) {
                        localImageUrl = image.getValue();
                        break;
                    }
                }
            }else if(noticeApp instanceof NoticeTypeQuery.NoticeApp){
                for (NoticeTypeQuery.Image image : ((NoticeTypeQuery.NoticeApp)noticeApp).getEdges().get(position).getNode().getImage()) {
                    if (image != null && (image.getLang() != null && image.getLang().contains(language))) {
                        localImageUrl = image.getValue();
                        break;
                    }
                }
            }else{
                LorreRelLog.e("[instantiateItem] noticeApp incompatible");
            }

            // no image for the language: fall back to the default image, then to the first one
            if(TextUtils.isEmpty(localImageUrl)){
                if(noticeApp instanceof NoticeCountQuery.NoticeApp){
                    for (Image image : ((NoticeCountQuery.NoticeApp)noticeApp).getEdges().get(position).getNode().getImage()) {
                        if (image != null && (image.getDefault() != null && image.getDefault())) {
                            localImageUrl = image.getValue();
                            break;
                        }
                    }
                }else if(noticeApp instanceof NoticeTypeQuery.NoticeApp){
                    for (NoticeTypeQuery.Image image : ((NoticeTypeQuery.NoticeApp)noticeApp).getEdges().get(position).getNode().getImage()) {
                        if (image != null && (image.isDefault() != null && image.isDefault())) {
                            localImageUrl = image.getValue();
                            break;
                        }
                    }
                }

            }

            if (TextUtils.isEmpty(localImageUrl)) {
                if(noticeApp instanceof NoticeCountQuery.NoticeApp){
                    LorreRelLog.w("Not found Image Url. Use zero index image.");
                    if (((NoticeCountQuery.NoticeApp)noticeApp).getEdges().get(position).getNode().getImage().size() > 0) {
                        localImageUrl = ((NoticeCountQuery.NoticeApp)noticeApp).getEdges().get(position).getNode().getImage().get(0).getValue();
                    } else {
                        LorreRelLog.e("I can not find the image anywhere. Something wrong.");
                    }
                }else if(noticeApp instanceof NoticeTypeQuery.NoticeApp){
                    LorreRelLog.w("Not found Image Url. Use zero index image.");
                    if (((NoticeTypeQuery.NoticeApp)noticeApp).getEdges().get(position).getNode().getImage().size() > 0) {
                        localImageUrl = ((NoticeTypeQuery.NoticeApp)noticeApp).getEdges().get(position).getNode().getImage().get(0).getValue();
                    } else {
                        LorreRelLog.e("I can not find the image anywhere. Something wrong.");
                    }
                }
            }
        }catch (Exception e){
            LorreRelLog.e("Exception occurs while fetching images", e);
        }

       if(noticeApp instanceof NoticeCountQuery.NoticeApp){
            baseUrl = ((NoticeCountQuery.NoticeApp)noticeApp).getBaseUrl();
        }else if(noticeApp instanceof NoticeTypeQuery.NoticeApp){
            baseUrl = ((NoticeTypeQuery.NoticeApp)noticeApp).getBaseUrl();
        }else{
           LorreRelLog.e("[baseurl] noticeApp incompatible");
       }

        // When no image was found, the request is for the base URL alone.
        Glide.with(context).load(baseUrl + localImageUrl).fitCenter().placeholder(progressIndicator).into(imageView);

        // The view is added to the container before being returned, as PagerAdapter expects of
        // instantiateItem.
        container.addView(imageView);
        imageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so setting it after pages exist
                        // still takes effect; without one, taps are ignored.
                        if(listener != null) listener.onImageClick(v, position);
                    }
                }
        );
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same ImageView that instantiateItem added, which is the object passed back
        // here.
        container.removeView((View)object);
    }

    void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    interface OnImageClickListener {
        void onImageClick(View view, int position);
    }
}
