/*
 * Pages through ad images, creating one ImageView per page and loading each entry's path into it
 * with Glide. Tapping a page opens BaseWebActivity with that entry's explain value and "广告" when
 * the value is non-empty.
 */
package com.lorsario.repay.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.web.BaseWebActivity;
import com.lorsario.repay.entity.ADEntity;

import java.util.List;

/**
 * Pager of ad images. Instantiated views are removed from the container again by destroyItem.
 */
public class AdvertisementAdapter extends PagerAdapter {
    private List<ADEntity> adList;
    private Context context;

    public AdvertisementAdapter(Context context, List<ADEntity> adList) {
        this.adList = adList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return adList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getCount equals the list size, so position stays below it and realPosition equals
        // position, e.g. 3 % 5 = 3.
        int realPosition = position % adList.size();
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(v -> {
            // Any exception while opening the page is printed and the tap does nothing more.
            try {
                if (!TextUtils.isEmpty(adList.get(position).getExplain()))
                    context.startActivity(BaseWebActivity.makeIntent(context,adList.get(position).getExplain(),"广告"));

            } catch (Exception e) {
                e.printStackTrace();
            }


        });
        try {
            // Shows the placeholder while loading and the error image if the load fails.
            Glide.with(context)
                    .load(adList.get(realPosition).getPath())
                    .placeholder(R.mipmap.ic_imageload_default)
                    .error(R.mipmap.ic_error)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(imageView);
        return imageView;
    }
}
