/*
 * Feeds a ViewPager from a list of ready-made View objects instead of building pages on demand.
 * The add and remove methods change that list and then call notifyDataSetChanged. instantiateItem
 * attaches the stored view at a position to the container and returns the view itself as the page
 * key, and destroyItem detaches it again. Since getItemPosition reports POSITION_NONE, every data
 * change makes the pager drop and rebuild all of its pages.
 */
package com.quavafen.link.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Pages in display order; the index in this list is the pager position.
     */
    private List<View> list = new ArrayList<>();
    private Context context;

    public ViewPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置ViewPager显示的View
     *
     * @param view
     */
    public void addView(View view) {
        list.add(view);
        notifyDataSetChanged();
    }

    public void addView(View view, int position) {
        // position must be from 0 to the current size, or List.add throws
        // IndexOutOfBoundsException.
        list.add(position, view);
        notifyDataSetChanged();
    }

    public void removeView(int position) {
        // Later pages shift down by one; a position outside the list makes List.remove throw.
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 设置ViewPager所需的View
     *
     * @param list
     */
    public void setAdapterRes(List<View> list) {
        // The caller's list is kept by reference, not copied, and no notifyDataSetChanged is sent
        // here, so the caller must notify the pager itself.
        this.list = list;
    }

    /**
     * viewpager中有多少个view
     */
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * 销毁View的方法
     */
    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        //后一个参数 obj是从instantiateItem中返回的
        container.removeView((View) object);
    }

    /**
     * 新建一个View
     */
    @Override
    public @NonNull
    Object instantiateItem(@NonNull ViewGroup container, int position) {
        // 新建一个Item
        View view = list.get(position);
        // A View can have only one parent, so the stored view must be detached first;
        // destroyItem's removeView does that when the pager drops a page.
        container.addView(view);//添加到容器
        // 返回这个item
        return view;
    }

    //防止notifyDataSetChanged后页面不更新
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * 判断当前的view是否和object有关联
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This matches because instantiateItem returns the view itself as the key.
        return view == object;
    }


}
