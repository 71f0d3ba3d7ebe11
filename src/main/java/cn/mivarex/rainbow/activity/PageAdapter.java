/*
 * Pages a ViewPager through a fixed list of Fragments, one page per list entry in list order.
 */
package cn.mivarex.rainbow.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的适配器：按顺序显示一组Fragment
 */
public class PageAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference. The caller's list is the one read by getItem and getCount.
     */
    private List<Fragment> pages;

    public PageAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
