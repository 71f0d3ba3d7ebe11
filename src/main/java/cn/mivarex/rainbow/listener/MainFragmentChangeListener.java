/*
 * Keeps MainActivity's bottom menu in step with a ViewPager by mapping each selected page to a
 * menu entry; scroll events are ignored.
 */
package cn.mivarex.rainbow.listener;

import android.support.v4.view.ViewPager;

import cn.mivarex.rainbow.activity.FragmentsAvailable;
import cn.mivarex.rainbow.activity.MainActivity;

public class MainFragmentChangeListener implements ViewPager.OnPageChangeListener {

	private MainActivity act;
	
	public MainFragmentChangeListener(MainActivity activity) {
		this.act = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Pages 0 to 3 map to BOTTOM_1 through BOTTOM_4; any other position leaves the menu as it
		// is.
		switch (position) {
		case 0:
			act.selectMenu(FragmentsAvailable.BOTTOM_1);
			break;
		case 1:
			act.selectMenu(FragmentsAvailable.BOTTOM_2);
			break;
		case 2:
			act.selectMenu(FragmentsAvailable.BOTTOM_3);
			break;
		case 3:
			act.selectMenu(FragmentsAvailable.BOTTOM_4);
			break;
		default:
			break;
		}
	}

}
